// Stand-in for com.google.protobuf.NullValue (protobuf's well-known struct types, which the served
// protobuf-lite 3.0.1 lacks): the constants and lookup that firestore Value reads a null field with.
package com.google.protobuf;

/** The single value of a null field (google/protobuf/struct.proto). */
public enum NullValue {
  NULL_VALUE,
  UNRECOGNIZED;

  /** Returns the constant with this number, or null when none has it. */
  public static NullValue forNumber(int value) {
    switch (value) {
      case 0: return NULL_VALUE;
      default: return null;
    }
  }
}
