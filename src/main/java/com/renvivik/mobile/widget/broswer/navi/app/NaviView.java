/*
 * Builds a paged grid of navigation menu entries: a fixed list of menu items is split into pages
 * of at most MenuDimens.getMaxItemCount entries, each page becomes a MenuGridLayout inside a
 * ViewPager, and an IndicatorView under the pager shows the current page. Page building is always
 * deferred through post() and skipped while the view has no width, so the constructor, a width
 * change, a new listener or a change to the add-web flag all end in the same rebuild. The rebuild
 * also resizes this view to the tallest page, so every page shares one height.
 */
package com.renvivik.mobile.widget.broswer.navi.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.show.IndicatorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import menu.MenuDimens;
import menu.MenuGridLayout;
import menu.MenuItem;
import menu.MenuItemListener;

import app.ui.ViewPagerAdapter;

import app.image.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NaviView extends FrameLayout {
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private IndicatorView indicator;
    /**
     * Source entries for the pages, refilled by loadItems; their order here is the order they
     * appear across the grid pages.
     */
    private List<MenuItem> items = new ArrayList<>();
    /**
     * Pages handed to the adapter, rebuilt from scratch on every updatePages.
     */
    private List<View> pages = new ArrayList<>();
    private MenuItemListener listener;
    /**
     * Passed into the add-web entry, so changing it needs a full reload rather than just a page
     * rebuild.
     */
    private boolean addWebUrl = false;

    public NaviView(@NonNull Context context) {
        this(context, null);
    }

    public NaviView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Views must exist before reload, because the deferred page build writes into viewPager
        // and indicator.
        initViews();
        reload();
    }

    private void initViews() {
        viewPager = new ViewPager(getContext());
        viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(viewPager);

        indicator = new IndicatorView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        int margin = ResourceUtils.getDimen(R.dimen.dp_10);
        layoutParams.setMargins(0, margin, 0, margin);
        indicator.setLayoutParams(layoutParams);
        indicator.setSelectColor(ResourceUtils.getColor(R.color.color_back_1c1c_80));
        indicator.setUnSelectColor(ResourceUtils.getColor(R.color.color_back_1c1c_26));
        indicator.setSelectWidth(ResourceUtils.getDimen(R.dimen.dp_12));
        indicator.setSize(ResourceUtils.getDimen(R.dimen.dp_6));
        indicator.setSpace(ResourceUtils.getDimen(R.dimen.dp_17));
        // The indicator follows the pager's page changes once bound here, so later adapter swaps
        // need only a refresh call.
        indicator.bindViewPager(viewPager);
        addView(indicator);
    }

    /**
     * Row count is the ceiling of size over columns; for example 10 items in 4 columns gives 2 + 1
     * = 3 rows, so the page needs 3 item heights, 2 vertical gaps and 30dp extra. The result is
     * the larger of that and the height passed in, so calling it per page yields the tallest page.
     */
    private int computeHeight(List<MenuItem> items, int height) {
        int size = items.size();
        int jiass = size / MenuDimens.getColumnCount(this) + (size % MenuDimens.getColumnCount(this) == 0 ? 0 : 1);
        int pageHeight = jiass * MenuDimens.getItemHeight() + (jiass - 1) * MenuDimens.getVerticalGap();
        pageHeight += ResourceUtils.getDimen(R.dimen.dp_30);
        if (pageHeight > height) height = pageHeight;
        return height;
    }

    private void loadItems() {
        items.clear();
        MenuItem addWeb = new MenuItem(R.mipmap.icon_add_web, ResourceUtils.getString(R.string.add), 18, addWebUrl);
        MenuItem history = new MenuItem(R.mipmap.icon_history, ResourceUtils.getString(R.string.history), 13);
        MenuItem download = new MenuItem(R.mipmap.icon_download, ResourceUtils.getString(R.string.download), 16);
        MenuItem setting = new MenuItem(R.mipmap.icon_setting, ResourceUtils.getString(R.string.setting), 15);
        MenuItem notrace = new MenuItem(R.mipmap.icon_notrace, R.mipmap.icon_notrace_open, ResourceUtils.getString(R.string.no_trace), 12);
        MenuItem refresh = new MenuItem(R.mipmap.icon_refresh_web, ResourceUtils.getString(R.string.refresh), 11);
        MenuItem bookmark = new MenuItem(R.mipmap.icon_book, ResourceUtils.getString(R.string.bookmark), 19);
        MenuItem share = new MenuItem(R.mipmap.icon_share_dialog_setting, ResourceUtils.getString(R.string.share), 14);
        MenuItem readlist = new MenuItem(R.mipmap.icon_read, ResourceUtils.getString(R.string.readlist), 17);
        MenuItem script = new MenuItem(R.drawable.ic_icon_script, ResourceUtils.getString(R.string.script), 20);
        items.add(addWeb);
        items.add(history);
        items.add(download);
        items.add(setting);
        items.add(notrace);
        items.add(refresh);
        items.add(bookmark);
        items.add(share);
        items.add(readlist);
        items.add(script);
    }

    /**
     * Refills the item list and then schedules a page rebuild, since the grid pages hold their own
     * item lists and would not see the new entries otherwise.
     */
    private void reload() {
        loadItems();
        schedulePageUpdate();
    }

    /**
     * Splits items into chunks: with 10 items and a maximum of 8 per page, the 9th item starts a
     * new list, giving one page of 8 and one of 2. The last chunk is built after the loop because
     * the loop only closes a page when the next item would overflow it.
     */
    private void updatePages() {
        //如果宽度是0
        if (getWidth() <= 0) {
            return;
        }
        int height = 0;
        pages.clear();
        List<MenuItem> pageRows = new ArrayList<>();
        int maxItemCount = MenuDimens.getMaxItemCount(NaviView.this);
        for (MenuItem item : items) {
            //当前页已满，开始新的一页
            if (pageRows.size() >= maxItemCount) {
                height = computeHeight(pageRows, height);
                MenuGridLayout gridLayout = new MenuGridLayout(getContext(), pageRows, listener);
                pages.add(gridLayout);
                pageRows = new ArrayList<>();
            }
            pageRows.add(item);
        }
        height = computeHeight(pageRows, height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        // Fixes this view's own height to the tallest page so the pager does not change height
        // while swiping; the params are LinearLayout ones, matching the parent this view is placed
        // in.
        setLayoutParams(layoutParams);
        MenuGridLayout gridLayout = new MenuGridLayout(getContext(), pageRows, listener);
        pages.add(gridLayout);
        adapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(adapter);
        // With a single page there is nothing to swipe, so the indicator is removed from layout.
        indicator.setVisibility(pages.size() <= 1 ? View.GONE : View.VISIBLE);
        indicator.refresh(pages.size(), 0, 0);
    }

    private void schedulePageUpdate() {
        // Posting lets the rebuild run after the current layout pass, when getWidth is known.
        post(() -> updatePages());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes rebuild; height changes are ignored, which also keeps the height set
        // by updatePages from triggering another rebuild.
        if (w == 0 || w == oldw) {
            return;
        }
        schedulePageUpdate();
    }

    public void setAddWebUrl(boolean addWebUrl) {
        if (this.addWebUrl != addWebUrl) {
            this.addWebUrl = addWebUrl;
            reload();
        }
    }

    /**
     * The listener is handed to each MenuGridLayout when it is created, so pages are rebuilt to
     * pick up the new one.
     */
    public void setListener(MenuItemListener listener) {
        this.listener = listener;
        schedulePageUpdate();
    }
}
