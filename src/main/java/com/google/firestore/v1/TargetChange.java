/*
 * Lists the kinds of change a watch target can report: none, add, remove, current, reset, plus
 * UNRECOGNIZED.
 */
package com.google.firestore.v1;

/**
 * TargetChange (google/firestore/v1/firestore.proto): a change to the watched targets. Only the type
 * and its change kind are named (by ListenResponseOrBuilder and d1_2).
 */
public final class TargetChange {
  /** The kind of change to the targets. */
  public enum TargetChangeType {
    NO_CHANGE,
    ADD,
    REMOVE,
    CURRENT,
    RESET,
    UNRECOGNIZED
  }
}
