/*
 * One-method listener for a long press on an item at a position, returning a boolean to the
 * caller.
 */
package app.ui;

public interface ItemSelectListener<T> {

    boolean onItemLongClick(T item, int position);

}
