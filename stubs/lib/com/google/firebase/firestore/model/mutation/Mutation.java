// Stand-in for com.google.firebase.firestore.model.mutation.Mutation (Firestore SDK, served by no
// registry): one pending write, kept as its Write message.
package com.google.firebase.firestore.model.mutation;

import com.google.firestore.v1.Write;

/** One pending write of the local mutation queue. */
public final class Mutation {
    private final Write write;

    public Mutation(Write write) {
        this.write = write;
    }

    public Write getWrite() {
        return write;
    }
}
