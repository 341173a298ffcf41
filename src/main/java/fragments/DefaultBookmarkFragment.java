/*
 * Fills the tab with every bookmark from BookmarkManager, on each retry.
 */
package fragments;

import java.util.List;

import app.bookmark.BookmarkManager;
import app.model.list.ListItem;

/**
 * The Default tab: bookmarks kept outside any folder.
 */
public class DefaultBookmarkFragment extends BookmarkListFragment {

    @Override
    public List<ListItem> loadItems() {
        return BookmarkManager.getInstance().listAll();
    }
}
