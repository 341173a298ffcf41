// Stand-in for com.google.firebase.firestore.model.DocumentKey (Firestore SDK, served by no
// registry): the slash-separated path of one document.
package com.google.firebase.firestore.model;

/** Names one document by its path; keys sort by path. */
public final class DocumentKey implements Comparable<DocumentKey> {
    private final String path;

    public DocumentKey(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int compareTo(DocumentKey other) {
        // Compares whole strings; Firestore compares segments, so "a!/b" precedes "a/b" only here.
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentKey && path.equals(((DocumentKey) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
