/*
 * Names the three states of a listen request's target change: a target being added, one being
 * removed, or neither.
 */
package com.google.firestore.v1;

/**
 * ListenRequest (google/firestore/v1/firestore.proto): adds or removes a target of a listen stream.
 * Only its case enum is named (by ListenRequestOrBuilder).
 */
public final class ListenRequest {
  /** Which field of the targetChange oneof is set; TARGETCHANGE_NOT_SET when none is. */
  public enum TargetChangeCase {
    ADD_TARGET,
    REMOVE_TARGET,
    TARGETCHANGE_NOT_SET
  }
}
