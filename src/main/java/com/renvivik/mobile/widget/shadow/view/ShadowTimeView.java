/*
 * Shadow linear layout that starts hidden and, on each show call, appears for 1500 ms before
 * hiding itself through its own run method.
 */
package com.renvivik.mobile.widget.shadow.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ShadowTimeView extends ShadowLinearLayout implements Runnable {
    /**
     * Posts to the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler(Looper.myLooper());

    public ShadowTimeView(Context context) {
        this(context, null);
    }

    public ShadowTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hidden from construction until show is called.
        setVisibility(View.GONE);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        // After release the handler is null, so show must not be called again.
        handler = null;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Dropping pending callbacks restarts the 1500 ms timer, so repeated show calls extend the
        // display time.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, 1500);
    }

    @Override
    public void run() {
        setVisibility(View.GONE);
    }
}
