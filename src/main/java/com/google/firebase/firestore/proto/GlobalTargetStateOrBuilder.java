/*
 * A read-only view shared by GlobalTargetState and its Builder, so callers can read the four
 * fields from either; in both, presence of the Timestamp is checked with
 * hasLastRemoteSnapshotVersion.
 */
package com.google.firebase.firestore.proto;

import com.google.protobuf.Timestamp;

public interface GlobalTargetStateOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
    /** Field 1. */
    int getTargetCount();

    /** Field 2. */
    long getHighestListenSequenceNumber();

    /** Field 3. */
    boolean hasLastRemoteSnapshotVersion();
    /** Field 3. */
    Timestamp getLastRemoteSnapshotVersion();

    /** Field 4. */
    int getHighestTargetId();
}
