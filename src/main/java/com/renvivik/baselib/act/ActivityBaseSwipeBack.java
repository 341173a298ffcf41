/*
 * Enables swipe-to-go-back when the root view recorded by ActivityBaseStatus is a SwipeBackLayout.
 * onCreate reads that root after the parent has set the content view, turns sliding and swiping
 * on, and registers this activity as the swipe listener. The setters do nothing for any other
 * root, including null.
 */
package com.renvivik.baselib.act;

import android.os.Bundle;
import android.view.ViewGroup;

import swipeback.SwipeBackLayout;
import swipeback.SwipeBackListener;

public abstract class ActivityBaseSwipeBack extends ActivityBarBase implements SwipeBackListener {
    private ViewGroup swipeRoot;

    public ViewGroup getSwipeRoot() {
        return swipeRoot;
    }

    public void setSwipeBackEnabled(boolean enable) {
        if (swipeRoot instanceof SwipeBackLayout) {
            ((SwipeBackLayout) swipeRoot).getSwipeBackHelper().setSwipeBackEnabled(enable);
        }
    }

    public void setSwipeBackSlidable(boolean slidable) {
        if (swipeRoot instanceof SwipeBackLayout) {
            ((SwipeBackLayout) swipeRoot).getSwipeBackHelper().setSwipeBackSlidable(slidable);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which is where ActivityBaseStatus sets the root view.
        swipeRoot = getRootView();
        setSwipeBackSlidable(true);
        setSwipeBackEnabled(true);
        if (swipeRoot instanceof SwipeBackLayout) {
            ((SwipeBackLayout) swipeRoot).getSwipeBackHelper().setSwipeBackListener(this);
        }
    }
}
