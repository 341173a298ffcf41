/*
 * Names the six states of a listen response's payload: a target change, a document change, delete
 * or removal, a filter, or none.
 */
package com.google.firestore.v1;

/**
 * ListenResponse (google/firestore/v1/firestore.proto): one event of a listen stream. Only its case
 * enum is named (by ListenResponseOrBuilder).
 */
public final class ListenResponse {
  /** Which field of the responseType oneof is set; RESPONSETYPE_NOT_SET when none is. */
  public enum ResponseTypeCase {
    TARGET_CHANGE,
    DOCUMENT_CHANGE,
    DOCUMENT_DELETE,
    DOCUMENT_REMOVE,
    FILTER,
    RESPONSETYPE_NOT_SET
  }
}
