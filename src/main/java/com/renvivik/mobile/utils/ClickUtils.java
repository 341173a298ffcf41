/*
 * Suppresses repeated taps by comparing the current time with a remembered click time. The static
 * check shares one timestamp across every caller and all delays, while each ThrottledClickListener
 * keeps its own timestamp and forwards only clicks spaced more than 500 ms apart.
 */
package com.renvivik.mobile.utils;

import android.view.View;

public class ClickUtils {
    private static long lastClickTime = 0;

    public static boolean isFastClick() {
        return isFastClickWithin(800L);
    }

    public static boolean isFastClickWithin(long delay) {
        // The first call sees lastClickTime 0, so the gap exceeds delay and it returns false; a
        // gap of exactly 0 ms also counts as not fast.
        boolean flag = System.currentTimeMillis() - lastClickTime > 0
                && System.currentTimeMillis() - lastClickTime < delay;
        lastClickTime = System.currentTimeMillis();
        return flag;
    }

    public static void setThrottledClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(new ThrottledClickListener(listener));
        }
    }

    public static class ThrottledClickListener implements View.OnClickListener {
        private static final long CLICK_DELAY = 500;
        private View.OnClickListener delegate;
        private long lastClickTime = 0;

        public ThrottledClickListener(View.OnClickListener listener) {
            this.delegate = listener;
        }

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            boolean isNotFastClick = currentTime - lastClickTime > CLICK_DELAY;
            // The time is recorded even for swallowed clicks, so steady taps 300 ms apart after
            // the first one are all dropped.
            lastClickTime = currentTime;

            if (isNotFastClick && delegate != null) {
                delegate.onClick(v);
            }
        }
    }
}
