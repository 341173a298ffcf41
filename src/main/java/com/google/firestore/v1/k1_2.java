/*
 * Provides an extension registration method that adds nothing to the registry.
 */
package com.google.firestore.v1;

public final class k1_2 {
  private k1_2() {}
  public static void a(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
