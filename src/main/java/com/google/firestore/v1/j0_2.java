package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.d2_2;
import com.google.protobuf.f1_2;

/**
 * Read-only accessors; D reports the GetDocumentRequest consistency selector case.
 */
public interface j0_2 extends f1_2
{
    boolean C();

    GetDocumentRequest.ConsistencySelectorCase D();

    ByteString a();

    d2_2 d();

    y_2 getMask();

    String getName();

    ByteString j();
}
