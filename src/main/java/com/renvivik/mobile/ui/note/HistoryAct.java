/*
 * Shows stored browsing history as a grouped list filtered by the search field, and lets the user
 * open, delete or clear entries. onTextReady is the one path that fills the adapter: it asks
 * HistoryManager for grouped history matching a key and shows a one-row placeholder list when
 * nothing matches. Row deletion and reload both finish by calling onTextReady with the trimmed
 * search text. The search field uses this activity as its text watcher. A long press opens the
 * entry's URL in the top browser page and closes the screen.
 */
package com.renvivik.mobile.ui.note;

import app.browser2.PageStack;
import app.contract.ReloadableView;
import app.image.ResourceUtils;
import app.keyboard.KeyboardUtils;
import app.model.list.ListItem;
import app.ui.ItemClickCallback;
import app.ui.ItemClickHelper;

import adapters.HistoryAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.node.HistoryDialogClear;
import com.renvivik.mobile.db.history.History;
import com.renvivik.mobile.widget.input.InputCommonView;

import history.HistoryManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryAct extends ActivityBaseSwipeBack
        implements SwipeMenuCreator, OnItemMenuClickListener, ReloadableView, ItemClickCallback {

    private HistoryAdapter adapter;
    private InputCommonView searchView;
    private SwipeRecyclerView recyclerView;

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Reads the row from the adapter at i, so the clicked argument is not used. Rows that are not
     * History, such as the placeholder, return false without opening anything. A History row opens
     * in the top page with false as the last flag, then the activity finishes, and false is
     * returned on that path too.
     */
    public boolean openHistory(ListItem clicked, int i) {
        ListItem historyItem = this.adapter.getItem(i);
        if (!(historyItem instanceof History)) {
            return false;
        }

        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(),
                ((History) historyItem).url,
                false);
        finish();
        return false;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // Builds one right-side action for every row: a red delete button 70 dp wide, with text
        // color -1, which is opaque white as an Android color int. Because it is the only menu
        // item, onItemClick treats any menu tap as a delete.
        SwipeMenuItem deleteAction = new SwipeMenuItem(HistoryAct.this)
                .setBackground(R.color.color_red_ff3b)
                .setText(R.string.deleted)
                .setTextColor(-1)
                .setTextSize(13)
                .setWidth(ResourceUtils.dp2px(70))
                .setHeight(-1);
        rightMenu.addMenuItem(deleteAction);
    }

    @Override
    public void initLayoutViews(Bundle bundle) {
        super.initLayoutViews(bundle);
        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(recyclerView, searchView.getSearchEdt());
        adapter.setItemClickListener(this);
        searchView.setAppTextWatcher(this);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        new HistoryDialogClear(this, this)
                .setTriggerView(findViewById(R.id.right_iv_button));


        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setSwipeMenuCreator(this);
        recyclerView.setOnItemMenuClickListener(this);
        recyclerView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> hideKeyboard());
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int i) {
        menuBridge.closeMenu();
        ListItem item = adapter.getItem(i);
        if (!(item instanceof History)) {
            return;
        }

        History history = (History) item;
        HistoryManager.getInstance().del(history);

        // If the deleted entry was the last one in its group, the header just above it is removed
        // too. For example, with a header at 4 and its only entry at 5, removeRange(4, 2) drops
        // positions 4 and 5. Otherwise only row i goes.
        if (HistoryManager.getInstance().isGroupEmpty(this.adapter.getData(), i)) {
            this.adapter.removeRange(i - 1, 2);
        } else {
            this.adapter.removeItem(i);
        }
        // When no rows remain, the list is queried again with the current trimmed search text so
        // that onTextReady can put the placeholder row back.
        if (adapter.isEmpty2()) {
            String key = searchView.getSearchEdt()
                    .getText()
                    .toString()
                    .trim();
            onTextReady(key);
        }
    }

    @Override
    public boolean onItemLongClick(Object data, int i) {
        return openHistory((ListItem) data, i);
    }

    @Override
    public void reload() {
        // Deletes every stored entry, then queries again with the current filter text.
        HistoryManager.getInstance().clear();

        String key = searchView.getSearchEdt()
                .getText()
                .toString()
                .trim();
        onTextReady(key);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ResourceUtils.applyStatusBarPadding(getContentLayout());
        // recyclerView and adapter are assigned in initLayoutViews, so that method must already
        // have run when this line is reached.
        recyclerView.setAdapter(adapter);
        setSubtitleResAndIcon(R.string.history_record, R.mipmap.icon_clean_bkack_big);
        // The first load passes a null key instead of the search field text.
        onTextReady(null);
    }

    @Override
    public void onTextReady(String key) {
        List<ListItem> history = HistoryManager.getInstance()
                .getGroupedHistory(key);
        if (history == null) {
            history = new ArrayList<>();
        }

        if (history.isEmpty()) {
            // placeholder item shown when there is no history
            History emptyHintItem = new History();
            emptyHintItem.viewType = 3;
            history.add(emptyHintItem);
        }
        adapter.setData(history);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_history_activty;
    }

    @Override
    public boolean onItemClick(View view, Object data, int position) {
        return ItemClickHelper.handleItemClick(this, view, data, position);
    }

}
