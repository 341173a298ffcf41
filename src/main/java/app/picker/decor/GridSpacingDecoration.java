/*
 * Gives each item of a grid RecyclerView offsets that share a fixed horizontal spacing across the
 * columns, adds the extra left and right offsets, and puts a top gap on every row after the first.
 * RecyclerView calls getItemOffsets for each item during layout. onDrawOver passes each attached
 * child to drawItemDividers, which works out the same per-column width but paints nothing. Both
 * paths return early when the adapter is null or the item's view type is negative. The two paints
 * only receive their colours in the constructor.
 */
package app.picker.decor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * grid decoration
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    // 设置条目分割线
    private Paint firstPaint = new Paint();
    private Paint secondPaint = new Paint();
    /**
     * Used as a divisor and modulus in the column math, so it must be positive or getItemOffsets
     * throws.
     */
    private int spanCount = 1;
    private int spacing = 0;
    /**
     * Applied as the top offset of items whose position is at least spanCount, that is, every row
     * after the first.
     */
    private int topOffset = 0;
    private int leftOffset = 0;
    private int rightOffset = 0;

    public GridSpacingDecoration(final @ColorInt int firstColor, final int spacing,
                                 final @ColorInt int secondColor,
                                 final int top, final int spanCount) {
        // Delegates with zero extra left and right offsets.
        this(firstColor, spacing, secondColor, top, spanCount, 0, 0);
    }

    public GridSpacingDecoration(final @ColorInt int firstColor, final int spacing,
                                 final @ColorInt int secondColor, final int top,
                                 final int spanCount, final int l, final int r) {
        super();
        this.firstPaint.setColor(firstColor);
        this.secondPaint.setColor(secondColor);
        this.spacing = spacing;
        this.topOffset = top;
        this.spanCount = spanCount;
        this.leftOffset = l;
        this.rightOffset = r;
    }

    // 计算分割线的位置，当前不绘制
    private void drawItemDividers(final RecyclerView parent, final int childIndex,
                                  final Canvas c) {
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter.getItemViewType(childIndex) < 0) {
            return;
        }
        final View child = parent.getChildAt(childIndex);
        final int top = child.getTop();
        final int bottom = child.getBottom();
        final int left = child.getLeft();
        final int right = child.getRight();
        final int i = childIndex % this.spanCount;
        // 这里设计精妙的地方主要是 ((i + 1) * spacing / spanCount) - (i * spacing / spanCount)
        // 这样就巧妙的实现了不同的row中元素保持相同的宽度
        final int divWidth = (i + 1) * this.spacing / this.spanCount
                - i * this.spacing / this.spanCount;
    }

    // 偏移量确定
    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
                  @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        final int childIndex = parent.getChildLayoutPosition(view);
        // A negative adapter.getItemViewType(...) leaves outRect as the superclass set it.
        if (adapter.getItemViewType(childIndex) < 0) {
            return;
        }
        // The column is taken as the layout position modulo spanCount.
        final int i = childIndex % this.spanCount;

        // 这里设计精妙的地方主要是 ((i + 1) * spacing / spanCount) - (i * spacing / spanCount)
        // 这样就巧妙的实现了不同的row中元素保持相同的宽度
        outRect.left = i * this.spacing / this.spanCount;
        outRect.right = this.spacing - (i + 1) * this.spacing / this.spanCount;

        // 左右偏移的的处理
        outRect.left += this.leftOffset;
        outRect.right += this.rightOffset;


        // Items in the first row keep the top value that super.getItemOffsets set.
        if (childIndex >= this.spanCount) {
            outRect.top = this.topOffset;
        }
    }

    @Override
    public void onDrawOver(@NonNull final Canvas c, @NonNull final RecyclerView parent,
                  @NonNull final RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The index passed is the child's index among the attached views, and drawItemDividers
            // uses it both for getChildAt and as the adapter position when it asks for the view
            // type.
            drawItemDividers(parent, i, c);
        }
    }
}
