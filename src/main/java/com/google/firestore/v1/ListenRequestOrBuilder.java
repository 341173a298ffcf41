/*
 * Read access, shared by a request message and its builder, to a database name as text or bytes,
 * an added Target, a removed target number, and a string-to-string label map. The map can be
 * counted, tested for a key, or read by key with a default or a thrown error. getTargetChangeCase
 * reports which target change is present.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;

import java.util.Map;

public interface ListenRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getDatabase();
  ByteString
      getDatabaseBytes();

  Target getAddTarget();

  int getRemoveTarget();

  int getLabelsCount();
  boolean containsLabels(
      String key);
  /**
   * Use {@link #getLabelsMap()} instead.
   */
  @Deprecated
  Map<String, String>
  getLabels();
  Map<String, String>
  getLabelsMap();

  String getLabelsOrDefault(
      String key,
      String defaultValue);

  String getLabelsOrThrow(
      String key);

  ListenRequest.TargetChangeCase getTargetChangeCase();
}
