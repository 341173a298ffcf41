/*
 * Read access, shared by a message and its builder, to an indexed list of Value entries, a
 * presence flag and a Timestamp.
 */
package com.google.firestore.v1;

import com.google.protobuf.Timestamp;

public interface ArrayValueOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  java.util.List<Value> 
      getValuesList();
  Value getValues(int index);
  int getValuesCount();

  boolean isPresent();
  Timestamp getUnknownFieldSet();

}
