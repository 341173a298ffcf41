/*
 * Shows search results instead of stored rows: loadItems returns the last list given to
 * setSearchResults. A new search replaces it and, once the adapter exists, shows it at once.
 */
package fragments;

import java.util.ArrayList;
import java.util.List;

import app.list.ViewTypeItem;
import app.model.list.ListItem;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;

/**
 * The search pane of BookMarkAct: matching folders and bookmarks for the keyword typed, set by
 * BookMarkAct.onTextReady.
 */
public class SearchFragment extends BookmarkListFragment {
    private List<ListItem> results = new ArrayList<>();

    public void setSearchResults(List<ListItem> found) {
        // Copies the input, so the caller's list is left as it was when the sentinel row is added.
        results = new ArrayList<>(found);
        // Same shape as the other lists: an empty row when nothing matched, else a trailing spacer.
        results.add(results.isEmpty() ? new AdapterEmptyMode() : new ViewTypeItem());
        // The adapter is null before the views are bound; the rows are still kept and shown by the
        // first onRetry.
        if (adapter != null) adapter.setData(results);
    }

    @Override
    public List<ListItem> loadItems() {
        return results;
    }
}
