// Stand-in for com.google.firebase.database.collection.ImmutableSortedSet
// (firebase-database-collection, not served by the registries this build uses): a sorted set that
// is never changed in place.
package com.google.firebase.database.collection;

import java.util.Collections;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/** Sorted, unmodifiable set; insert and remove return a new set. */
public final class ImmutableSortedSet<T extends Comparable<T>> implements Iterable<T> {
    private final SortedSet<T> elements;

    private ImmutableSortedSet(SortedSet<T> elements) {
        this.elements = Collections.unmodifiableSortedSet(elements);
    }

    public static <T extends Comparable<T>> ImmutableSortedSet<T> empty() {
        return new ImmutableSortedSet<T>(new TreeSet<T>());
    }

    public ImmutableSortedSet<T> insert(T element) {
        TreeSet<T> copy = new TreeSet<>(elements);
        copy.add(element);
        return new ImmutableSortedSet<>(copy);
    }

    public ImmutableSortedSet<T> remove(T element) {
        TreeSet<T> copy = new TreeSet<>(elements);
        copy.remove(element);
        return new ImmutableSortedSet<>(copy);
    }

    public boolean contains(T element) {
        return elements.contains(element);
    }

    public int size() {
        return elements.size();
    }

    @Override
    public Iterator<T> iterator() {
        return elements.iterator();
    }
}
