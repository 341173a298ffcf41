package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.d2_2;

import java.util.List;

/**
 * Read side of w_2, shared by the message and its builder b_2.
 */
public interface x_2 extends com.google.protobuf.f1_2 {
    int y0(int index);

    int i0();

    List<Integer> F0();

    String n();

    ByteString D0();

    d2_2 d();

    boolean w();
}
