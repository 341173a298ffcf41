/*
 * Presents the inclusive range start..end as a list: (3,7) has five items, getItem(2) is 5 and
 * indexOf(6) is 3.
 */
package list.adapter;

import app.collection.ItemList;

public class IntRangeAdapter implements ItemList {
    private int start, end;

    public IntRangeAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        return end - start + 1;
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range indexes yield 0, not an error.
        if (i < 0 || i >= size()) return 0;
        return start + i;
    }

    @Override
    public int indexOf(Object item) {
        try {
            int v = (int) item;
            if (v < start || v > end) return -1;
            return v - start;
        } catch (Exception e) {
            return -1;
        }
    }
}
