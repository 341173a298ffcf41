package com.google.firestore.v1;

import com.google.protobuf.h0_2;

/**
 * Cannot be instantiated; a leaves the given registry unchanged, its body is empty.
 */
public final class i0_2
{
    private i0_2()
    {
    }

    public static void a(h0_2 registry)
    {
    }
}
