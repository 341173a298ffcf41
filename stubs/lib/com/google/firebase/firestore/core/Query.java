// Stand-in for com.google.firebase.firestore.core.Query (Firestore SDK, served by no registry):
// a query, identified by its canonical id.
package com.google.firebase.firestore.core;

/** A query; two queries with the same canonical id are the same target. */
public final class Query {
    private final String canonicalId;

    public Query(String canonicalId) {
        this.canonicalId = canonicalId;
    }

    public String getCanonicalId() {
        return canonicalId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Query && canonicalId.equals(((Query) other).canonicalId);
    }

    @Override
    public int hashCode() {
        return canonicalId.hashCode();
    }
}
