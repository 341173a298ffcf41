/*
 * Declares an int getter and two getters for u_2.b_2 elements, one by index and one as a List.
 */
package com.google.api;

import java.util.List;

/**
 * Read side of u_2, shared by the message and its builder d_2.
 */
public interface v_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  int J0();

  u_2.b_2 f0(int index);

  List<u_2.b_2> u0();

}
