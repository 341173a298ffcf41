/*
 * Read-only accessors for an indexed int list, two int queries, a TargetChange.TargetChangeType, a
 * Timestamp, bytes, a com.google.rpc.u_2 value and two booleans.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import java.util.List;

public interface d1_2 extends MessageLiteOrBuilder {
    int H2(int i);

    int Qd();

    int U2();

    TargetChange.TargetChangeType c7();

    Timestamp d();

    List<Integer> i3();

    ByteString l0();

    com.google.rpc.u_2 s3();

    boolean w();

    boolean Wb();
}
