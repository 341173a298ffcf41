/*
 * The measurements IconSizeHelper needs to fit a page's icon grid: a page index, a default size
 * for use before layout, the current size and the four paddings.
 */
package pager;

/**
 * A home-grid page whose size follows its view once laid out and the screen before that, with
 * the grid's page paddings.
 */
public interface ScalablePage {

    /** The page's index among the real pages. */
    int getPage();

    /** Size to assume before the view is laid out: the screen's. */
    int getDefaultWidth();

    int getDefaultHeight();

    /** The size the page's grid is computed for. */
    int getViewWidth();

    int getViewHeight();

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();
}
