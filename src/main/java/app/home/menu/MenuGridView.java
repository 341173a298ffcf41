/*
 * Draws a rounded translucent background and lays out up to four IconContentView children in a
 * two-column grid centered in a dp_36 square. bindRecord clears the children and rebuilds them
 * from the record's menuDataList, one layoutItem call per entry. The constructor adds no children;
 * the first width change in onSizeChanged posts that rebuild, because layoutItem positions
 * children from getWidth and getHeight. setRadiusPercentage stores the corner percentage used by
 * onDraw and new children, and pushes it to existing ones.
 */
package app.home.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;

import androidx.annotation.NonNull;

import icon.IconContentView;

import app.image.ResourceUtils;

public class MenuGridView extends FrameLayout {

    private int radiusPercentage;
    private Paint paint = new Paint();

    private MenuDataRecord record;
    /**
     * spanCount divides the dp_36 square into cells and columnCount maps a child index to row and
     * column; with both at 2, the four allowed children fill a 2x2 grid.
     */
    private int spanCount = 2;
    private int columnCount = 2;
    private boolean labelVisible = false;

    public MenuGridView(@NonNull Context context, MenuDataRecord record, int radiusPercentage, boolean labelVisible) {
        super(context);
        this.radiusPercentage = radiusPercentage;
        this.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        this.record = record;
        this.labelVisible = labelVisible;
    }


    /**
     * Places one child by arrival order: its index is getChildCount before adding, so the caller's
     * order decides the slot. If dp_4 and dp_36 resolve to 4 and 36 pixels, each cell is (36 - 4)
     * / 2 = 16 wide; in a 100 x 80 view the block starts at left 32, top 22, and the third child
     * (index 2, row 1, column 0) lands at left 32, top 22 + 20 = 42.
     */
    private void layoutItem(MenuData data) {

        // 预期项目大小
        int width = getWidth();
        int height = getHeight();
        int padding = ResourceUtils.getDimen(R.dimen.dp_4);
        int rectWSize = ResourceUtils.getDimen(R.dimen.dp_36);
        int backgroundRectMargin = ResourceUtils.getDimen(R.dimen.dp_4);
        int backgroundRectSize = (rectWSize - (spanCount - 1) * backgroundRectMargin)
                / spanCount;
        int leftMargin = (width - rectWSize) / 2;
        // Centering uses the current size, so this must run after the view has been measured; a
        // view narrower or shorter than dp_36 gets negative margins.
        int topMargin = (height - rectWSize) / 2;


        IconContentView itemView =
                new IconContentView(getContext(), data, padding, labelVisible);

        int count = getChildCount();

        LayoutParams params = new LayoutParams(backgroundRectSize, backgroundRectSize);

        int rowIndex = count / columnCount;
        int columnIndex = count % columnCount;
        int spaceSize = backgroundRectSize + backgroundRectMargin;
        params.topMargin = topMargin + rowIndex * spaceSize;
        params.leftMargin = leftMargin + columnIndex * spaceSize;

        itemView.setLayoutParams(params);
        addView(itemView);
        itemView.setRadiusPercentage(this.radiusPercentage);
    }

    /**
     * Rebuilds from the stored record; called from the posted size-change task.
     */
    private void refresh() {
        bindRecord(record);
    }

    public void bindRecord(MenuDataRecord record) {
        // Clearing first restarts getChildCount at zero, which layoutItem relies on for slot
        // positions. A null record or null menuDataList leaves the grid empty, and entries past
        // the fourth are skipped.
        removeAllViews();
        this.record = record;
        if (record != null) {
            if (record.menuDataList != null) {
                for (int i = 0; i < record.menuDataList.size(); i++) {
                    if (i >= 4) {
                        break;
                    }
                    layoutItem(record.menuDataList.get(i));
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(ResourceUtils.getColor(R.color.color_gray_f5f5_60));
        paint.setStyle(Paint.Style.FILL);

        // 定义矩形范围：整个视图的区域
        RectF rect = new RectF(0, 0, getWidth(), getHeight());

        // 设定圆角半径
        float radius = Math.min(getWidth(), getHeight()) * radiusPercentage / 200;

        // 绘制带圆角的矩形
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes rebuild; the first layout reports oldw 0, so any nonzero width
        // triggers the initial build.
        if (w == oldw) {
            return;
        }
        // Posting runs the rebuild as a later UI-thread message instead of adding children inside
        // the size-change callback.
        post(() -> {
            refresh();
        });
    }

    /**
     * Stores the value for later layoutItem and onDraw calls, pushes it to existing
     * IconContentView children, and invalidates so the background is drawn again with the new
     * corners.
     */
    public void setRadiusPercentage(int radiusPercentage) {
        this.radiusPercentage = radiusPercentage;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IconContentView) {
                ((IconContentView) child).setRadiusPercentage(this.radiusPercentage);
            }
        }
        invalidate();
    }
}
