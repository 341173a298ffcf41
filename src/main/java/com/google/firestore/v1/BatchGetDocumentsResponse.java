/*
 * Holds only the case enum for the response's result oneof: a found document, a missing name, or
 * neither.
 */
package com.google.firestore.v1;

/**
 * BatchGetDocumentsResponse (google/firestore/v1/firestore.proto): one document found, or one name
 * missing. Only its case enum is named (by d_2).
 */
public final class BatchGetDocumentsResponse {
  /** Which field of the result oneof is set; RESULT_NOT_SET when none is. */
  public enum ResultCase {
    FOUND,
    MISSING,
    RESULT_NOT_SET
  }
}
