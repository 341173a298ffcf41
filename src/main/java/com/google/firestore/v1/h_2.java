/*
 * Read accessor shared by g_2 and its builder for the bytes field.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface h_2 extends MessageLiteOrBuilder
{
    ByteString j();
}
