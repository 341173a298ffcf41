// Stand-in for com.google.firebase.firestore.local.Persistence (Firestore SDK, served by no
// registry): the storage behind the local caches.
package com.google.firebase.firestore.local;

/** Storage behind the local caches; it tells its reference delegate about document references. */
public interface Persistence {
    ReferenceDelegate getReferenceDelegate();
}
