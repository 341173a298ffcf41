// Stand-in for com.google.firebase.firestore.model.SnapshotVersion (Firestore SDK, served by no
// registry): the server time of a snapshot.
package com.google.firebase.firestore.model;

import com.google.firebase.Timestamp;

/** The time a remote snapshot was read; NONE before any was. */
public final class SnapshotVersion {
    public static final SnapshotVersion NONE = new SnapshotVersion(new Timestamp(0, 0));

    private final Timestamp timestamp;

    public SnapshotVersion(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }
}
