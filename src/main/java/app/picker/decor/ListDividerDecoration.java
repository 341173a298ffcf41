/*
 * Draws lines with one Drawable over a RecyclerView's children, and the orientation picks the
 * pattern. The list modes draw one line between neighbouring children, either horizontal lines
 * below each child or vertical lines at each right edge. The grid modes draw lines that span the
 * whole parent, placed along the first column and the first row. The divider comes from
 * R.drawable.divider unless one is passed in or set later, and a null divider draws nothing. Line
 * thickness is always the drawable's intrinsic height, centred on the child edge it follows. The
 * setters only store values, which the next onDraw reads.
 */
package app.picker.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;

/**
 * list divider decoration
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID_HORIZONTAL = 2;
    public static final int GRID_VERTICAL = 3;
    /**
     * A null value turns onDraw into a no-op.
     */
    private Drawable divider = null;
    /**
     * -1 matches no mode constant, but every constructor overwrites it.
     */
    private int orientation = -1;
    /**
     * Zero by default. drawGridDividers divides by it, so a positive count must be set before a
     * grid orientation draws.
     */
    private int spanCount = 0;
    /**
     * The insets are only read in list mode. They shorten horizontal lines at their ends and pull
     * in the edges of vertical lines.
     */
    private int startInset;
    private int endInset;
    /**
     * Only read for HORIZONTAL: whether one more line is drawn under the last attached child.
     */
    private boolean showLastDivider = false;

    public ListDividerDecoration(final Context context, final int orientation) {
        // Loads the divider through the Resources.getDrawable(int) overload, which takes no theme.
        this(context, orientation, context.getResources().getDrawable(R.drawable.divider));
    }

    public ListDividerDecoration(final Context context, final int orientation,
                                 final Drawable divider) {
        this.divider = divider;
        this.orientation = orientation;
    }

    public ListDividerDecoration(final Context context, final int orientation,
                                 final int spanCount) {
        // Same default divider as above, with a span count for the grid modes.
        this(context, orientation, context.getResources().getDrawable(R.drawable.divider), spanCount);
    }

    public ListDividerDecoration(final Context context, final int orientation,
                                 final Drawable divider, final int spanCount) {
        this.divider = divider;
        this.orientation = orientation;
        this.spanCount = spanCount;
    }

    public void setDivider(final Drawable divider) {
        this.divider = divider;
    }

    public void setStartInset(final int startSpace) {
        this.startInset = startSpace;
    }

    public void setEndInset(final int endSpace) {
        this.endInset = endSpace;
    }

    public void setShowLastDivider(final boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    public void setOrientation(final int orientation) {
        this.orientation = orientation;
    }

    //setOrientation with HORIZONTAL or GRID_HORIZONTAL ; span count is Horizontal size
    //setOrientation with VERTICAL or GRID_VERTICAL ; span count is Vertical size
    public void setSpanCount(final int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent,
                  final RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (this.divider == null) {
            return;
        }
        // Any other orientation value draws nothing.
        if (this.orientation == VERTICAL
                || this.orientation == HORIZONTAL) {
            drawListDividers(c, parent);
        } else if (this.orientation == GRID_VERTICAL
                || this.orientation == GRID_HORIZONTAL) {
            drawGridDividers(c, parent);
        }
    }

    /**
     * 绘制横竖方向的精细线条
     */
    private void drawGridDividers(final Canvas c, final RecyclerView parent) {
        final int childSize = parent.getChildCount();
        // 这里采用矩阵的方式考量
        int rowSize = (childSize / this.spanCount - 1) + (childSize % this.spanCount == 0 ? 0 : 1);//最后一行
        // Used as the thickness in both directions. For example, a height of 4 draws from edge-2
        // to edge+2.
        final int dividerHeight = this.divider.getIntrinsicHeight();

        final View firstChildView = parent.getChildAt(0);

        if (this.orientation == GRID_HORIZONTAL) {
            // Takes the parent's left and right in its own parent's coordinates, so each line
            // spans the RecyclerView's full width.
            final int left = parent.getLeft();

            final int right = parent.getRight();

            // Draws one line under the first child of each row except the last. With 7 children in
            // 3 columns, that means lines under children 0 and 3.
            for (int row = 0; row < rowSize; row++) {
                //画横线(在每列下)
                final View columnChild = parent.getChildAt(row * this.spanCount);
                final int columnChildTop = columnChild.getBottom();
                final int columnChildTopTop = columnChildTop - dividerHeight / 2;
                final int columnChildTopBottom = columnChild.getBottom() + dividerHeight / 2;
                this.divider.setBounds(left, columnChildTopTop, right, columnChildTopBottom);
                this.divider.draw(c);
            }

            //画竖线 (在每行右)
            final int top = parent.getTop();

            final int bottom = parent.getBottom();

            // Draws spanCount-1 full-height lines at the right edges of the first-row children, so
            // no line follows the last column.
            for (int col = 0; col < this.spanCount - 1; col++) {
                final View rowChild = parent.getChildAt(col);
                // 子项少于列数时没有对应的View
                if (rowChild == null) {
                    break;
                }
                final int rowRight = rowChild.getRight();
                final int rowRightLeft = rowRight - dividerHeight / 2;
                final int rowRightRight = rowChild.getRight() + dividerHeight / 2;
                this.divider.setBounds(rowRightLeft, top, rowRightRight, bottom);
                this.divider.draw(c);
            }
        } else if (this.orientation == GRID_VERTICAL) {
            //画竖线 (在每行右)
            final int top = parent.getTop();

            final int bottom = parent.getBottom();

            // The bound is inclusive, so the loop runs rowSize+1 times. It takes children 0,
            // spanCount, 2*spanCount and so on, and draws a full-height line through the right
            // edge of each.
            for (int row = 0; row <= rowSize; row++) {
                final View columnChild = parent.getChildAt(row * this.spanCount);
                final int columnChildRight = columnChild.getRight();
                final int columnChildLeft = columnChildRight - dividerHeight / 2;
                final int columnChildRightRight = columnChild.getRight() + dividerHeight / 2;
                this.divider.setBounds(columnChildLeft, top, columnChildRightRight, bottom);
                this.divider.draw(c);
            }

            // 画横线(在每行下)
            final int left = parent.getLeft();
            final int right = parent.getRight();
            // Unlike the horizontal grid branch, this goes through all spanCount first-row
            // children, so a full-width line is also drawn under the last one.
            for (int col = 0; col < this.spanCount; col++) {
                final View rowChild = parent.getChildAt(col);
                // 子项少于列数时没有对应的View
                if (rowChild == null) {
                    break;
                }
                final int rowChildTop = rowChild.getBottom();
                final int rowChildTopTop = rowChildTop - dividerHeight / 2;
                final int rowChildTopBottom = rowChild.getBottom() + dividerHeight / 2;
                //绘制源区，就是当前列
                this.divider.setBounds(left, rowChildTopTop, right, rowChildTopBottom);
                this.divider.draw(c);
            }
        }
    }

    private void drawListDividers(final Canvas c, final RecyclerView parent) {
        final int childSize = parent.getChildCount();
        // This is null when no child is attached. In the HORIZONTAL branch the loop then does not
        // run and the last-divider check skips it.
        View childView = parent.getChildAt(0);
        final int dividerHeight = this.divider.getIntrinsicHeight();
        if (this.orientation == HORIZONTAL) {
            final int left = parent.getLeft() + this.startInset;

            final int right = parent.getRight() - this.endInset;

            // Each pass draws under child i-1 and then moves on, so n children give n-1 lines
            // between neighbours and childView ends as the last child. With 4 children, lines go
            // under children 0, 1 and 2.
            for (int i = 1; i < childSize; i++) {
                final int top2 = childView.getBottom() - dividerHeight / 2;
                final int bottom2 = childView.getBottom() + dividerHeight / 2;
                this.divider.setBounds(left, top2, right, bottom2);
                this.divider.draw(c);
                childView = parent.getChildAt(i);
            }

            if (this.showLastDivider) {
                if (childView != null) {
                    final int top2 = childView.getBottom() - dividerHeight / 2;
                    final int bottom2 = childView.getBottom() + dividerHeight / 2;
                    this.divider.setBounds(left, top2, right, bottom2);
                    this.divider.draw(c);
                }
            }
        } else if (this.orientation == VERTICAL) {
            // 列表为空时没有子View
            if (childView == null) {
                return;
            }
            // Top and bottom come from the first child only, so every vertical line takes that
            // child's height.
            final int top = childView.getTop();
            final int bottom = childView.getBottom();
            for (int i = 1; i < childSize; i++) {
                // The line sits across the current child's right edge. startInset moves its left
                // side right and endInset moves its right side left, which narrows it.
                final int left = childView.getRight() - dividerHeight / 2 + this.startInset;

                final int right = childView.getRight() + dividerHeight / 2 - this.endInset;

                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);

                childView = parent.getChildAt(i);

            }
        }

    }
}
