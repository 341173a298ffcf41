package com.google.firestore.v1;

import com.google.protobuf.d2_2;

/**
 * This interface itself declares only getters, so nothing can be changed through it.
 */
public interface ArrayValueOrBuilder extends
    com.google.protobuf.f1_2 {

  java.util.List<Value> 
      getValuesList();
  Value getValues(int index);
  int getValuesCount();

  boolean hasNestedMessage();
  d2_2 getNestedMessage();

}
