/*
 * Numbers the kinds of change; forNumber maps a wire number back to its constant.
 */
package com.google.api;

/** ChangeType (google/api/config_change.proto): how a ChangeRecord changed its element. */
public enum ChangeType
    implements com.google.protobuf.Internal.EnumLite {
  CHANGE_TYPE_UNSPECIFIED(0),
  ADDED(1),
  REMOVED(2),
  MODIFIED(3),
  /**
   * Stands for a number no other constant has; forNumber never returns it and gives null for -1
   * and every other unknown number.
   */
  UNRECOGNIZED(-1);

  private final int value;

  ChangeType(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

  /** Returns the constant with this number, or null when none has it. */
  public static ChangeType forNumber(int value) {
    switch (value) {
      case 0: return CHANGE_TYPE_UNSPECIFIED;
      case 1: return ADDED;
      case 2: return REMOVED;
      case 3: return MODIFIED;
      default: return null;
    }
  }
}
