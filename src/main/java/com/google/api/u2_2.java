/*
 * Declares a name getter and further String and ByteString getters, for code that reads either the
 * message or its builder.
 */
package com.google.api;

import com.google.protobuf.ByteString;

/**
 * Read side of t2_2, shared by the message and its Builder.
 */
public interface u2_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getName();

  com.google.protobuf.ByteString a();

  String ie();

  com.google.protobuf.ByteString rf();

  String R6();

  com.google.protobuf.ByteString k7();

}
