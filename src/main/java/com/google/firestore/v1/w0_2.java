/*
 * Non-instantiable holder for a static extension-registration hook that takes an
 * ExtensionRegistryLite.
 */
package com.google.firestore.v1;

import com.google.protobuf.ExtensionRegistryLite;

public final class w0_2 {
    private w0_2() {
    }

    // Nothing to register.
    public static void a(ExtensionRegistryLite registry) {
    }
}
