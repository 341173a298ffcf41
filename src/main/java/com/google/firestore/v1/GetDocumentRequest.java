/*
 * Names the three states of the read-consistency choice of a single-document read: a transaction,
 * a read time, or neither.
 */
package com.google.firestore.v1;

/**
 * GetDocumentRequest (google/firestore/v1/firestore.proto): one document to read by name. Only its
 * case enum is named (by j0_2).
 */
public final class GetDocumentRequest {
  /** Which field of the consistencySelector oneof is set; CONSISTENCYSELECTOR_NOT_SET when none is. */
  public enum ConsistencySelectorCase {
    TRANSACTION,
    READ_TIME,
    CONSISTENCYSELECTOR_NOT_SET
  }
}
