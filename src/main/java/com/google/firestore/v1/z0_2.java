package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.d2_2;

public interface z0_2 extends
    com.google.protobuf.f1_2 {

  String getParent();

  ByteString
      j();

  StructuredQuery z1();

  ByteString
      E();

  TransactionOptions r2();

  d2_2 d();

  /**
   * q2 and D report which RunQueryRequest oneof case is currently set.
   */
  RunQueryRequest.QueryTypeCase q2();

  RunQueryRequest.ConsistencySelectorCase D();
}
