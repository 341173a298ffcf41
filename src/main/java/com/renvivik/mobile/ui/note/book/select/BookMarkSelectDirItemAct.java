/*
 * Lists the bookmarks of one directory and returns the chosen bookmark's url to the caller under
 * "key"; the directory id arrives as the long extra "id". SelectBaseAct supplies the list, the
 * select mode and the swipe menu, and this class provides the adapter, the row actions and the
 * removal logic. A row can be deleted on its own from the swipe menu, or in bulk from select mode,
 * where RemoveBookDialog must confirm before removeSelectedBookmarks runs. Edit opens
 * BookMarkEditAct with the bookmark's id.
 */
package com.renvivik.mobile.ui.note.book.select;

import android.content.Intent;
import android.os.Bundle;

import app.bookmark.BookmarkManager;
import app.ui.list.BookmarkAdapter;
import app.model.list.ListItem;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.bookmark.Bookmark;
import com.renvivik.mobile.dialog.node.RemoveBookDialog;
import com.renvivik.mobile.adapter.base.SelectableAdapter;
import com.renvivik.mobile.ui.base.select.SelectAllAnimController;
import com.renvivik.mobile.ui.base.select.SelectBaseAct;
import com.renvivik.mobile.ui.note.book.edit.BookMarkEditAct;

import java.util.ArrayList;
import java.util.List;

public class BookMarkSelectDirItemAct extends SelectBaseAct {
    private long dirId;

    private RemoveBookDialog removeDialog;

    /**
     * Deletes from storage first, then from the list, then updates the delete button and
     * select-all icon to match what is left. Only Bookmark items flagged isSelected are gathered,
     * so with nothing selected del receives an empty list.
     */
    private void removeSelectedBookmarks() {
        List<Bookmark> selectedItems = new ArrayList<>();

        List<ListItem> items = adapter.getData();
        for (ListItem item : items) {
            if (item instanceof Bookmark) {
                if (item.isSelected) {
                    selectedItems.add((Bookmark) item);
                }
            }
        }

        BookmarkManager.getInstance().del(selectedItems);
        removeSelectedItems();
        showDelButton(hasSelection());
        updateSelectAllIcon(isAllSelected());
    }

    @Override
    public void onItemNormalClick(ListItem listItem, int position) {
        // Non-bookmark rows are ignored and the screen stays open.
        if (listItem instanceof Bookmark) {
            Intent intent = new Intent();
            intent.putExtra("key", ((Bookmark) listItem).url);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * BookmarkAdapter reports a tap on a bookmark row as a long click, so it is handled as a tap:
     * the bookmark is picked, or toggled in select mode.
     */
    @Override
    public boolean onItemLongClick(ListItem item, int position) {
        return onItemClick(item, position);
    }

    @Override
    public SelectAllAnimController createSelectAllAnimController() {
        return new SelectAllAnimController(this, getRootView());
    }

    @Override
    public SelectableAdapter createAdapter() {
        return new BookmarkAdapter(recyclerView, R.dimen.dp_20);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_book_mark_select_dir_activity;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int itemPosition) {
        // The order of addMenuItem fixes the menu positions: edit is 0 and delete is 1.
        // onItemClick switches on these positions.
        SwipeMenuItem editItem = createSwipeMenuItem(R.string.edit, R.color.color_back_4242);
        SwipeMenuItem deleteItem = createSwipeMenuItem(R.string.deleted, R.color.color_red_ea47);

        rightMenu.addMenuItem(editItem);
        rightMenu.addMenuItem(deleteItem);
    }

    @Override
    public void deleteSelected() {
        // Nothing is deleted here; removal runs only when the dialog invokes this callback.
        removeDialog.showWithCallback(() ->
                removeSelectedBookmarks()
        );
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        setSubtitleRes(R.string.bookmark);
        SwipeRecyclerView recyclerView = findViewById(R.id.recyclerView);
        setupRecyclerView(recyclerView);
        // Gets -1 when the caller gave no id; onInitData reads this value, so it must be set here
        // before data loads.
        dirId = getIntent().getLongExtra("id", -1L);
        removeDialog = new RemoveBookDialog(this);
        // Registering the dialog as an observer ties it to this activity's lifecycle.
        addLifecycleObserver(removeDialog);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        List<ListItem> bookmarks = BookmarkManager.getInstance().listByDir(dirId);
        updateItems(bookmarks);
    }

    @Override
    public void onItemClick(SwipeMenuBridge swipeMenuClick, int adapterPosition) {
        // The menu position chooses the action, and adapterPosition chooses the row it applies to.
        int position = swipeMenuClick.getPosition();
        ListItem listItem = adapter.getItem(adapterPosition);
        switch (position) {
            case 0: {
                Intent intent = new Intent(getContext(), BookMarkEditAct.class);
                intent.putExtra("id", ((Bookmark) listItem).id);
                launchIntent(intent);
                break;
            }
            case 1: {
                // A single delete skips the confirmation dialog and removes only this row.
                BookmarkManager.getInstance().del( (Bookmark) listItem);
                removeItem(adapterPosition);
                break;
            }
        }
    }


}
