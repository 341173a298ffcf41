/*
 * Read-only accessors shared by h_2 and its builder: two strings and their ByteStrings.
 */
package com.google.cloud.audit;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface i_2 extends MessageLiteOrBuilder {
    String Ue();

    ByteString xf();

    String v5();

    ByteString W5();
}
