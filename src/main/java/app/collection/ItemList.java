/*
 * Declares indexed, read-only access to a list of items: its size, the item at a position, and the
 * position of a given item.
 */
package app.collection;

public interface ItemList<T> {

    int size();

    T getItem(int index);

    int indexOf(T item);

}
