/*
 * Static holder of an extension-registration hook; the private constructor blocks instances.
 */
package com.google.api;

public final class u0_2 {
  private u0_2() {}
  // Nothing to register.
  public static void a(com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
