/*
 * Changes the visibility of several views at once, skipping null entries, and triggers haptic
 * feedback on a single view.
 */
package com.renvivik.mobile.utils;

import android.view.HapticFeedbackConstants;
import android.view.View;

public class ViewUtils {
    // 隐藏多个view
    public static void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                // Any visibility other than GONE, including VISIBLE, becomes INVISIBLE, so this
                // method only hides views; showViews is the one that makes them visible.
                view.setVisibility(visibility != View.GONE ? View.INVISIBLE : View.GONE);
            }
        }
    }

    public static void vibrateFeedback(View view) {
        view.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,  // 震动类型
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                        | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING  // 忽略view与全局设置
        );
    }

    public static void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
