/*
 * Read-only accessors for a string, a t_2 value, a Timestamp, two ByteString values, a
 * BatchGetDocumentsResponse result case and a boolean.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface d_2 extends MessageLiteOrBuilder {
    String Fd();

    t_2 bg();

    Timestamp d();

    ByteString j();

    BatchGetDocumentsResponse.ResultCase q1();

    ByteString Z9();

    boolean w();
}
