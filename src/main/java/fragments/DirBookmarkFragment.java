/*
 * Reads the folder list, root included, from BookmarkDirManager on every retry.
 */
package fragments;

import java.util.List;

import app.bookmark.BookmarkDirManager;
import app.model.list.ListItem;

/**
 * The folder tab: the root folder first, then the stored folders.
 */
public class DirBookmarkFragment extends BookmarkListFragment {

    @Override
    public List<ListItem> loadItems() {
        return BookmarkDirManager.getInstance().listWithRoot();
    }
}
