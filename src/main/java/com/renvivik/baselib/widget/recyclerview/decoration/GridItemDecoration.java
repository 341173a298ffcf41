/*
 * Adds fixed gaps around every item of a RecyclerView and, when a color is given, paints those
 * gaps with a solid ColorDrawable. The Builder collects the four gap sizes, the color and
 * includeEdge, then passes them to the constructor. getItemOffsets reserves the same left, top,
 * right and bottom insets for each laid-out item. onDrawOver paints horizontal strips above and
 * below each child and vertical strips to its left and right. Helper methods read the layout
 * manager to find the span count and whether a position lies in the last line.
 */
package com.renvivik.baselib.widget.recyclerview.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Stays null when no color was given; onDrawOver checks this before either draw pass.
     */
    private Drawable divider; // 分隔线图片
    /**
     * Inset sizes in pixels, used both as item offsets and as strip thicknesses.
     */
    private int left; // 左边宽度
    private int top; // 顶部宽度
    private int right; // 右边宽度
    private int bottom; // 底部宽度

    private boolean includeEdge; // item是否包含边缘，true为包含

    /**
     * 构造器模式设置参数
     */
    public static class Builder {
        private Context context;
        private Resources resources;
        private boolean includeEdge;

        private int left;
        private int top;
        private int right;
        private int bottom;

        /**
         * -1 means no color was chosen; build() passes it through, and the constructor then
         * creates no divider.
         */
        private int color = -1;

        public Builder(Context context) {
            this.context = context;
            resources = context.getResources();
            includeEdge = true;

            color = -1;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(left, top, right, bottom, color, includeEdge);
        }

        public Builder setBottom(int bottom) {
            this.bottom = bottom;
            return this;
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setColorResource(@ColorRes int color) {
            // Resolves the resource through the builder's context and stores it in the same field
            // as setColor, so the last call of either one wins.
            return setColor(ContextCompat.getColor(context, color));
        }

        /**
         * Sets top and bottom to one value; a later setTop or setBottom overrides just that side.
         */
        public Builder setVertical(int vertical) {
            setTop(vertical);
            setBottom(vertical);
            return this;
        }

        public Builder setHorizontal(int horizontal) {
            setLeft(horizontal);
            setRight(horizontal);
            return this;
        }

        public Builder setLeft(int left) {
            this.left = left;
            return this;
        }

        public Builder setRight(int right) {
            this.right = right;
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public Builder setTop(int top) {
            this.top = top;
            return this;
        }
    }

    public GridItemDecoration(int left, int top, int right, int bottom, int color, boolean includeEdge) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.includeEdge = includeEdge;

        // Any color other than -1 builds the divider; -1 leaves it null, which turns drawing off
        // but keeps the offsets.
        if (color != -1) {
            divider = new ColorDrawable(color);
        }
    }

    /**
     * Paints a band of height top just above each child's top margin and a band of height bottom
     * starting at the child's bottom edge. Both span the child plus its side margins and the left
     * and right gaps. Example: child left 100, right 300, no margins, left 8, right 8 gives x from
     * 92 to 308.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int left = child.getLeft() - params.leftMargin - this.left;
            final int right = child.getRight() + params.rightMargin + this.right;
            final int top = child.getTop() - params.topMargin - this.top;
            final int bottom = top + this.top;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);

            final int bottomTop = child.getBottom();
            final int bottomBottom = bottomTop + this.bottom;
            divider.setBounds(left, bottomTop, right, bottomBottom);
            divider.draw(canvas);
        }

    }

    /**
     * Paints a band of width left just outside each child's left margin and a band of width right
     * starting at the child's right edge. Both run from the top gap to the bottom gap. Example:
     * child top 50, bottom 150, no margins, top 10, bottom 10 gives y from 40 to 160.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getLeft() - params.leftMargin - this.left;
            final int right = left + this.left;
            final int top = child.getTop() - params.topMargin - this.top;
            final int bottom = child.getBottom() + params.bottomMargin + this.bottom;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);

            final int rightLeft = child.getRight();
            final int rightRight = rightLeft + this.right;
            divider.setBounds(rightLeft, top, rightRight, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Returns the span count of a grid or staggered grid layout manager, or -1 for any other
     * layout manager.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 判断是否是最后一行
     */

    private boolean isLastRow(int curPosition, int spanCount, int childCount) {
        // When the count fills the last row, the last row is the final spanCount positions;
        // otherwise it is only the remainder. Example: 10 items in 3 spans leaves remainder 1, so
        // only position 9 counts; 9 items gives positions 6 to 8.
        return childCount % spanCount == 0 ? curPosition >= childCount - spanCount : curPosition >= childCount - childCount % spanCount;
    }

    private boolean isLastLineItem(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                return isLastRow(pos, spanCount, childCount);
            } else {
                // For a horizontal staggered grid, an item is last in its line when pos + 1 is a
                // multiple of spanCount, e.g. positions 2, 5 and 8 with 3 spans.
                return (pos + 1) % spanCount == 0;
            }
        }

        // Linear and other layout managers never report a last-line item.
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 列数
        int spanCount = getSpanCount(parent);

        RecyclerView.Adapter adapter = parent.getAdapter();
        // item总数
        int childCount = adapter.getItemCount();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

        // A negative lp.getViewLayoutPosition() skips setting the insets for this view.
        if (lp.getViewLayoutPosition() < 0) {
            return;
        }

        // Every item gets the same insets, whatever its position or span.
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            // drawable为空，直接返回不画分割线
            return;
        }

        //绘制水平分割线
        drawHorizontal(c, parent);
        //绘制垂直分割线
        drawVertical(c, parent);
    }
}
