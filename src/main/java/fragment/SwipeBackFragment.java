/*
 * After each bind, turns off swipe-back and edge swipe when the root view is a SwipeBackLayout.
 * Subclasses can turn them back on through the two setters.
 */
package fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import swipeback.SwipeBackLayout;

public abstract class SwipeBackFragment extends StatefulFragment {
    private ViewGroup swipeBackLayout;

    @Override
    public void bindViews(Bundle savedInstanceState, View contentView) {
        super.bindViews(savedInstanceState, contentView);
        swipeBackLayout = getRootView();
        setSwipeBackEnabled(false);
        setEdgeSwipeEnabled(false);
    }

    public void setEdgeSwipeEnabled(boolean enable) {
        // For any other root type, both setters do nothing.
        if (swipeBackLayout instanceof SwipeBackLayout) {
            ((SwipeBackLayout) swipeBackLayout).getSwipeBackHelper().setEdgeSwipeEnabled(enable);
        }
    }

    public void setSwipeBackEnabled(boolean enable) {
        if (swipeBackLayout instanceof SwipeBackLayout) {
            ((SwipeBackLayout) swipeBackLayout).getSwipeBackHelper().setSwipeBackEnabled(enable);
        }
    }
}
