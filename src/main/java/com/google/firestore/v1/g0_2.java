package com.google.firestore.v1;

/**
 * Read view shared by f0_2 and its builder; both read the same stored values.
 */
public interface g0_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Value of field 1.
   */
  int W0();

  /**
   * Value of field 2.
   */
  int getCount();
}
