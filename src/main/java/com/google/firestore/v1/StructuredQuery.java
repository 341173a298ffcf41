package com.google.firestore.v1;

/**
 * StructuredQuery (google/firestore/v1/query.proto): select, from, where, order, cursors and limits.
 * Only the type and four of its nested types are named (by z0_2 and c1_2).
 */
public final class StructuredQuery {
  /**
   * CollectionSelector: a collection id, optionally with all descendants.
   */
  public static final class c_2 {
  }

  /**
   * Order: a field and the direction to sort it by.
   */
  public static final class j_2 {
  }

  /**
   * Projection: the fields to return.
   */
  public static final class l_2 {
  }

  /**
   * A filter: composite, on a field, or unary.
   */
  public static final class Filter {
  }
}
