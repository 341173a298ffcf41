package com.google.api;

import com.google.protobuf.ByteString;

/**
 * Implemented by both Name and Name.Builder, so readers accept either.
 */
public interface NameOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string value = 1;</code>
     * @return 值。
     */
    String getValue();
    /**
     * <code>string value = 1;</code>
     * @return 此字符串的字节。
     */
    ByteString
    getValueBytes();
}
