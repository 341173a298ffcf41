/*
 * Read access to a key and a value, each as a String and as a ByteString of its UTF-8 bytes.
 */
package com.google.api;

import com.google.protobuf.ByteString;

/**
 * Read side of KeyValue, shared by the message and its builder.
 */
public interface KeyValueOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getKey();

  ByteString getKeyBytes();

  String getValue();

  ByteString getValueBytes();

}
