/*
 * Read-only accessors for a string and a ByteString, plus an indexed
 * DocumentTransform.FieldTransform list with a whole-list getter and an int query.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface e0_2 extends MessageLiteOrBuilder {
    ByteString D0();

    DocumentTransform.FieldTransform G6(int i);

    int m3();

    List<DocumentTransform.FieldTransform> mb();

    String n();
}
