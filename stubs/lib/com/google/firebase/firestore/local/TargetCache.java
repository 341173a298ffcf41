// Stand-in for com.google.firebase.firestore.local.TargetCache (Firestore SDK, served by no
// registry): the cache of listened-to targets and the documents they reference.
package com.google.firebase.firestore.local;

import androidx.annotation.Nullable;

import com.google.firebase.database.collection.ImmutableSortedSet;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.SnapshotVersion;
import com.google.firebase.firestore.util.Consumer;

/** Targets by query, the documents each references, and the highest id and sequence number seen. */
public interface TargetCache {
    int getHighestTargetId();

    long getHighestListenSequenceNumber();

    long getTargetCount();

    void forEachTarget(Consumer<TargetData> consumer);

    SnapshotVersion getLastRemoteSnapshotVersion();

    void setLastRemoteSnapshotVersion(SnapshotVersion snapshotVersion);

    void addTargetData(TargetData targetData);

    void addTargetDataInternal(TargetData targetData);

    void removeTargetData(TargetData targetData);

    @Nullable
    TargetData getTargetData(Query target);

    void addReferences(ImmutableSortedSet<DocumentKey> keys, int targetId);

    void removeReferences(ImmutableSortedSet<DocumentKey> keys, int targetId);

    ImmutableSortedSet<DocumentKey> getReferencesForId(int targetId);

    boolean containsKey(DocumentKey key);
}
