/*
 * Read-only accessors shared by f_2 and its builder: a boolean, two strings and their ByteStrings.
 */
package com.google.cloud.audit;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface g_2 extends MessageLiteOrBuilder {
    boolean ka();

    String Gd();

    ByteString r4();

    String tf();

    ByteString td();
}
