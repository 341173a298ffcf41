/*
 * Adapts ViewPager's page-change callbacks to a PageChangeListener, passing on only selections and
 * leaving scroll events to the empty base methods.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Connects a PageChangeListener to a ViewPager: each page the pager settles on is passed on.
 */
public class ViewPagerBinder extends ViewPager.SimpleOnPageChangeListener {

    private final PageChangeListener listener;

    public ViewPagerBinder(ViewPager viewPager, PageChangeListener listener) {
        this.listener = listener;
        // Registers itself at construction and is never removed again.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageSelected(position);
    }
}
