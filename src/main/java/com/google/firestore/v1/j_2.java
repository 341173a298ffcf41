/*
 * Read accessors shared by i_2 and its builder: the Write list, its size, e and g.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface j_2 extends MessageLiteOrBuilder
{

    int N0();

    Write P0(int index);

    ByteString j();

    List<Write> m0();

    ByteString v();

    String z();

}
