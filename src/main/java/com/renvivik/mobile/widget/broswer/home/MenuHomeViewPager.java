/*
 * Pager of IconLayout pages that loops when there is more than one page. iconLayouts holds the
 * real pages. rebuildAdapter surrounds them with a fresh copy of the last page in front and of the
 * first page at the end. onPageSelected then jumps, without animation, from either copy to the
 * real page it mirrors. recalcPages works out the page count from the available area and icon
 * metrics. refreshPages rebuilds the adapter at once, or, in edit mode, hands the rebuild to
 * MenuPageHelper. With a single page, horizontal drags move that page by a third of the finger's
 * travel and spring it back on release.
 */
package com.renvivik.mobile.widget.broswer.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.show.IndicatorView;

import app.ui.ViewPagerAdapter;

import app.home.HomeFragmentView;

import icon.IconSizeHelper;

import pager.PageChangeListener;
import pager.ViewPagerBinder;

import pager.PagerScrollHelper;

import app.image.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuHomeViewPager extends ViewPager implements PageChangeListener {
    public static int defaultPageCount = 3;
    private PagerScrollHelper pagerHelper;

    private List<IconLayout> iconLayouts = new ArrayList<>();
    private ViewPagerAdapter adapter;
    /**
     * -1 means no page chosen yet; rebuildAdapter then picks the first real page.
     */
    private int currentPage = -1;
    private HomeFragmentView homeListener;
    private final int animDuration = 250;
    private IconLayout dragView;
    private Float touchStartX;
    private AnimatorSet animatorSet;
    private IndicatorView indicatorView;
    private Handler handler = new Handler(Looper.getMainLooper());

    public MenuHomeViewPager(Context context) {
        this(context, null);
    }

    public MenuHomeViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new ViewPagerBinder(this, this);
        pagerHelper = new PagerScrollHelper(this);
    }

    /**
     * Passed as the deferred rebuild for edit mode: it rebuilds the adapter first, then schedules
     * a further rebuild through MenuPageHelper with no callback.
     */
    private void rebuildAfterInit() throws Throwable {
        rebuildAdapter();
        MenuPageHelper.getInstance().scheduleRebuild(this, true, null);
    }

    private void scrollToLastReal() {
        // Last real page: with 3 real pages the adapter holds 5 views at indices 0 to 4, and the
        // last real one is 3.
        setCurrentItem(adapter.getCount() - 2, false);
    }

    private void scrollToFirstReal() {
        // Index 1 is always the first real page when the loop copies are present.
        setCurrentItem(1, false);
    }

    private void recalcPages() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return; // 尺寸还没准备好，等 onSizeChanged
        }
        // Sizes come from the screen dimensions through PagerScrollHelper rather than from this
        // view's measured size.
        int availW = pagerHelper.getAvailableWidth(ResourceUtils.getScreenWidth());
        int availH = pagerHelper.getAvailableHeight(ResourceUtils.getScreenHeight());

        int pageCount = IconSizeHelper.calcPageCount(
                availW,
                availH,
                IconSizeHelper.getIconWidth(),
                IconSizeHelper.getIconHeight(),
                IconSizeHelper.getGapX(),
                IconSizeHelper.getGapY()
        );

        // 重新生成 IconLayout 数量
        iconLayouts.clear();
        for (int i = 0; i < pageCount; i++) {
            iconLayouts.add(createPageView(i));
        }
        refreshPages(); // 刷新视图
    }

    private void rebuildAdapter() {
        List<View> views = new ArrayList<>();
        // Three real pages produce [copy of page 2, page 0, page 1, page 2, copy of page 0]; a
        // single page gets no copies.
        if (iconLayouts.size() > 1) {
            views.add(createPageView(iconLayouts.size() - 1));
        }
        views.addAll(iconLayouts);
        if (iconLayouts.size() > 1) {
            views.add(createPageView(0));
        }

        adapter = new ViewPagerAdapter(views);
        setAdapter(adapter);

        updateIndicator();
        // Keeps every view attached, loop copies included, so none is destroyed while paging.
        setOffscreenPageLimit(views.size());

        // Keeps an inner position as it is. Unset with several views goes to 1, and unset with a
        // single view goes to 0. Anything else, such as landing on the front copy or an index past
        // the new end, moves to the last real page, for example 3 with 5 views.
        if (currentPage > 0 && currentPage < views.size() - 1) {
            setCurrentItem(currentPage);
        } else if (currentPage < 0 && views.size() > 1) {
            currentPage = 1;
            setCurrentItem(1);
        } else if (currentPage < 0 && views.size() == 1) {
            currentPage = 0;
            setCurrentItem(0);
        } else {
            currentPage = views.size() - 2;
            setCurrentItem(currentPage);
        }
    }

    private void updateIndicator() {
        int count = iconLayouts.size();
        // The indicator is shown, and looping is flagged, only when there is more than one real
        // page.
        int showIndicator = count > 1 ? 1 : 0;
        int looping = iconLayouts.size() > 1 ? 1 : 0;
        if (indicatorView != null) {
            indicatorView.setup(count, showIndicator, looping);
        }
        // Re-applies the current visibility so the overridden setVisibility brings the indicator
        // into line.
        setVisibility(getVisibility());
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Clears a pending jump so a newer selection is not overridden. The 250 ms delay lets the
        // scroll onto a copy settle before the silent jump: with 5 views, landing on 0 jumps to 3,
        // and landing on 4 jumps to 1.
        handler.removeCallbacksAndMessages(null);
        // 循环逻辑
        if (adapter.getCount() > 1 && position == 0) {
            handler.postDelayed(this::scrollToLastReal, 250);
        } else if (adapter.getCount() > 1 && position == adapter.getCount() - 1) {
            handler.postDelayed(this::scrollToFirstReal, 250);
        }
    }

    public IconLayout addIconLayout(IconLayout iconLayout) {
        iconLayouts.add(iconLayout);
        refreshPages();
        return iconLayout;
    }

    public synchronized List<IconLayout> getOriginalViewList() {
        List<IconLayout> list = new ArrayList<>();
        list.addAll(iconLayouts);
        return iconLayouts;
    }

    public IconLayout getPageItemView() {
        // The current item is an adapter position, which matches the indices of getViewList, loop
        // copies included.
        return getPageView(getCurrentItem());
    }

    /**
     * Built from the adapter's views, so it includes the loop copies and is empty before the first
     * adapter is set.
     */
    public List<IconLayout> getViewList() {
        List<IconLayout> list = new ArrayList<>();
        List<View> views = new ArrayList<>();
        if (adapter != null) {
            views.addAll(adapter.getViews());
        }
        for (View view : views) {
            if (view instanceof IconLayout) {
                list.add((IconLayout) view);
            }
        }
        return list;
    }

    public void setHomeListener(HomeFragmentView homeListener) {
        this.homeListener = homeListener;
        for (IconLayout iconLayout : getViewList()) {
            iconLayout.setHomeListener(homeListener);
        }
    }

    public IconLayout getPageView(int currentItem) {
        List<IconLayout> list = getViewList();
        if (currentItem < 0 || currentItem >= list.size()) {
            // An out-of-range index yields a new detached page rather than null, so callers never
            // have to check for null.
            return new IconLayout(getContext(), 0);
        }
        return list.get(currentItem);
    }

    public IconLayout createPageView(int page) {
        IconLayout iconLayout = new IconLayout(getContext(), page);
        iconLayout.setHomeListener(homeListener);
        return iconLayout;
    }

    public void refreshPages() {
        // In edit mode the rebuild is deferred through MenuPageHelper instead of swapping the
        // adapter immediately.
        if (MenuPageHelper.isEditMode) {
            MenuPageHelper.getInstance().scheduleRebuild(this, false, this::rebuildAfterInit);
        } else {
            rebuildAdapter();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recalculates only when both width and height differ from before; the first layout, from
        // 0x0, always qualifies.
        if (w != oldw && h != oldh) {
            requestRecalc();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any new touch cancels a running spring-back, so the page follows the finger from where
        // it stopped.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        float curX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = curX;
                List<IconLayout> viewList = getViewList();
                // The page follows the finger only when there is a single page; with several pages
                // the pager scrolls normally.
                if (viewList.size() == 1) {
                    dragView = viewList.get(0);
                } else {
                    dragView = null;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragView != null) {
                    // Spring-back length is 1.2 ms per pixel of offset with a 200 ms floor: 150 px
                    // gives 200 ms, 500 px gives 600 ms, and an offset of 0 is treated as 200 px,
                    // giving 240 ms.
                    long offsetX = Math.abs((int) dragView.getTranslationX());
                    offsetX = offsetX > 0 ? offsetX : 200;
                    animatorSet = ViewAnimHelper.createSet((long) Math.max(offsetX * 1.2, 200));
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    AnimatorSet.Builder builder = ViewAnimHelper.playProgress(animatorSet);
                    builder.with(ObjectAnimator.ofFloat(dragView, "translationX", dragView.getTranslationX(), 0f));
                    animatorSet.start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    float offsetX = curX - touchStartX;
                    // Resistance factor: a 90-pixel finger move shifts the page by 30 pixels.
                    offsetX /= 3;
                    dragView.setTranslationX(offsetX);
                }
                break;
        }
        // The event still reaches ViewPager's own handling after the translation work.
        return super.onTouchEvent(ev);
    }

    public void refreshItemStates() {
        int currentItem = getCurrentItem();
        resetOtherPages(currentItem);
    }

    public void resetOtherPages(int offsetPage) {
        List<IconLayout> list = getViewList();
        for (int i = 0; i < list.size(); i++) {
            // offsetPage is an adapter position; every other page, loop copies included, is asked
            // to reload.
            if (i != offsetPage) {
                list.get(i).requestReload();
            }
        }
    }

    public void setEdtStatus(boolean status) {
        for (IconLayout iconLayout : getViewList()) {
            iconLayout.setEdtStatus(status);
        }
    }

    public void setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        // The indicator starts hidden and is set up before the visibility sync below decides
        // whether to reset it.
        indicatorView.setVisibility(INVISIBLE);
        indicatorView.bindViewPager(this);
        updateIndicator();
        setVisibility(getVisibility());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // A hidden pager copies its visibility to the indicator, while a visible pager calls reset
        // on the indicator instead of setting its visibility directly.
        if (indicatorView != null && visibility != VISIBLE) {
            indicatorView.setVisibility(visibility);
        } else if (indicatorView != null) {
            indicatorView.reset();
        }
    }


    public void removePage(int offsetPage) {
        // The index refers to the real page list, not to adapter positions with the loop copies.
        iconLayouts.remove(offsetPage);
        refreshPages();
    }

    public void requestRecalc() {
        // Posted to the main thread's queue so the recalculation runs after the current layout
        // pass; before the view has a size, recalcPages returns early and onSizeChanged triggers
        // it again.
        post(this::recalcPages);
    }
}
