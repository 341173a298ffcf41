/*
 * Declares read accessors for a message with two string fields, three ByteString accessors, a list
 * of Write values with indexed access and count, and a string map with key lookups.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;

import java.util.List;
import java.util.Map;

public interface m1_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  String C1();

  ByteString
      J2();

  String z();

  ByteString
      l2();

  ByteString
      v();

  List<Write>
      m0();

  Write P0(int index);

  int N0();

  int s();

  boolean I(
      String key);

  @Deprecated
  Map<String, String>
      N();

  Map<String, String>
      Y();

  String P(String key, String defaultValue);

  String b0(String key);
}
