/*
 * Names the two independent choices of a listen target: what it watches, a query or a set of
 * documents, and where it resumes, by token or read time, each with its own not-set state.
 */
package com.google.firestore.v1;

/**
 * Target (google/firestore/v1/firestore.proto): what a listen stream watches, and where it resumes.
 * Only the type, its two target kinds and its case enums are named (by ListenRequestOrBuilder, e1_2
 * and the local TargetOrBuilder).
 */
public final class Target {
  /** Which field of the targetType oneof is set; TARGETTYPE_NOT_SET when none is. */
  public enum TargetTypeCase {
    QUERY,
    DOCUMENTS,
    TARGETTYPE_NOT_SET
  }

  /** Which field of the resumeType oneof is set; RESUMETYPE_NOT_SET when none is. */
  public enum ResumeTypeCase {
    RESUME_TOKEN,
    READ_TIME,
    RESUMETYPE_NOT_SET
  }

  /**
   * A target given by a query under a parent resource.
   */
  public static final class QueryTarget {
  }

  /**
   * A target given by the names of documents.
   */
  public static final class DocumentsTarget {
  }
}
