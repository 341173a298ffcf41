/*
 * Static-only holder of validate; its private constructor blocks instantiation.
 */
package com.google.api;

public final class Validators {
    private Validators() {
    }

    public static void validate(com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
    }
}
