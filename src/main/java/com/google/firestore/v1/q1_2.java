package com.google.firestore.v1;

import com.google.protobuf.Timestamp;

import java.util.List;

/**
 * Read side of p1_2 (WriteResult), shared by the message and its builder b_2.
 */
public interface q1_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasUpdateTime();

  Timestamp getUpdateTime();

  List<Value> getTransformResultsList();

  int getTransformResultsCount();

  Value getTransformResults(int index);

}
