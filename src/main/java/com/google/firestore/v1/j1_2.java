/*
 * Declares read accessors including a Write.OperationCase and a DocumentTransform; i_2 returns its
 * stored writes typed as this interface.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface j1_2 extends MessageLiteOrBuilder
{
    ByteString D2();

    boolean G0();

    Write.OperationCase T3();

    Precondition V0();

    boolean Z2();

    DocumentTransform c6();

    y_2 d3();

    t_2 g6();

    String r1();

}
