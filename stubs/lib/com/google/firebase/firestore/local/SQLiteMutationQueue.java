// Stand-in for com.google.firebase.firestore.local.SQLiteMutationQueue (Firestore SDK, served by no
// registry): reads mutation batches from the rows of the local database.
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.model.mutation.MutationBatch;
import com.google.firestore.v1.Write;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes queue rows. A batch row is (batch_id, writes), the writes being length-delimited Write
 * messages one after another; a mutation row is one encoded Write.
 */
public final class SQLiteMutationQueue {

    /** Adds the batch of the row to the list. */
    static void collectBatch(SQLiteMutationQueue queue, List batches, Cursor row) {
        batches.add(readBatch(queue, row));
    }

    /** Adds the batch of the row unless the list already holds one with its id. */
    static void addBatch(SQLiteMutationQueue queue, List batches, Cursor row) {
        MutationBatch batch = readBatch(queue, row);
        for (Object held : batches) {
            if (((MutationBatch) held).getBatchId() == batch.getBatchId()) {
                return;
            }
        }
        batches.add(batch);
    }

    static Mutation readMutation(Cursor row) {
        try {
            return new Mutation(Write.ki().parseFrom(row.getBlob(0)));
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException("Mutation row does not hold a Write", e);
        }
    }

    static MutationBatch readBatch(SQLiteMutationQueue queue, Cursor row) {
        return queue.decodeBatch(row.getInt(0), row.getBlob(1));
    }

    private MutationBatch decodeBatch(int batchId, byte[] bytes) {
        List<Mutation> mutations = new ArrayList<>();
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        try {
            while (!input.isAtEnd()) {
                mutations.add(new Mutation(
                    input.readMessage(Write.ki(), ExtensionRegistryLite.getEmptyRegistry())));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Batch " + batchId + " does not hold Write messages", e);
        }
        return new MutationBatch(batchId, mutations);
    }
}
