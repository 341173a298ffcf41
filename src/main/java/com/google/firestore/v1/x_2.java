/*
 * Read accessors shared by w_2 and its builder: int list, string, its UTF-8 bytes, Timestamp and
 * presence flag.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

import java.util.List;

public interface x_2 extends com.google.protobuf.MessageLiteOrBuilder {
    int y0(int index);

    int i0();

    List<Integer> F0();

    String n();

    ByteString D0();

    Timestamp d();

    boolean w();
}
