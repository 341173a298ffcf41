// Stand-in for the Firestore SDK's local store over SQLite (served by no registry).
package com.google.firebase.firestore.local;

/** The local store: starting it opens its persistence, then tells the callback. */
public final class SQLiteLocalStore {
    private final SQLitePersistence persistence;

    public SQLiteLocalStore(SQLitePersistence persistence) {
        this.persistence = persistence;
    }

    /** Starts the store and returns it. */
    static SQLiteLocalStore startLocalStore(SQLiteLocalStore localStore, LocalStoreCallback callback) {
        localStore.persistence.start();
        callback.onStarted(localStore);
        return localStore;
    }
}
