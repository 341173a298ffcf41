/*
 * The constructor finds or adds the views, builds the type list from TYPES, and wires the search
 * field and the scroll listener. A new keyword (onTextReady) and a chosen type (bindAdapter) both
 * go through refresh, which clears the grid and asks MenuDataPresenter for page 0. The presenter
 * answers in showMenuItems with the page count and the next page, and scrolling to the grid's end
 * asks for that next page. The loading flag keeps at most one request outstanding, and a keyword,
 * when set, is searched ahead of the chosen type.
 */
package app.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.home.MenuTypeAdapter;
import com.renvivik.mobile.db.menu.type.MenuItemData;
import com.renvivik.mobile.mvp.presenter.home.add.MenuDataPresenter;
import com.renvivik.mobile.widget.broswer.home.add.MenuAddTopBarView;

import java.util.ArrayList;
import java.util.List;

import item.MenuTypeItem;
import mvp.view.MenuDialogView;
import search.text.TextReadyListener;

/**
 * The catalogue pane of the add dialog: the top bar's search field, the list of the catalogue's
 * types and a grid of the online catalogue's icons (tap adds or removes one). A keyword searches
 * the catalogue; a type tapped in the list (bindAdapter) lists that type. Further pages load when
 * the grid is scrolled to its end.
 */
public class MenuIndexAddController implements mvp.view.MenuDataView, TextReadyListener {
    /** The catalogue's types, the get-icons "type" keys, each listed under its own key. */
    private static final String[] TYPES = {"engines", "video", "reading", "tools", "social", "shopping", "travel", "news"};
    private final View indexView;
    private final MenuAddTopBarView topBarView;
    private final com.renvivik.mobile.widget.broswer.home.add.MenuDataView dataView;
    private final MenuDataPresenter presenter;
    /**
     * Every item shown across the loaded pages; the grid always gets a copy of it.
     */
    private final List<MenuItemData> shown = new ArrayList<>();
    private String keyword;
    private MenuTypeItem typeItem;
    /**
     * The page the next scroll to the end asks for, as given by the last reply.
     */
    private int nextPage;
    private int totalPages;
    /**
     * True from a request until showMenuItems, so scroll events in the meantime do not ask again.
     */
    private boolean loading;

    public MenuIndexAddController(View indexView, MenuDialogView dialog) {
        this.indexView = indexView;
        this.topBarView = findChild(indexView, MenuAddTopBarView.class);
        com.renvivik.mobile.widget.broswer.home.add.MenuDataView grid =
                findChild(indexView, com.renvivik.mobile.widget.broswer.home.add.MenuDataView.class);
        // The pane's layout may hold only the top bar; the grid then fills the rest of it.
        if (grid == null && indexView instanceof ViewGroup) {
            // The weighted LinearLayout parameters let the grid take the height left below the top
            // bar when the pane is a vertical LinearLayout.
            grid = new com.renvivik.mobile.widget.broswer.home.add.MenuDataView(indexView.getContext());
            ((ViewGroup) indexView).addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        this.dataView = grid;
        this.presenter = new MenuDataPresenter(this);
        List<MenuTypeItem> types = new ArrayList<>();
        for (String type : TYPES) {
            // Each type string is passed twice, with the same grey drawable for all; loadPage
            // later sends it to the presenter as typeItem.type.
            types.add(new MenuTypeItem(type, R.drawable.shape_gray_c7c7_radius_100, type));
        }
        MenuTypeAdapter typeAdapter = new MenuTypeAdapter(indexView.getContext());
        typeAdapter.setListener(this);
        typeAdapter.setData(types);
        ((RecyclerView) indexView.findViewById(R.id.type_recyclerview)).setAdapter(typeAdapter);
        if (topBarView != null) {
            topBarView.setMenuListener(dialog);
            topBarView.setTextWatcher(this);
        }
        if (dataView != null) {
            dataView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Only a scroll down to the end: a relayout (dy 0) must not ask for page 1 while page 0 is awaited.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadPage(nextPage);
                    }
                }
            });
        }
    }

    /**
     * Searches depth-first: returns the view itself if it matches, else the first match among its
     * descendants in child order, else null.
     */
    private static <T extends View> T findChild(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findChild(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Loads the first page of the current keyword or type again; with neither the grid is empty.
     */
    public void refresh() {
        shown.clear();
        // totalPages 1 and nextPage 0 let loadPage(0) pass its check, and the reply then sets the
        // real count. Example: a reply of 3 pages with next page 1 lets scrolling load pages 1 and
        // 2, and then loadPage(3) stops.
        totalPages = 1;
        nextPage = 0;
        // Cleared so a new keyword or type is not blocked by a request still awaited for the old
        // one.
        loading = false;
        if (dataView != null) {
            dataView.setNewData(new ArrayList<>());
        }
        loadPage(0);
    }

    private void loadPage(int page) {
        if (loading || page >= totalPages) {
            return;
        }
        // A keyword wins over the chosen type; with neither set nothing is requested and loading
        // stays false.
        if (!TextUtils.isEmpty(keyword)) {
            loading = true;
            presenter.search(page, keyword);
        } else if (typeItem != null) {
            loading = true;
            presenter.loadByType(page, typeItem.type);
        }
    }

    @Override
    public void onTextReady(String text) {
        // Trimmed, so text of only spaces counts as no keyword, and the chosen type, if any, is
        // listed instead.
        keyword = text == null ? null : text.trim();
        refresh();
    }

    /**
     * A first page replaces what is shown (the cached list of a type is followed by the
     * server's); later pages are added below it.
     */
    @Override
    public void showMenuItems(int totalPages, int nextPage, List<MenuItemData> itemList, boolean needRefresh) {
        loading = false;
        this.totalPages = totalPages;
        this.nextPage = nextPage;
        // needRefresh drops everything shown before these items are added.
        if (needRefresh) {
            shown.clear();
        }
        if (itemList != null) {
            shown.addAll(itemList);
        }
        if (dataView != null) {
            // A copy, so the grid never holds the list this controller keeps changing.
            dataView.setNewData(new ArrayList<>(shown));
        }
    }

    /**
     * A type was chosen in the type list: its first page is listed and the keyword dropped.
     */
    @Override
    public void bindAdapter(MenuTypeItem typeItem) {
        this.typeItem = typeItem;
        this.keyword = null;
        refresh();
    }

    @Override
    public Context getContext() {
        return indexView.getContext();
    }
}
