/*
 * Holds only the case enum for the request's consistency oneof: a running transaction, a new one,
 * a read time, or none of these.
 */
package com.google.firestore.v1;

/**
 * BatchGetDocumentsRequest (google/firestore/v1/firestore.proto): documents to read by name. Only its
 * case enum is named (by c_2).
 */
public final class BatchGetDocumentsRequest {
  /** Which field of the consistencySelector oneof is set; CONSISTENCYSELECTOR_NOT_SET when none is. */
  public enum ConsistencySelectorCase {
    TRANSACTION,
    NEW_TRANSACTION,
    READ_TIME,
    CONSISTENCYSELECTOR_NOT_SET
  }
}
