package com.google.firestore.v1;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

/**
 * Read access to a map from string keys to {@link Value}s.
 */
public interface u0_2 extends
    MessageLiteOrBuilder {

  // Number of entries.
  int B();

  // Whether an entry with the key exists.
  boolean p0(
      String key);
  /**
   * Use {@link #o0()} instead.
   */
  @Deprecated
  Map<String, Value>
  z0();

  // Unmodifiable view of the entries.
  Map<String, Value>
  o0();

  // Value for the key, or defaultValue when absent.
  Value U1(
      String key,
      Value defaultValue);

  // Value for the key; IllegalArgumentException when absent.
  Value X0(
      String key);
}
