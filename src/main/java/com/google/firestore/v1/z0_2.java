/*
 * Read-only accessors: a parent string, two ByteString values, a StructuredQuery,
 * TransactionOptions, a Timestamp and two RunQueryRequest case enums.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

public interface z0_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getParent();

  ByteString
      j();

  StructuredQuery z1();

  ByteString
      E();

  TransactionOptions r2();

  Timestamp d();

  RunQueryRequest.QueryTypeCase q2();

  RunQueryRequest.ConsistencySelectorCase D();
}
