/*
 * Builds the "All" collection page as a vertical layout of a top bar and a group list. setHomeView
 * must be called first: it creates the adapter, and until then refresh and setEdtStatus do
 * nothing. refresh reads every record from MenuDataRecordManager, turns each into MenuNode groups
 * and hands them to the adapter with the current edit mode. close and the list's own swipe both
 * end by calling the host's onDirectorySwitch(true).
 */
package com.renvivik.mobile.widget.broswer.home.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;

import java.util.ArrayList;
import java.util.List;

import app.home.HomeFragmentView;
import app.image.ResourceUtils;
import app.menu.MenuDataRecordManager;
import menu.model.MenuNode;

/**
 * The "All" collection page over the home index: a top bar and every stored home icon in groups,
 * first the single icons, then one group per folder under the folder's name. Each icon node's
 * title is its record id, which deleting it from the page looks up.
 */
public class CollectionContentView extends LinearLayout {
    private final CollectionTopBarView topBarView;
    private final CollectionRecyclerView contentRecyclerView;
    private HomeFragmentView host;
    private CollectionGroupAdapter adapter;

    public CollectionContentView(@NonNull Context context) {
        this(context, null);
    }

    public CollectionContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(ResourceUtils.getColor(R.color.white));
        topBarView = new CollectionTopBarView(context);
        addView(topBarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentRecyclerView = new CollectionRecyclerView(context);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A height of 0 with weight 1 lets the list take all the space below the bar.
        addView(contentRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        topBarView.getCancelButton().setOnClickListener(v -> close());
    }

    /**
     * Calling this again replaces the adapter and reloads the data.
     */
    public void setHomeView(HomeFragmentView host) {
        this.host = host;
        contentRecyclerView.setHomeView(host);
        int padding = ResourceUtils.getDimen(R.dimen.dp_12);
        // Before layout, getWidth is 0, so the screen width is used instead; for example, on a
        // 1080-pixel screen the adapter gets 1080.
        int width = getWidth() > 0 ? getWidth() : ResourceUtils.getScreenWidth();
        adapter = new CollectionGroupAdapter(contentRecyclerView, host, width, padding, padding);
        contentRecyclerView.setAdapter(adapter);
        refresh();
    }

    public CollectionTopBarView getTopBarView() {
        return topBarView;
    }

    public CollectionRecyclerView getContentRecyclerView() {
        return contentRecyclerView;
    }

    /**
     * Rebuilds the groups from the stored home records.
     */
    public void refresh() {
        // There is nothing to fill before setHomeView has created the adapter.
        if (adapter == null) {
            return;
        }
        List<MenuNode> groups = new ArrayList<>();
        MenuNode singles = new MenuNode();
        // The singles group carries its label in url and leaves title unset, unlike folder groups.
        singles.url = ResourceUtils.getString(R.string.collect);
        singles.children = new ArrayList<>();
        List<MenuNode> folders = new ArrayList<>();
        for (MenuDataRecord record : MenuDataRecordManager.getInstance().queryAll()) {
            if (record.isDir()) {
                MenuNode folder = new MenuNode();
                // A folder group keeps its record id in title and its display name in url.
                folder.title = record.id;
                folder.url = record.name;
                folder.children = new ArrayList<>();
                if (record.menuDataList != null) {
                    for (MenuData data : record.menuDataList) {
                        folder.children.add(createNode(record, data));
                    }
                }
                // Folders with no icons, including those whose menuDataList is null, are left out
                // of the page.
                if (!folder.children.isEmpty()) {
                    folders.add(folder);
                }
            } else if (record.menuData != null) {
                singles.children.add(createNode(record, record.menuData));
            }
        }
        // The singles group comes first and only when it has icons, so an all-folder index shows
        // folders only.
        if (!singles.children.isEmpty()) {
            groups.add(singles);
        }
        groups.addAll(folders);
        adapter.setData(groups);
        // Reapplies the global edit flag so the rebuilt groups match the current mode.
        adapter.setEditStatus(MenuPageHelper.isEditMode);
    }

    private static MenuNode createNode(MenuDataRecord record, MenuData data) {
        MenuNode node = new MenuNode();
        // Every icon in a folder gets the folder's record id as its title, not an id of its own.
        node.title = record.id;
        node.url = data.target;
        node.menuData = data;
        return node;
    }

    /**
     * Does nothing before setHomeView.
     */
    public void setEdtStatus(boolean edit) {
        if (adapter != null) {
            adapter.setEditStatus(edit);
        }
    }

    /**
     * Back to the home index; a page already hidden stays so.
     */
    public void close() {
        // Clearing showing first stops the list from starting a swipe while the host switches
        // back.
        if (host != null && getVisibility() == VISIBLE) {
            contentRecyclerView.setShowing(false);
            host.getTouchListener().onDirectorySwitch(true);
        }
    }
}
