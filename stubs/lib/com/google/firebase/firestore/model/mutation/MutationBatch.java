// Stand-in for com.google.firebase.firestore.model.mutation.MutationBatch (Firestore SDK, served by
// no registry): the writes queued together under one batch id.
package com.google.firebase.firestore.model.mutation;

import java.util.Collections;
import java.util.List;

/** Writes queued together; the batch id orders them in the queue. */
public final class MutationBatch {
    private final int batchId;
    private final List<Mutation> mutations;

    public MutationBatch(int batchId, List<Mutation> mutations) {
        this.batchId = batchId;
        this.mutations = Collections.unmodifiableList(mutations);
    }

    public int getBatchId() {
        return batchId;
    }

    public List<Mutation> getMutations() {
        return mutations;
    }
}
