/*
 * Defers SQLiteLocalStore.startLocalStore behind a Supplier. The store and callback are captured
 * now, and the start call runs only when get is invoked, once per call.
 */
package com.google.firebase.firestore.local;

final class LocalStoreSupplier implements com.google.firebase.firestore.util.Supplier {
    private final LocalStoreCallback callback;
    private final SQLiteLocalStore localStore;

    private LocalStoreSupplier(SQLiteLocalStore localStore, LocalStoreCallback callback) {
        this.localStore = localStore;
        this.callback = callback;
    }

    public static com.google.firebase.firestore.util.Supplier create(SQLiteLocalStore localStore, LocalStoreCallback callback) {
        return new LocalStoreSupplier(localStore, callback);
    }

    @Override
    public Object get() {
        // Each get call starts the store again and returns that call's result; nothing is cached.
        return SQLiteLocalStore.startLocalStore(this.localStore, this.callback);
    }
}
