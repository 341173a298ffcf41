// Stand-in for com.google.firebase.firestore.util.Consumer (Firestore SDK, served by no registry).
package com.google.firebase.firestore.util;

/** Takes one value, such as a cursor row or a cached target. */
public interface Consumer<T> {
    void accept(T t);
}
