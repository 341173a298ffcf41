package com.google.firebase.firestore.proto;

/**
 * Holds only a static method, and the private constructor keeps it from being instantiated.
 */
public final class ExtensionsHelper {
    private ExtensionsHelper() {
    }

    // There are no extensions to register.
    public static void registerAllExtensions(
        com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
