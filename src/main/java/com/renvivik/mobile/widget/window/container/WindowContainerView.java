/*
 * A RecyclerView that shows open browser pages as a two-column grid of thumbnails and keeps
 * PageStack in step with what the user does in the grid. The constructors build the grid and a
 * WindowAdapter that reports item events back to this view, and keep the context as the browser
 * when it is a BrowserAct. That browser's fragment container is captured into bitmaps for new
 * windows and for refreshing the top page's thumbnail. Clicks and closes are applied to PageStack
 * first and then passed to an optional outer listener.
 */
package com.renvivik.mobile.widget.window.container;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.widget.window.WindowItemListener;

import app.browser2.PageStack;
import app.image.BitmapUtils;
import app.image.ResourceUtils;
import windowlist.WindowAdapter;
import windowlist.WindowItem;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.fragment.BrowserChildFragment;

import java.util.ArrayList;
import java.util.List;

public class WindowContainerView extends RecyclerView implements WindowItemListener {
    private WindowAdapter adapter;
    private BrowserAct browser;
    private WindowItemListener itemClickListener;

    public WindowContainerView(@NonNull Context context) {
        this(context, null);
    }

    private void setupLayout(Context context) {
        // GridLayoutManager extends LinearLayoutManager, so it can be stored in this type; the 2
        // is the span count.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        setLayoutManager(mLayoutManager);
        // The adapter field is assigned as it is installed, and the adapter reports item events
        // back to this view.
        setAdapter(adapter = new WindowAdapter(context, this, 2));
        // Only the top padding changes, so the grid starts the status bar's height lower.
        setPadding(getPaddingLeft(), ResourceUtils.getStatusBarHeight(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void onItemClosed(WindowItem item, int position) {
        // When this is the last item, the outer listener's clear() is called, not this view's
        // clear().
        if (adapter.getItemCount() <= 1) {
            if (itemClickListener != null)
                itemClickListener.clear();
        }
        PageStack.getInstance().closePageById(item.pageId);
    }

    @Override
    public void clear() {
        // Removes every item from index 0 before PageStack drops all pages, so the grid shows no
        // stale windows.
        adapter.removeRange(0, adapter.getItemCount());
        PageStack.getInstance().clearAll();
    }

    public WindowAdapter getWindowAdapter() {
        return adapter;
    }

    public void addWindow(String url) {
        // The new item's thumbnail is a snapshot of whatever the fragment container shows at this
        // moment.
        Bitmap bitmap = BitmapUtils.captureView(browser.getFragmentContainer());
        List<WindowItem> list = new ArrayList<>();
        list.add(new WindowItem(url, bitmap));
        adapter.addData(list);
        scrollToBottom();
    }

    public Bitmap refreshCurrentBitmap() {
        if (browser == null) return null;
        // The top page is matched by pageId; only the first matching item is updated, and the
        // bitmap is returned even when nothing matches.
        BrowserChildFragment fragment = PageStack.getInstance().getTopPage();
        Bitmap bitmap = BitmapUtils.captureView(browser.getFragmentContainer());

        for (int i = 0; i < adapter.getData().size(); i++) {
            WindowItem windowItem = adapter.getItem(i);
            String pid = windowItem.pageId;
            if (pid != null && pid.equals(fragment.pageId)) {
                windowItem.bitmap = bitmap;
                adapter.notifyItemChanged(i);
                break;
            }
        }


        return bitmap;
    }

    public void scrollToBottom() {
        // Passes the item count, not the last index, to scrollToIndex.
        scrollToIndex(adapter.getItemCount());
    }

    @Override
    public void onItemClick(WindowItem item, int position, View holderView) {
        stopScroll();
        if (browser != null) {
            PageStack.getInstance().showPageById(item.pageId);
        }
        if (itemClickListener != null)
            itemClickListener.onItemClick(item, position, holderView);
    }

    public void scrollToIndex(int position) {
        // Visible bounds come from the first and last attached children, in adapter layout
        // positions.
        int firstVisiblePosition = getChildLayoutPosition(getChildAt(0));
        int lastVisiblePosition = getChildLayoutPosition(getChildAt(getChildCount() - 1));
        if (position < firstVisiblePosition) {
            // 目标位置在第一个可见 item 之前，直接滚动到该位置
            smoothScrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            // 目标位置在屏幕之内，算出它与屏幕上第一个 item 的偏移量，按偏移量滚动
            int movePosition = position - firstVisiblePosition;
            // For example, with position 6 and the first visible position 4, movePosition is 2,
            // and the list scrolls by child 2's top so that item reaches the top; the bounds check
            // keeps getChildAt in range.
            if (movePosition >= 0 && movePosition < getChildCount()) {
                int top = getChildAt(movePosition).getTop();
                smoothScrollBy(0, top);
            }
        } else {
            // 目标位置在最后一个可见 item 之后，直接滚动到该位置
            smoothScrollToPosition(position);
        }
    }

    public void setItemClickListener(WindowItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public WindowContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setupLayout runs before browser is assigned; the browser stays null when the context is not
     * a BrowserAct.
     */
    public WindowContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context);
        if (context instanceof BrowserAct) browser = (BrowserAct) context;
    }
}
