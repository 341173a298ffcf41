/*
 * Read accessors shared by c0_2 and its builder: the string as String or UTF-8 bytes, the int
 * list, and the Timestamp with its presence check.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import java.util.List;

public interface d0_2 extends MessageLiteOrBuilder {
    ByteString D0();

    List<Integer> F0();

    Timestamp d();

    int i0();

    String n();

    boolean w();

    int y0(int i);
}
