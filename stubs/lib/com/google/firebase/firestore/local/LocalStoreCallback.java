// Stand-in for the start callback of the Firestore SDK's local store (served by no registry).
package com.google.firebase.firestore.local;

/** Told once the local store has started. */
public interface LocalStoreCallback {
    void onStarted(SQLiteLocalStore localStore);
}
