package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;
import java.util.Map;

/**
 * Read side of t_2 (Document), shared by the message and its builder b_2.
 */
public interface a0_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getName();

  ByteString a();

  int B();

  boolean p0(String key);

  Map<String, Value> z0();

  Map<String, Value> o0();

  Value U1(String key, Value defaultValue);

  Value X0(String key);

  boolean y9();

  Timestamp X9();

  boolean O2();

  Timestamp x0();

}
