/*
 * Read accessors shared by u_2 and its builder b_2: a presence check, the message getter and
 * index, count and list getters for two int lists.
 */
package com.google.firestore.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface v_2 extends
    MessageLiteOrBuilder {

  boolean M();
  t_2 n();

  java.util.List<Integer> i3();
  int U2();
  int H2(int index);

  java.util.List<Integer> F0();
  int i0();
  int y0(int index);
}
