/*
 * Keeps one KeyboardHeightWatcher per Activity in a static map, attached to that activity's decor
 * view, so all its listeners share one layout callback. addListener creates and attaches the
 * watcher the first time it is used. removeListener only takes out one listener.
 * unregisterListener detaches the watcher and removes the map entry, which must happen to stop the
 * callbacks. Show and hide requests are posted to the main looper and end in InputMethodManager
 * calls.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

import app.image.Logger2;
import app.image.ResourceUtils;

public class KeyboardUtils {
    /**
     * The map is keyed by Activity instance, and an entry stays until unregisterListener is called
     * for that activity.
     */
    private static final HashMap<Activity, KeyboardHeightWatcher> ACTIVITY_WATCHERS = new HashMap<>();

    public static void addListener(Activity activity, KeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        KeyboardHeightWatcher watcher = ACTIVITY_WATCHERS.get(activity);
        if (watcher == null) {
            // The constructor adds the first listener itself, so there is no separate addListener
            // call here.
            watcher = new KeyboardHeightWatcher(decorView, listener);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(watcher);
            ACTIVITY_WATCHERS.put(activity, watcher);
        } else {
            watcher.addListener(listener);
        }
    }

    public static void removeListener(Activity activity, KeyboardListener listener) {
        KeyboardHeightWatcher watcher = ACTIVITY_WATCHERS.get(activity);
        if (watcher != null) {
            watcher.removeListener(listener);
        }
    }

    public static void unregisterListener(Activity activity) {
        final KeyboardHeightWatcher watcher = ACTIVITY_WATCHERS.get(activity);
        // The decor view is read before the null check, so the activity must not be null.
        final View decorView = activity.getWindow().getDecorView();
        if (watcher != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
            ACTIVITY_WATCHERS.remove(activity);
        }
    }

    /**
     * 设置点击关闭键盘
     */
    public static void bindCloseClick(View clickView) {
        if (clickView != null) {
            // This replaces any click listener the view already had.
            clickView.setOnClickListener(v -> onCloseClicked(v));
        }
    }
//点击关闭
    private static void onCloseClicked(View clickView) {
        Logger2.e("==``setClickCloseView");
        hideKeyboardDelayed(clickView);
    }

    /**
     * 手动隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        // Activities that are already finishing are skipped.
        if (activity == null || activity.isFinishing()) return;
        hideKeyboardDelayed(activity.getWindow().getDecorView());
    }

    /**
     * 在主线程隐藏键盘
     */
    public static void hideKeyboardDelayed(View clickView) {
        if (clickView == null) return;
        // Posting to the main looper lets any thread call this method. The hide runs after the
        // work already queued on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> hideSoftInput(clickView));
    }

    /**
     * 获取键盘状态
     */
    public static boolean isKeyboardShowing(Activity activity) {
        if(activity == null){
            return false;
        }
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Example: with a screen height of 2400 and a visible frame of 2300, the difference is
        // 100, so the result is false. A frame of 1500 gives 900, so the result is true.
        final int screenHeight = ResourceUtils.getScreenHeight();
        final int heightDifference = screenHeight - r.height();
        return heightDifference > 200;
    }


    /**
     * 显示键盘
     */
    public static void showKeyboard(Context mContext,View clickView) {
        new Handler(Looper.getMainLooper()).post(() -> showSoftInput2(clickView));
    }


    private static void showSoftInput2(View view) {
        // The view is made focusable and given focus before the input method manager is asked to
        // show the keyboard for it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示键盘
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏键盘
     */
    private static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
