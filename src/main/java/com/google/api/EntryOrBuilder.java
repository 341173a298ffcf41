package com.google.api;

/**
 * Read side of Entry, shared by the message and its EntryBuilder; ChangeRecord hands its entries out
 * as this type.
 */
public interface EntryOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
