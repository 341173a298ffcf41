/*
 * Declares the operations of a queue of mutation batches. They cover creating batches from a local
 * write time plus base and regular mutations, acknowledging and removing batches, and looking them
 * up by id or by affected documents and queries. The queue also tracks the last stream token. The
 * two nullable lookups require callers to handle a missing batch.
 */
package com.google.firebase.firestore.local;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.model.mutation.MutationBatch;
import com.google.protobuf.ByteString;

import java.util.List;

interface MutationQueue {
    MutationBatch createBatch(Timestamp localWriteTime, List<Mutation> baseMutations, List<Mutation> mutations);

    /**
     * The stream token is passed in together with the batch being acknowledged.
     */
    void acknowledgeBatch(MutationBatch batch, ByteString streamToken);

    void checkConsistency();

    List<MutationBatch> getAllMutationBatches();

    List<MutationBatch> getAllMutationBatchesAffectingDocumentKey(com.google.firebase.firestore.model.DocumentKey key);

    List<MutationBatch> getAllMutationBatchesAffectingDocuments(Iterable<com.google.firebase.firestore.model.DocumentKey> keys);

    List<MutationBatch> getAllMutationBatchesAffectingQuery(com.google.firebase.firestore.core.Query query);

    @androidx.annotation.Nullable
    MutationBatch getNextMutationBatchAfterId(int batchId);

    int getNextMutationBatchId();

    ByteString getLastStreamToken();

    boolean isEmpty();

    @androidx.annotation.Nullable
    MutationBatch lookupMutationBatch(int batchId);

    void removeMutationBatch(MutationBatch batch);

    void setLastStreamToken(ByteString streamToken);

    void start();
}
