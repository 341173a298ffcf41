package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.d2_2;

/**
 * Read-only accessors. j7() and T1() report which Target cases are set.
 */
public interface e1_2 extends MessageLiteOrBuilder {
    Target.c_2 Z1();

    ByteString l0();

    Target.QueryTarget s1();

    d2_2 d();

    Target.ResumeTypeCase j7();

    Target.TargetTypeCase T1();

    boolean I3();

    int W0();
}
