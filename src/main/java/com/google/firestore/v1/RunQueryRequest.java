/*
 * Names the states of a query request's two independent choices: its query kind (structured or
 * none) and its consistency (existing transaction, new transaction, read time, or none).
 */
package com.google.firestore.v1;

/**
 * RunQueryRequest (google/firestore/v1/firestore.proto): a query, and the transaction or time it reads
 * in. Only its two case enums are named (by z0_2).
 */
public final class RunQueryRequest {
  /** Which field of the queryType oneof is set; QUERYTYPE_NOT_SET when none is. */
  public enum QueryTypeCase {
    STRUCTURED_QUERY,
    QUERYTYPE_NOT_SET
  }

  /** Which field of the consistencySelector oneof is set; CONSISTENCYSELECTOR_NOT_SET when none is. */
  public enum ConsistencySelectorCase {
    TRANSACTION,
    NEW_TRANSACTION,
    READ_TIME,
    CONSISTENCYSELECTOR_NOT_SET
  }
}
