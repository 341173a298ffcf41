/*
 * A single callback through which a page owner learns the newly selected pager position.
 */
package pager;

/**
 * Told which page of a pager became the selected one; ViewPagerBinder connects it to a pager.
 */
public interface PageChangeListener {

    void onPageSelected(int position);
}
