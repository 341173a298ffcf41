/*
 * Gives fixed sizes for the menu grid, read from dimension resources, which MenuGridLayout
 * combines to place its cells. The grid is always 4 columns by 2 rows, so the most items it can
 * hold is 8. The only value that depends on the view is the width available for cells, which is
 * the view width minus padding on both sides.
 */
package menu;

import android.view.View;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;

public class MenuDimens {

    public static int getItemHeight() {
        return ResourceUtils.getDimen(R.dimen.dp_70);
    }

    public static int getMaxRowCount() {
        return 2;
    }

    /**
     * The view argument is ignored, so the column count stays 4 whatever the screen width.
     */
    public static int getColumnCount(View view) {
        return 4;
    }

    public static int getVerticalGap() {
        return ResourceUtils.getDimen(R.dimen.dp_27);
    }

    public static int getHorizontalPadding() {
        return ResourceUtils.getDimen(R.dimen.dp_20);
    }

    public static int getItemWidth() {
        return ResourceUtils.getDimen(R.dimen.dp_70);
    }

    public static int getMaxItemCount(View view) {
        return getColumnCount(view) * getMaxRowCount();
    }

    public static int getSmallGap() {
        return ResourceUtils.getDimen(R.dimen.dp_10);
    }

    /**
     * This returns 0 or a negative number before the view has been laid out, because getWidth() is
     * then 0.
     */
    public static int getAvailableWidth(View view) {
        return view.getWidth() - getHorizontalPadding() * 2;
    }

}
