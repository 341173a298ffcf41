/*
 * Exposes a supplied List through ItemList, keeping the reference so later list changes show
 * through.
 */
package list.adapter;

import app.collection.ItemList;

import java.util.List;

public class ListDataAdapter<T> implements ItemList {

    private List<T> items;

    public ListDataAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // Out-of-range indexes yield an empty string, not an exception.
        if (index < 0 || index >= items.size()) return "";
        return items.get(index);
    }

    @Override
    public int indexOf(Object item) {
        return items.indexOf(item);
    }
}
