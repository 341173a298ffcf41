/*
 * Declares read accessors for a name, a mask, a Timestamp, two byte strings and a
 * GetDocumentRequest.ConsistencySelectorCase.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;
import com.google.protobuf.MessageLiteOrBuilder;

public interface j0_2 extends MessageLiteOrBuilder
{
    boolean C();

    GetDocumentRequest.ConsistencySelectorCase D();

    ByteString a();

    Timestamp d();

    y_2 getMask();

    String getName();

    ByteString j();
}
