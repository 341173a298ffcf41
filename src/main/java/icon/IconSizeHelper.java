/*
 * Gives the home icon grid its sizes, each read from a dimension resource on every call, and turns
 * a page's size into columns, rows, icons per page and a page count. The counting goes through
 * getColumnCount and getRowCount into getPageCapacity. pagesFor then divides the number of stored
 * menu records by that capacity. Several getters are aliases of others (getIconWidth,
 * getItemSpacing, getSpacing, getStartOffset, getItemsPerPage), so each layout can use its own
 * name for the same value. refresh broadcasts the full record list so that listeners redo their
 * layout.
 */
package icon;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;
import app.menu.MenuDataRecordManager;
import pager.ScalablePage;

/**
 * Metrics of the home icon grid (menu/MenuDimens is the navigation menu's). Every home page, the
 * folder view and the collection list lay their icons out in cells of getItemWidth x
 * getItemHeight: within a cell the icon square is inset getIconTopMargin from the top and leaves
 * that much free on the right for the badge or delete button, the title below it. A page fits as
 * many columns and rows as its size allows with at least getGapX / getGapY between cells, and the
 * room left over is shared out between the gaps by the layouts themselves.
 */
public final class IconSizeHelper {

    private IconSizeHelper() {
    }

    public static int getItemWidth() {
        return ResourceUtils.getDimen(R.dimen.dp_70);
    }

    public static int getItemHeight() {
        return ResourceUtils.getDimen(R.dimen.dp_90);
    }

    /** The cell of an icon, as the folder and collection grids name it. */
    public static int getIconWidth() {
        return getItemWidth();
    }

    public static int getIconHeight() {
        return getItemHeight();
    }

    public static int getIconTopMargin() {
        return ResourceUtils.getDimen(R.dimen.dp_10);
    }

    public static int getTitleTextSize() {
        return ResourceUtils.getDimen(R.dimen.dp_12);
    }

    public static int getBadgeSize() {
        return ResourceUtils.getDimen(R.dimen.dp_18);
    }

    public static int getDelButtonSize() {
        return ResourceUtils.getDimen(R.dimen.dp_20);
    }

    /** Least horizontal gap between two cells. */
    public static int getGapX() {
        return ResourceUtils.getDimen(R.dimen.dp_16);
    }

    /** Least vertical gap between two rows. */
    public static int getGapY() {
        return ResourceUtils.getDimen(R.dimen.dp_20);
    }

    public static int getVerticalSpacing() {
        return getGapY();
    }

    public static int getItemSpacing() {
        return getGapY();
    }

    /**
     * Where the first column starts inside the padding. The last cell ends at the right padding
     * with its free badge strip, so starting the grid that strip's width in centres the icons.
     */
    public static int getLeftMargin() {
        return getIconTopMargin();
    }

    public static int getSpacing() {
        return getLeftMargin();
    }

    public static int getStartOffset() {
        return getLeftMargin();
    }

    /** Rows start right at the top padding; the icons are already inset within their cells. */
    public static int getTopMargin() {
        return 0;
    }

    public static int getPagePaddingLeft() {
        return ResourceUtils.getDimen(R.dimen.dp_20);
    }

    public static int getPagePaddingRight() {
        return ResourceUtils.getDimen(R.dimen.dp_20);
    }

    public static int getPagePaddingTop() {
        return ResourceUtils.getDimen(R.dimen.dp_10);
    }

    /** Keeps the band free where IndexView places the page indicator, dp_120 above the bottom. */
    public static int getPagePaddingBottom() {
        return ResourceUtils.getDimen(R.dimen.dp_120);
    }

    /** How many cells fit across width with the given paddings; at least one. */
    public static int getColumnCount(int width, int paddingLeft, int paddingRight) {
        // The left margin is taken off before cells are fitted, since the grid starts that far in
        // from the padding.
        int available = width - paddingLeft - paddingRight - getLeftMargin();
        // Adding one gap to the room makes n cells with n - 1 gaps fit exactly. At 360 wide with
        // paddings of 20 and 20 and a left margin of 10, 310 remain, and (310 + 16) / (70 + 16) =
        // 3: three cells with two gaps take 242, while four would take 328 (values in dp).
        return Math.max(1, (available + getGapX()) / (getItemWidth() + getGapX()));
    }

    /** How many rows fit down height with the given paddings; at least one. */
    public static int getRowCount(int height, int paddingTop, int paddingBottom) {
        int available = height - paddingTop - paddingBottom - getTopMargin();
        // Rows follow the same rule. At 640 high with paddings of 10 and 120, (510 + 20) / (90 +
        // 20) = 4, and four rows with three gaps take 420. The floor of one stops a page that is
        // too small from reporting no room, which pagesFor would otherwise divide by.
        return Math.max(1, (available + getGapY()) / (getItemHeight() + getGapY()));
    }

    /** Columns of a page at its current (or, before layout, the screen's) size. */
    public static int getColumnCount(ScalablePage page) {
        return getColumnCount(page.getViewWidth(), page.getPaddingLeft(), page.getPaddingRight());
    }

    /** Rows of a page at its current (or, before layout, the screen's) size. */
    public static int getRowCount(ScalablePage page) {
        return getRowCount(page.getViewHeight(), page.getPaddingTop(), page.getPaddingBottom());
    }

    /** Icons one page holds at its current (or, before layout, the screen's) size. */
    public static int getPageCapacity(ScalablePage page) {
        return getColumnCount(page.getViewWidth(), page.getPaddingLeft(), page.getPaddingRight())
                * getRowCount(page.getViewHeight(), page.getPaddingTop(), page.getPaddingBottom());
    }

    public static int getItemsPerPage(ScalablePage page) {
        return getPageCapacity(page);
    }

    /** Pages the stored home icons fill at this page's capacity; at least one. */
    public static int getPageCount(ScalablePage page) {
        return pagesFor(getPageCapacity(page));
    }

    /**
     * Pages the stored home icons fill in an area of availWidth x availHeight, for cells of
     * itemWidth x itemHeight with the given least gaps; at least one.
     */
    public static int calcPageCount(int availWidth, int availHeight, int itemWidth, int itemHeight, int gapX, int gapY) {
        // This is the same fitting as getColumnCount and getRowCount, but with sizes and gaps
        // given by the caller and no margin taken off.
        int columns = Math.max(1, (availWidth + gapX) / (itemWidth + gapX));
        int rows = Math.max(1, (availHeight + gapY) / (itemHeight + gapY));
        return pagesFor(columns * rows);
    }

    private static int pagesFor(int capacity) {
        // Every stored record is counted on each call, so the result follows icons added or
        // removed since the last layout.
        int records = MenuDataRecordManager.getInstance().queryAll().size();
        // This is a ceiling division: 25 records at 12 per page give (25 + 11) / 12 = 3 pages. No
        // records give 0, which is raised to one so there is always a page. capacity is at least
        // one because both counts are floored at one.
        return Math.max(1, (records + capacity - 1) / capacity);
    }

    /**
     * The icon cells changed content or size (a todo was added and the todo icon's badge changes,
     * a folder opened): the home page lays its pages out again.
     */
    public static void refresh() {
        // Posts the current record list on the default EventBus, where every subscriber to such a
        // list receives it.
        org.greenrobot.eventbus.EventBus.getDefault().post(MenuDataRecordManager.getInstance().queryAll());
    }
}
