/*
 * Common base for the bookmark tabs. Subclasses supply only loadItems, and onRetry pushes those
 * rows into the adapter. Taps open a bookmark in the top browser page, or a folder in the folder
 * picker. The swipe menu and the multi-select delete both go through edit and delete, which work
 * out the row type with instanceof. Rows that are neither bookmark nor folder are ignored by taps
 * and edits.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvivik.baselib.act.ActivityBase;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.base.SelectableAdapter;
import com.renvivik.mobile.db.bookmark.Bookmark;
import com.renvivik.mobile.db.bookmark.BookmarkDir;
import com.renvivik.mobile.ui.base.select.SelectListFragment;
import com.renvivik.mobile.ui.note.book.edit.BookMarkDirAddAct;
import com.renvivik.mobile.ui.note.book.edit.BookMarkDirEditAct;
import com.renvivik.mobile.ui.note.book.edit.BookMarkEditAct;
import com.renvivik.mobile.ui.note.book.select.BookMarkSelectDirItemAct;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import app.bookmark.BookmarkDirManager;
import app.bookmark.BookmarkManager;
import app.browser2.PageStack;
import app.model.list.ListItem;
import app.ui.list.BookmarkAdapter;

/**
 * A bookmark tab of BookMarkAct. A bookmark opens in the browser; a folder opens its bookmarks in
 * BookMarkSelectDirItemAct, whose pick comes back to BookMarkAct as the "key" url. The swipe menu
 * edits (position 0) or deletes (position 1) a row, the same order as BookMarkSelectDirItemAct.
 */
public abstract class BookmarkListFragment extends SelectListFragment {

    /** The rows this tab shows, read again from storage on every onRetry. */
    public abstract List<ListItem> loadItems();

    @Override
    public void onRetry() {
        super.onRetry();
        // Replaces the adapter's rows with a fresh read, so changes made in the edit screens show
        // up after a retry.
        adapter.setData(loadItems());
    }

    @Override
    public void bindViews(Bundle savedInstanceState, View contentView) {
        super.bindViews(savedInstanceState, contentView);
        SwipeRecyclerView recycle = contentView.findViewById(R.id.recyclerView);
        initRecyclerView(recycle);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.a_layout_recyclerview;
    }

    @Override
    public SelectableAdapter createAdapter() {
        // The dimension passed with the recycler view is the one the adapter is built with for its
        // rows.
        return new BookmarkAdapter(recyclerView, R.dimen.dp_20);
    }

    @Override
    public boolean isListEmpty() {
        // As in ReadListFragment: true while the tab has nothing stored (only its placeholder row).
        return loadItems().size() <= 1;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        rightMenu.addMenuItem(createMenuItem(R.string.edit, R.color.color_back_4242));
        rightMenu.addMenuItem(createMenuItem(R.string.deleted, R.color.color_red_ea47));
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        recyclerView.smoothCloseMenu();
        ListItem item = adapter.getItem(position);
        // Position 0 is the first item added in onCreateMenu, the edit entry; any other position
        // is the delete entry.
        if (menuBridge.getPosition() == 0) {
            edit(item);
        } else if (delete(item)) {
            // The row leaves the list only when delete reports a stored row was removed.
            removeItem(position);
        }
    }

    @Override
    public void onItemTapped(ListItem item, int position) {
        if (item instanceof Bookmark) {
            String url = ((Bookmark) item).url;
            // A bookmark without a url does nothing and leaves the page open.
            if (TextUtils.isEmpty(url)) return;
            PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), url, false);
            // The bookmark page closes right after the url opens, returning the user to the
            // browser.
            getActivity().finish();
        } else if (item instanceof BookmarkDir) {
            Intent intent = new Intent(getContext(), BookMarkSelectDirItemAct.class);
            // The folder picker receives the folder's id as "id".
            intent.putExtra("id", ((BookmarkDir) item).id);
            ((ActivityBase) getActivity()).launchIntent(intent);
        }
    }

    /**
     * A bookmark opens BookMarkEditAct and a folder BookMarkDirEditAct, each by its "id". The root
     * folder (id -1) cannot be renamed, so its edit opens BookMarkDirAddAct for a new folder.
     */
    private void edit(ListItem item) {
        Intent intent = null;
        if (item instanceof Bookmark) {
            intent = new Intent(getContext(), BookMarkEditAct.class);
            intent.putExtra("id", ((Bookmark) item).id);
        } else if (item instanceof BookmarkDir) {
            BookmarkDir dir = (BookmarkDir) item;
            if (dir.id == -1) {
                intent = new Intent(getContext(), BookMarkDirAddAct.class);
            } else {
                intent = new Intent(getContext(), BookMarkDirEditAct.class);
                intent.putExtra("id", dir.id);
            }
        }
        if (intent != null) ((ActivityBase) getActivity()).launchIntent(intent);
    }

    /** Deletes the stored row; false for rows that are not stored (the root folder, placeholders). */
    private boolean delete(ListItem item) {
        if (item instanceof Bookmark) {
            BookmarkManager.getInstance().del((Bookmark) item);
            return true;
        }
        if (item instanceof BookmarkDir && ((BookmarkDir) item).id != -1) {
            BookmarkDirManager.getInstance().del((BookmarkDir) item);
            return true;
        }
        return false;
    }

    @Override
    public void deleteSelected() {
        for (ListItem item : getSelectedItems()) {
            // Rows that are not stored are skipped by delete.
            delete(item);
        }
        // Takes every selected row off the list, whatever delete returned for it.
        removeSelectedItems();
    }
}
