/*
 * Read-only accessors for a y_2 mask, TransactionOptions, a BatchGetDocumentsRequest
 * consistency-selector case, strings and bytes, an indexed string list, a Timestamp and a boolean.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import java.util.List;

public interface c_2 extends MessageLiteOrBuilder {
    y_2 getMask();

    TransactionOptions r2();

    BatchGetDocumentsRequest.ConsistencySelectorCase D();

    String z();

    ByteString v();

    String T0(int i);

    ByteString T2(int i);

    int C0();

    List<String> h0();

    Timestamp d();

    ByteString j();

    boolean C();
}
