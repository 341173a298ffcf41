/*
 * Read-only accessors for StructuredQuery.c_2 and StructuredQuery.j_2 items, an Int32Value, a
 * StructuredQuery.l_2, two Cursor2 values, a Filter, and several int and boolean queries.
 */
package com.google.firestore.v1;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Int32Value;

import java.util.List;

public interface c1_2 extends MessageLiteOrBuilder {
    StructuredQuery.c_2 Nc(int i);

    int E3();

    List<StructuredQuery.c_2> b8();

    Int32Value I4();

    int a1();

    StructuredQuery.j_2 Ya(int i);

    int ra();

    List<StructuredQuery.j_2> Rd();

    StructuredQuery.l_2 Fe();

    Cursor2 I8();

    Cursor2 u7();

    StructuredQuery.Filter Yb();

    boolean A3();

    boolean Dc();

    boolean W8();

    boolean Zf();

    boolean k4();
}
