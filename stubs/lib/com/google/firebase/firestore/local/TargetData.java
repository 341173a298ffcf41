// Stand-in for com.google.firebase.firestore.local.TargetData (Firestore SDK, served by no
// registry): a query the client listens to, with its id and the sequence number of its last use.
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.SnapshotVersion;

/** A listened-to query with its target id, last-use sequence number and snapshot version. */
public final class TargetData {
    private final Query target;
    private final int targetId;
    private final long sequenceNumber;
    private final SnapshotVersion snapshotVersion;

    public TargetData(Query target, int targetId, long sequenceNumber, SnapshotVersion snapshotVersion) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.snapshotVersion = snapshotVersion;
    }

    public Query getTarget() {
        return target;
    }

    public int getTargetId() {
        return targetId;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    public SnapshotVersion getSnapshotVersion() {
        return snapshotVersion;
    }
}
