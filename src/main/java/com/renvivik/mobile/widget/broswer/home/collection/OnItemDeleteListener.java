/*
 * Callback run after one item is removed, reporting whether its list is now empty.
 */
package com.renvivik.mobile.widget.broswer.home.collection;

import menu.model.MenuNode;

public interface OnItemDeleteListener {
    void onItemRemoved(MenuNode menuNode, boolean isEmpty);
}
