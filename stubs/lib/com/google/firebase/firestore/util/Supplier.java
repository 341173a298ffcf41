// Stand-in for com.google.firebase.firestore.util.Supplier (Firestore SDK, served by no registry).
package com.google.firebase.firestore.util;

/** Produces a value when asked, so the work runs later. */
public interface Supplier<T> {
    T get();
}
