/*
 * Read accessors shared by x0_2 and its builder: string, its UTF-8 bytes, raw bytes.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;

public interface y0_2 extends com.google.protobuf.MessageLiteOrBuilder {
    String z();

    ByteString v();

    ByteString j();
}
