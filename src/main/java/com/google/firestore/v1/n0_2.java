/*
 * Declares read access to a repeated string field and a single string field, each also as UTF-8
 * bytes.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;

import java.util.List;

public interface n0_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  List<String>
      B9();

  int na();

  String xe(int index);

  ByteString
      i7(int index);

  String v0();

  ByteString
      j0();
}
