/*
 * Read accessors for a TransactionOptions.ReadOnly, a TransactionOptions.d_2 and a ModeCase.
 */
package com.google.firestore.v1;

public interface f1_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  TransactionOptions.ReadOnly t6();

  TransactionOptions.d_2 p6();

  TransactionOptions.ModeCase ag();
}
