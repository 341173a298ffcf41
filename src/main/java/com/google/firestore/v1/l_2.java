package com.google.firestore.v1;

import com.google.protobuf.Timestamp;
import java.util.List;

/**
 * Read side of k_2 (CommitResponse), shared by the message and its builder b_2.
 */
public interface l_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  List<p1_2> e1();

  int c1();

  p1_2 l1(int index);

  boolean g1();

  Timestamp u1();

}
