// Stand-in for com.google.firebase.firestore.local.ReferenceDelegate (Firestore SDK, served by no
// registry): hears when a target starts or stops referencing a document.
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.model.DocumentKey;

/** Hears each added and removed document reference, so unreferenced documents can be collected. */
public interface ReferenceDelegate {
    void addReference(DocumentKey key);

    void removeReference(DocumentKey key);
}
