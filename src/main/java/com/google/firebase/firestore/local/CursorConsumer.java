/*
 * Turns SQLitePersistence.loadTargetData into a Consumer bound to one persistence instance, so it
 * can be passed wherever a per-row cursor callback is expected.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

final class CursorConsumer implements com.google.firebase.firestore.util.Consumer {
    private final SQLitePersistence persistence;

    private CursorConsumer(SQLitePersistence persistence) {
        this.persistence = persistence;
    }

    public static com.google.firebase.firestore.util.Consumer create(SQLitePersistence persistence) {
        return new CursorConsumer(persistence);
    }

    @Override
    public void accept(Object obj) {
        // Every argument must be a Cursor, or the cast throws ClassCastException.
        SQLitePersistence.loadTargetData(this.persistence, (Cursor) obj);
    }
}
