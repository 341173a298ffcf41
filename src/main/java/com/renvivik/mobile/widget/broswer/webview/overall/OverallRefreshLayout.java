/*
 * Builds a vertical list screen from a Builder: an optional header, a content view inside the
 * overallCtr frame, an optional footer over its bottom, and a StatusLayout for empty, error and
 * loading pages. The Builder constructor runs applyBuilder. It inflates a layout with a
 * SmartRefreshLayout when refresh or load-more is enabled, and a plain one otherwise. It also
 * creates a SwipeRecyclerView when no content view was given. The status methods forward to the
 * StatusLayout and do nothing when applyBuilder never ran, as with the two view constructors.
 */
package com.renvivik.mobile.widget.broswer.webview.overall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.picker.decor.ListDividerDecoration;

public class OverallRefreshLayout extends LinearLayout {

    private StatusLayout statusLayout;
    private SwipeRecyclerView recyclerView;
    /**
     * Set only when refresh or load-more was enabled; with both off it stays null.
     */
    public SmartRefreshLayout refreshLayout;

    public OverallRefreshLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Fills in the content view when the builder has none, and writes it back into the builder so
     * applyBuilder can add it like a supplied view.
     */
    private void setupRecyclerView(Builder builder) {
        recyclerView = new SwipeRecyclerView(getContext());
        //添加分割线
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(getContext(), builder.layoutType);
        // dividerResId picks the divider: a negative value removes it, 0 leaves the decoration's
        // own default, and a positive value loads that drawable, keeping the default if loading
        // returns null.
        if (builder.dividerResId < 0) {
            listDividerDecoration.setDivider(null);
        } else if (builder.dividerResId != 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), builder.dividerResId);
            if (null != drawable)
                listDividerDecoration.setDivider(drawable);
        }
        listDividerDecoration.setStartInset(builder.itemSpacingX);
        listDividerDecoration.setEndInset(builder.itemSpacingY);
        listDividerDecoration.setShowLastDivider(builder.showDivider);
        listDividerDecoration.setSpanCount(builder.spanCount);
        recyclerView.addItemDecoration(listDividerDecoration);
        //从切换布局管理器
        RecyclerView.LayoutManager layoutManager = null;
        // Types 0 and 1 get a one-column list and 2 and 3 a grid of spanCount columns. spanCount
        // defaults to 0, so set it to at least 1 for the grid types. Any other type passes a null
        // manager.
        switch (builder.layoutType) {
            case 0:
            case 1:
                layoutManager = new LinearLayoutManager(getContext());
                break;
            case 2:
            case 3:
                layoutManager = new GridLayoutManager(getContext(), builder.spanCount);
                break;
        }
        recyclerView.setLayoutManager(layoutManager);
        builder.setContentView(recyclerView);
    }

    private void applyStatusIds(Builder builder) {
        if (builder.emptyIconId != -1)
            statusLayout.setEmptyIconId(builder.emptyIconId);
        if (builder.emptyTipsId != -1)
            statusLayout.setEmptyTipsId(builder.emptyTipsId);
        if (builder.errorIconId != -1)
            statusLayout.setErrorIconId(builder.errorIconId);
        if (builder.errorTipsId != -1)
            statusLayout.setErrorTipsId(builder.errorTipsId);
        if (builder.loadingIconId != -1)
            statusLayout.setLoadingIconId(builder.loadingIconId);
        if (builder.loadingTipsId != -1)
            statusLayout.setLoadingTipsId(builder.loadingTipsId);
    }

    public void applyBuilder(Builder builder) {
        // Both layouts must hold overallCtr and statusLayout, since the code below looks these up
        // in whichever layout was inflated.
        if (builder.refreshEnabled || builder.loadMoreEnabled) {
            LayoutInflater.from(getContext()).inflate(R.layout.engine_layout_overall, this);
            refreshLayout = findViewById(R.id.refresh_layout);
            refreshLayout.setEnableRefresh(builder.refreshEnabled);
            refreshLayout.setEnableLoadMore(builder.loadMoreEnabled);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.engine_layout_overall_simple, this);
        }

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        setOrientation(LinearLayout.VERTICAL);
        if (builder.headerView != null) {
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Index 0 puts the header above the inflated layout, which was added first.
            addView(builder.headerView, 0, headerParams);
        }

        // Must run before contentLayout is filled, since it supplies builder.contentView.
        if (builder.contentView == null) setupRecyclerView(builder);

        FrameLayout contentLayout = findViewById(R.id.overallCtr);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Index 0 makes the content the bottom-most child of the frame, so views added later, such
        // as the footer, draw over it.
        contentLayout.addView(builder.contentView, 0, contentParams);
        if (builder.footerView != null) {
            FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // The footer overlays the bottom of the content rather than taking space below it.
            footerParams.gravity = Gravity.BOTTOM;
            contentLayout.addView(builder.footerView, footerParams);
        }
        statusLayout = findViewById(R.id.statusLayout);
        // Must follow the statusLayout lookup; ids left at -1 keep StatusLayout's own defaults.
        applyStatusIds(builder);
    }


    public void showEmpty() {
        if (statusLayout != null)
            statusLayout.showEmpty();
    }

    public void showError() {
        if (statusLayout != null)
            statusLayout.showError();
    }

    public void showLoading() {
        if (statusLayout != null)
            statusLayout.showLoading();
    }

    /**
     * Null when a content view was supplied through the builder or when applyBuilder never ran.
     */
    public SwipeRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void hideStatus() {
        if (statusLayout != null)
            statusLayout.hide();
    }

    /**
     * Needs applyBuilder to have run. It must also be called before the first showError, because
     * StatusLayout binds the callback only when it first inflates the error page.
     */
    public void setNetErrorCallback(Runnable run) {
        statusLayout.setNetErrorCallback(run);
    }

    public static class Builder {
        public boolean showDivider;
        public boolean loadMoreEnabled;
        public boolean refreshEnabled;
        public Context context;
        public View headerView;
        public View footerView;
        public View contentView;
        public int itemSpacingY;
        public int itemSpacingX;
        /**
         * -1 means unset. Any other value, including 0, is passed on to StatusLayout, and a 0
         * there makes the page keep its layout's own icon or text.
         */
        public int emptyIconId = -1;
        public int emptyTipsId = -1;
        public int errorIconId = -1;
        public int errorTipsId = -1;
        public int loadingIconId = -1;
        public int loadingTipsId = -1;
        /**
         * Passed to ListDividerDecoration and also picks the layout manager; see setupRecyclerView
         * for the values 0 to 3.
         */
        public int layoutType = 0;
        public int spanCount;
        /**
         * The sign matters: a negative value means no divider, and 0 means the default one.
         */
        public int dividerResId;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call builds a new layout from the current field values. A generated recycler view
         * is stored back into contentView, so a second build reuses that view instead of creating
         * a new one.
         */
        public OverallRefreshLayout build() {
            return new OverallRefreshLayout(this);
        }

        public Builder setLayoutType(int type) {
            layoutType = type;
            return this;
        }

        public Builder setDividerResId(int id) {
            dividerResId = id;
            return this;
        }

        public Builder setSpanCount(int count) {
            spanCount = count;
            return this;
        }

        public Builder setRefreshEnabled(boolean refreshEnabled) {
            this.refreshEnabled = refreshEnabled;
            return this;
        }

        public Builder setLoadMoreEnabled(boolean loadMoreEnabled) {
            this.loadMoreEnabled = loadMoreEnabled;
            return this;
        }

        public Builder setFooterView(View footerView) {
            this.footerView = footerView;
            return this;
        }

        public Builder setHeaderView(View headerView) {
            this.headerView = headerView;
            return this;
        }

        public Builder setEmptyIconId(int emptyIconId) {
            this.emptyIconId = emptyIconId;
            return this;
        }

        public Builder setEmptyTipsId(int emptyTipsId) {
            this.emptyTipsId = emptyTipsId;
            return this;
        }

        public Builder setErrorIconId(int errorIconId) {
            this.errorIconId = errorIconId;
            return this;
        }

        public Builder setErrorTipsId(int errorTipsId) {
            this.errorTipsId = errorTipsId;
            return this;
        }

        public Builder setItemSpacingX(int itemSpacingX) {
            this.itemSpacingX = itemSpacingX;
            return this;
        }

        public Builder setItemSpacingY(int itemSpacingY) {
            this.itemSpacingY = itemSpacingY;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            return this;
        }
    }

    /**
     * The only constructor that calls applyBuilder; the others leave the layout empty.
     */
    public OverallRefreshLayout(Builder builder) {
        super(builder.context);
        applyBuilder(builder);
    }

    public OverallRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
