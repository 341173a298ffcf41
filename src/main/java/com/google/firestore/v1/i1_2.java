/*
 * Declares read accessors of many kinds, such as strings, double, int, long, byte strings, a
 * NullValue, a Timestamp and a Value.ValueTypeCase, for message or builder types.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.NullValue;
import com.google.protobuf.Timestamp;
import com.google.protobuf.MessageLiteOrBuilder;

public interface i1_2 extends MessageLiteOrBuilder
{
    String A0();

    double A1();

    int A2();

    NullValue C2();

    t0_2 Db();

    ByteString G8();

    Value.ValueTypeCase Jc();

    boolean Qf();

    ByteString S2();

    long U4();

    ByteString Xf();

    Timestamp d7();

    com.google.type.h_2 x8();

    String xd();

    a_2 y6();

}
