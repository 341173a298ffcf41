/*
 * Declares read accessors, four returning boolean and four returning objects, for message or
 * builder types.
 */
package com.google.firestore.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface h1_2 extends MessageLiteOrBuilder
{
    boolean C();

    boolean G0();

    boolean M();

    Precondition V0();

    boolean Z2();

    y_2 d3();

    y_2 getMask();

    t_2 n();

}
