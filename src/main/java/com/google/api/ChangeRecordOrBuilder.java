/*
 * Read access to a change record's paths, description, change kind and entries; each text field
 * also comes as UTF-8 bytes, and the kind also as a raw number.
 */
package com.google.api;

/**
 * Read side of ChangeRecord, shared by the message and its Builder.
 */
public interface ChangeRecordOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getSourcePath();

  com.google.protobuf.ByteString getSourcePathBytes();

  String getTargetPath();

  com.google.protobuf.ByteString getTargetPathBytes();

  String getDescription();

  com.google.protobuf.ByteString getDescriptionBytes();

  int getChangeTypeValue();

  ChangeType getChangeType();

  java.util.List<Entry> getEntriesList();

  int getEntriesCount();

  Entry getEntries(int index);

}
