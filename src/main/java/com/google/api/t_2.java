/*
 * Declares read accessors for a lite message: two strings, two byte strings and one double.
 */
package com.google.api;

public interface t_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  com.google.protobuf.ByteString
      N8();

  String l();

  com.google.protobuf.ByteString
      m();

  String q8();

  double u9();
}
