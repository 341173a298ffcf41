package com.google.protobuf;

/** Well-known NullValue (google/protobuf/struct.proto), the single value of a null field;
 * protobuf-lite 3.0.1 ships no well-known types. */
public enum NullValue
    implements com.google.protobuf.Internal.EnumLite {
  NULL_VALUE(0),
  UNRECOGNIZED(-1);

  private final int value;

  NullValue(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

  /** Returns the constant with this number, or null when none has it. */
  public static NullValue forNumber(int value) {
    switch (value) {
      case 0: return NULL_VALUE;
      default: return null;
    }
  }
}
