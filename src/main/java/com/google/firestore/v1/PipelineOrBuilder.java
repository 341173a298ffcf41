/*
 * Read accessors that a pipeline message and its builder both offer: the name as text or bytes,
 * page token bytes, indexed stages, and an optional Timestamp of options.
 */
package com.google.firestore.v1;

import com.google.protobuf.Timestamp;

/**
 * Read side of Pipeline, shared by the message and its Builder.
 */
public interface PipelineOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getName();

  com.google.protobuf.ByteString getNameBytes();

  com.google.protobuf.ByteString getPageTokenBytes();

  java.util.List<ValueContainer> getStagesList();

  int getStagesCount();

  ValueContainer getStages(int index);

  boolean hasOptions();

  Timestamp getOptions();

}
