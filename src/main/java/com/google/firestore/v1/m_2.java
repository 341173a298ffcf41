/*
 * Provides a static method that takes an extension registry and adds nothing to it.
 */
package com.google.firestore.v1;

public final class m_2 {
  private m_2() {}
  public static void a(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
