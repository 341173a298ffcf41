/*
 * Holds target data in memory, keyed by query, next to a reference set that maps target ids to
 * document keys. Adding target data raises the running maxima of target id and listen sequence
 * number, and no method here lowers them. Reference additions and removals update the local set,
 * then notify the persistence's reference delegate key by key. Orphan removal drops entries whose
 * sequence number is at or below a bound and whose id is not active. It also clears their
 * references in the local set.
 */
package com.google.firebase.firestore.local;

import android.util.SparseArray;

import com.google.firebase.database.collection.ImmutableSortedSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class MemoryTargetCache implements TargetCache {
    /**
     * Raised only in addTargetDataInternal, so it remains the largest id ever added even after
     * that target is removed.
     */
    private int highestTargetId;
    private final Persistence persistence;
    private final ReferenceSet references = new ReferenceSet();
    private com.google.firebase.firestore.model.SnapshotVersion lastRemoteVersion = com.google.firebase.firestore.model.SnapshotVersion.NONE;
    /**
     * Starts at 0 and only moves upward, like highestTargetId.
     */
    private long highestListenSequenceNumber = 0;
    /**
     * Keyed by the query from getTarget, so adding data for a query already present replaces the
     * earlier entry.
     */
    private final Map<com.google.firebase.firestore.core.Query, TargetData> targets = new HashMap();

    public MemoryTargetCache(Persistence persistence) {
        this.persistence = persistence;
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public void setLastRemoteSnapshotVersion(com.google.firebase.firestore.model.SnapshotVersion snapshotVersion) {
        this.lastRemoteVersion = snapshotVersion;
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public void addReferences(ImmutableSortedSet<com.google.firebase.firestore.model.DocumentKey> keys, int targetId) {
        // Keys are first recorded under targetId locally, then the delegate is told about each
        // one. The delegate is fetched once per call.
        references.addReferences(keys, targetId);
        com.google.firebase.firestore.local.ReferenceDelegate referenceDelegate = this.persistence.getReferenceDelegate();
        for (com.google.firebase.firestore.model.DocumentKey key : keys) {
            referenceDelegate.addReference(key);
        }
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public boolean containsKey(com.google.firebase.firestore.model.DocumentKey key) {
        return this.references.containsKey(key);
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public void addTargetData(TargetData targetData) {
        // Behaves exactly like addTargetDataInternal, including the maxima updates.
        addTargetDataInternal(targetData);
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public long getHighestListenSequenceNumber() {
        return this.highestListenSequenceNumber;
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public void forEachTarget(com.google.firebase.firestore.util.Consumer<TargetData> consumer) {
        // Iteration order follows the HashMap and is unspecified.
        for (TargetData targetData : this.targets.values()) {
            consumer.accept(targetData);
        }
    }

    /**
     * Sums each target's encoded size; for example, two targets encoding to 40 and 60 bytes give
     * 100. Reference entries are not counted.
     */
    public long getByteSize(com.google.firebase.firestore.local.LocalSerializer serializer) {
        long count = 0;
        for (Map.Entry<com.google.firebase.firestore.core.Query, TargetData> entry : this.targets.entrySet()) {
            count += (long) serializer.encodeTargetData(entry.getValue()).getSerializedSize();
        }
        return count;
    }

    /**
     * Returns the number of targets removed, or 0 when nothing qualifies.
     */
    public int removeOrphanedTargets(long upperBound, SparseArray<?> activeTargetIds) {
        int count = 0;
        Iterator<Map.Entry<com.google.firebase.firestore.core.Query, TargetData>> iter = this.targets.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<com.google.firebase.firestore.core.Query, TargetData> next = iter.next();
            int targetId = next.getValue().getTargetId();
            // A target is removed only if its sequence number is at or below upperBound and
            // activeTargetIds has no entry for its id. With upperBound 10, an inactive target at
            // 10 is removed, while one at 11 is kept.
            if (next.getValue().getSequenceNumber() <= upperBound) {
                if (activeTargetIds.get(targetId) == null) {
                    // Removing through the iterator keeps the loop valid. Removing from targets
                    // directly would make the HashMap iterator throw
                    // ConcurrentModificationException.
                    iter.remove();
                    removeTargetId(targetId);
                    count++;
                }
            }
        }
        return count;
    }

    private void removeTargetId(int targetId) {
        this.references.removeReferencesForId(targetId);
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public int getHighestTargetId() {
        return this.highestTargetId;
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public long getTargetCount() {
        return this.targets.size();
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public com.google.firebase.firestore.model.SnapshotVersion getLastRemoteSnapshotVersion() {
        return this.lastRemoteVersion;
    }

    @androidx.annotation.Nullable
    @Override // com.google.firebase.firestore.local.TargetCache
    public TargetData getTargetData(com.google.firebase.firestore.core.Query target) {
        return this.targets.get(target);
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public void removeTargetData(TargetData targetData) {
        // Drops the map entry and the local references for the id. The reference delegate is not
        // called here, and neither maximum is lowered.
        this.targets.remove(targetData.getTarget());
        this.references.removeReferencesForId(targetData.getTargetId());
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public void addTargetDataInternal(TargetData targetData) {
        this.targets.put(targetData.getTarget(), targetData);
        int targetId = targetData.getTargetId();
        // Maxima only move up; for example, adding id 5 after id 7 leaves highestTargetId at 7.
        if (targetId > this.highestTargetId) {
            this.highestTargetId = targetId;
        }
        if (targetData.getSequenceNumber() > this.highestListenSequenceNumber) {
            this.highestListenSequenceNumber = targetData.getSequenceNumber();
        }
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public ImmutableSortedSet<com.google.firebase.firestore.model.DocumentKey> getReferencesForId(int targetId) {
        return this.references.referencesForId(targetId);
    }

    @Override // com.google.firebase.firestore.local.TargetCache
    public void removeReferences(ImmutableSortedSet<com.google.firebase.firestore.model.DocumentKey> keys, int targetId) {
        // Mirrors addReferences: the local set is updated first, then the delegate is told about
        // each key.
        this.references.removeReferences(keys, targetId);
        com.google.firebase.firestore.local.ReferenceDelegate referenceDelegate = this.persistence.getReferenceDelegate();
        for (com.google.firebase.firestore.model.DocumentKey key : keys) {
            referenceDelegate.removeReference(key);
        }
    }
}
