// Stand-in for com.google.firebase.firestore.local.LocalSerializer (Firestore SDK, served by no
// registry): encodes local-store records as protos.
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.proto.Target;
import com.google.protobuf.Timestamp;

/** Encodes a TargetData as the Target proto the local store writes. */
public final class LocalSerializer {

    /** Encodes the id, the last-use sequence number and the snapshot version; the query stays out. */
    public Target encodeTargetData(TargetData targetData) {
        com.google.firebase.Timestamp time = targetData.getSnapshotVersion().getTimestamp();
        return Target.newBuilder()
            .setTargetId(targetData.getTargetId())
            // Field 4 holds the last-use sequence number.
            .setSnapshotVersion(targetData.getSequenceNumber())
            .setSnapshotTime(Timestamp.newBuilder()
                .setSeconds(time.getSeconds())
                .setNanos(time.getNanoseconds())
                .build())
            .build();
    }
}
