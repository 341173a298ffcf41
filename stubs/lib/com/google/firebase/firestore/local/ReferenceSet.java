// Stand-in for com.google.firebase.firestore.local.ReferenceSet (Firestore SDK, served by no
// registry): which documents each target id references.
package com.google.firebase.firestore.local;

import com.google.firebase.database.collection.ImmutableSortedSet;
import com.google.firebase.firestore.model.DocumentKey;

import java.util.HashMap;
import java.util.Map;

/** Document keys per target id. */
public final class ReferenceSet {
    private final Map<Integer, ImmutableSortedSet<DocumentKey>> keysById = new HashMap<>();

    public void addReferences(ImmutableSortedSet<DocumentKey> keys, int targetId) {
        ImmutableSortedSet<DocumentKey> set = referencesForId(targetId);
        for (DocumentKey key : keys) {
            set = set.insert(key);
        }
        keysById.put(targetId, set);
    }

    public void removeReferences(ImmutableSortedSet<DocumentKey> keys, int targetId) {
        ImmutableSortedSet<DocumentKey> set = referencesForId(targetId);
        for (DocumentKey key : keys) {
            set = set.remove(key);
        }
        keysById.put(targetId, set);
    }

    public void removeReferencesForId(int targetId) {
        keysById.remove(targetId);
    }

    public ImmutableSortedSet<DocumentKey> referencesForId(int targetId) {
        ImmutableSortedSet<DocumentKey> set = keysById.get(targetId);
        return set == null ? ImmutableSortedSet.<DocumentKey>empty() : set;
    }

    /** True when any target references the key. */
    public boolean containsKey(DocumentKey key) {
        for (ImmutableSortedSet<DocumentKey> set : keysById.values()) {
            if (set.contains(key)) {
                return true;
            }
        }
        return false;
    }
}
