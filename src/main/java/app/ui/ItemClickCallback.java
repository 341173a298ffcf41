/*
 * Generic listener for taps and long presses on list items, returning a boolean to the caller
 * along with the item and its position.
 */
package app.ui;

import android.view.View;

public interface ItemClickCallback<T> {

    /**
     * 点击事件
     */
    boolean onItemClick(View view, T item, int position);

    /**
     * 长按事件
     */
    boolean onItemLongClick(T item, int position);
}
