package com.google.api;

/**
 * Read side of Entry, shared by the message and its EntryBuilder.
 */
public interface EntryOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getDescription();

  com.google.protobuf.ByteString getDescriptionBytes();

}
