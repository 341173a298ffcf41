package com.google.firestore.v1;

import com.google.protobuf.ByteString;

/**
 * Read accessors shared by k0_2 and its builder, so callers can read either one through this type.
 */
public interface l0_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The value of field 1.
   */
  String getParent();
  /**
   * @return Field 1 as UTF-8 bytes.
   */
  ByteString
      E();

  /**
   * @return The value of field 2.
   */
  int n0();

  /**
   * @return The value of field 3.
   */
  String k0();
  /**
   * @return Field 3 as UTF-8 bytes.
   */
  ByteString
      H0();
}
