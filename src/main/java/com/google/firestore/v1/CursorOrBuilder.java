/*
 * Read access, shared by a message and its builder, to a list of Value entries and a boolean.
 */
package com.google.firestore.v1;

public interface CursorOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  java.util.List<Value> 
      getValuesList();
  Value getValues(int index);
  int getValuesCount();

  boolean getBefore();
}
