/*
 * Fires a long-press signal once a press has lasted 500 ms. start posts this runnable to the
 * main-thread handler, cancel drops it, and run reports LONG to the listener and then switches
 * MenuPageHelper into edit mode. start always cancels first, so calling it again restarts the full
 * 500 ms instead of queuing a second run.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.event;

import android.os.Handler;
import android.os.Looper;

import com.renvivik.mobile.widget.broswer.home.touch.TouchEventListener;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.home.touch.type.TouchEventType;

public class LongPressTimer implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TouchEventListener listener;
    private static final long LONG_PRESS_DELAY_MS = 500;

    public LongPressTimer(TouchEventListener lis) {
        this.listener = lis;
    }

    public void start() {
        cancel();
        handler.postDelayed(this, LONG_PRESS_DELAY_MS);
    }

    public void cancel() {
        // Passing null clears every post on this timer's own handler, and in this code that
        // handler is only given this runnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void run() {
        if (listener != null) listener.onEvent(TouchEventType.LONG);
        // Edit mode starts even when there is no listener.
        MenuPageHelper.getInstance().setEditMode(true);
    }
}
