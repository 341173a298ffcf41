/*
 * Exposes SQLiteMutationQueue.readBatch as a Function bound to one queue, so cursor rows can be
 * mapped through it one by one.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

final class CursorQueryFunction implements com.google.common.base.Function {
    private final SQLiteMutationQueue queue;

    private CursorQueryFunction(SQLiteMutationQueue queue) {
        this.queue = queue;
    }

    public static com.google.common.base.Function create(SQLiteMutationQueue queue) {
        return new CursorQueryFunction(queue);
    }

    @Override
    public Object apply(Object obj) {
        // The stored queue is passed in explicitly because readBatch is static.
        return SQLiteMutationQueue.readBatch(this.queue, (Cursor) obj);
    }
}
