/*
 * Read-only accessor contract for a message type, adding three accessors to MessageLiteOrBuilder.
 */
package com.google.firestore.v1;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface v0_2 extends
    MessageLiteOrBuilder {

  boolean hb();
  Timestamp x0();

  public Precondition.ConditionTypeCase z6();
}
