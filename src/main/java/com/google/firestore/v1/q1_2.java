package com.google.firestore.v1;

/**
 * Read side of p1_2 (WriteResult), shared by the message and its builder b_2; k_2 hands its results
 * out as this type.
 */
public interface q1_2 extends
    com.google.protobuf.MessageLiteOrBuilder {
}
