package com.google.firebase.firestore.proto;

import com.google.protobuf.Timestamp;

public interface NamedValueOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string name = 1;</code>
   * @return The name.
   */
  java.lang.String getName();
  /**
   * <code>string name = 1;</code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * Only value reports presence. An empty name and an unset one look the same.
   */
  boolean hasValue();
  Timestamp getValue();
}
