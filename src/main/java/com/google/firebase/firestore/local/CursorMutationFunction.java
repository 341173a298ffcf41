/*
 * Exposes SQLiteMutationQueue.readMutation as a Function that maps a cursor to whatever that
 * method reads from it.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

final class CursorMutationFunction implements com.google.common.base.Function {
    /**
     * A single shared instance is enough because apply uses no fields.
     */
    private static final CursorMutationFunction INSTANCE = new CursorMutationFunction();

    private CursorMutationFunction() {
    }

    public static com.google.common.base.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return SQLiteMutationQueue.readMutation((Cursor) obj);
    }
}
