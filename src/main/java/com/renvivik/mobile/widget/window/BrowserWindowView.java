package com.renvivik.mobile.widget.window;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.bottom.BottomWindowView;
import com.renvivik.mobile.widget.window.container.WindowContainerView;

import app.browser2.PageStack;
import app.image.ResourceUtils;
import app.storage.FileUtils;
import app.storage.PathUtils;
import windowlist.WindowItem;

import java.util.Collections;
import java.util.List;

/**
 * The page switcher: a grid of the open pages above a bar with back, new page and delete all.
 * It also keeps the list of open pages: a page is recorded when it binds its views and dropped
 * when PageStack removes it, so the grid holds one cell a page in the order they were opened.
 */
public class BrowserWindowView extends LinearLayout implements WindowItemListener, View.OnClickListener {
    private WindowContainerView containerView;
    private BottomWindowView bottomWindowView;

    public BrowserWindowView(@NonNull Context context) {
        this(context, null);
    }

    public BrowserWindowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(ResourceUtils.getColor(R.color.color_gray_f5f5));
        // The grid takes weight 1 with zero height, so it fills everything above the 48dp bar.
        containerView = new WindowContainerView(context);
        containerView.setItemClickListener(this);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bottomWindowView = new BottomWindowView(context);
        bottomWindowView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        addView(bottomWindowView, new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimenPx(R.dimen.dp_48)));
        bottomWindowView.getBackIvButton().setOnClickListener(this);
        bottomWindowView.getAddIvButton().setOnClickListener(this);
        // The label appears after the first tap on the delete-all icon; tapping it confirms.
        bottomWindowView.getDelTvButton().setOnClickListener(this);
    }

    public BottomWindowView getBottomWindowView() {
        return bottomWindowView;
    }

    public WindowContainerView getContainerView() {
        return containerView;
    }

    /**
     * Adds a cell for a page the grid does not list yet; pages rebuilt at start are recorded too.
     */
    public void recordVisit(String pageId) {
        // A page already listed is skipped, so recording the same page twice keeps a single cell.
        if (indexOf(pageId) >= 0) return;
        // The cell starts with no picture; reset loads its snapshot from the page's file.
        WindowItem item = new WindowItem(null, null);
        item.pageId = pageId;
        containerView.getWindowAdapter().addData(Collections.singletonList(item));
    }

    /**
     * Drops a closed page's cell and its saved snapshot.
     */
    public void removePage(String pageId) {
        int index = indexOf(pageId);
        if (index >= 0) {
            containerView.getWindowAdapter().removeItem(index);
        }
        // The snapshot file is deleted even when the page had no cell.
        FileUtils.deleteFile(PathUtils.getIconFilePath(pageId));
    }

    /**
     * Opens the switcher: the shown page gets a fresh snapshot, the others the one saved when they
     * were hidden.
     */
    public void reset() {
        for (WindowItem item : containerView.getWindowAdapter().getData()) {
            // decodeFile gives null when a page has no snapshot file, so that cell shows no
            // picture.
            item.bitmap = BitmapFactory.decodeFile(PathUtils.getIconFilePath(item.pageId));
        }
        containerView.getWindowAdapter().notifyDataSetChanged();
        // The grid refreshes the current page's picture after the saved ones are loaded, so the
        // current page does not keep the older file.
        containerView.refreshCurrentBitmap();
        bottomWindowView.layoutDelAllText();
        setVisibility(VISIBLE);
        // The grid lays its cells out only once shown, and scrolling reads the laid-out cells.
        containerView.post(containerView::scrollToBottom);
    }

    private int indexOf(String pageId) {
        // A linear search by page id; a null id never matches and gives -1.
        List<WindowItem> items = containerView.getWindowAdapter().getData();
        for (int i = 0; i < items.size(); i++) {
            if (pageId != null && pageId.equals(items.get(i).pageId)) return i;
        }
        return -1;
    }

    @Override
    public void onItemClick(WindowItem item, int position, View holderView) {
        // PageStack has already shown the page; the switcher only steps aside.
        setVisibility(GONE);
    }

    @Override
    public void onItemClosed(WindowItem item, int position) {
        removePage(item.pageId);
    }

    @Override
    public void clear() {
        // Every page is gone; PageStack opens a new home page behind the switcher.
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // The back button only hides the switcher and leaves every page as it was.
        if (v == bottomWindowView.getBackIvButton()) {
            setVisibility(GONE);
        } else if (v == bottomWindowView.getAddIvButton()) {
            setVisibility(GONE);
            // The switcher is hidden before the new home page is added.
            PageStack.getInstance().addHomePage();
        } else if (v == bottomWindowView.getDelTvButton()) {
            // The grid is emptied first; clear then hides the switcher.
            containerView.clear();
            // As when the last cell is closed, the new home page is shown.
            clear();
        }
    }
}
