/*
 * Read accessors for a boolean, a TransactionOptions, a String and a ByteString.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;

public interface f_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean f();
  TransactionOptions e();

  String z();

  ByteString
      v();
}
