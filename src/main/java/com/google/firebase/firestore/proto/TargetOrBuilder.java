/*
 * Read-only accessors for a target message: an id, a query or documents target, a resume token, a
 * snapshot version, two optional Timestamps each with a has-check, and a TargetTypeCase value.
 */
package com.google.firebase.firestore.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

public interface TargetOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

    int getTargetId();

    com.google.firestore.v1.Target.QueryTarget getQuery();

    com.google.firestore.v1.Target.DocumentsTarget getDocuments();

    ByteString getResumeToken();

    long getSnapshotVersion();

    boolean hasResumeTime();
    Timestamp getResumeTime();

    boolean hasSnapshotTime();
    Timestamp getSnapshotTime();

    Target.TargetTypeCase getTargetTypeCase();
}
