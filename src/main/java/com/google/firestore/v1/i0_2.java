/*
 * Static a() adds nothing to the registry; the private constructor blocks instantiation.
 */
package com.google.firestore.v1;

import com.google.protobuf.ExtensionRegistryLite;

public final class i0_2
{
    private i0_2()
    {
    }

    public static void a(ExtensionRegistryLite registry)
    {
    }
}
