/*
 * Binds a mutation queue and a batch list into a Consumer. Each cursor row given to accept is
 * forwarded to SQLiteMutationQueue.addBatch along with both of them.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import java.util.List;

final class CursorBatchConsumer implements com.google.firebase.firestore.util.Consumer {
    private final List batches;
    private final SQLiteMutationQueue queue;

    private CursorBatchConsumer(SQLiteMutationQueue queue, List batches) {
        this.queue = queue;
        this.batches = batches;
    }

    public static com.google.firebase.firestore.util.Consumer create(SQLiteMutationQueue queue, List batches) {
        return new CursorBatchConsumer(queue, batches);
    }

    @Override
    public void accept(Object obj) {
        // The list is shared by reference, so every row forwarded here works on the same
        // caller-supplied list.
        SQLiteMutationQueue.addBatch(this.queue, this.batches, (Cursor) obj);
    }
}
