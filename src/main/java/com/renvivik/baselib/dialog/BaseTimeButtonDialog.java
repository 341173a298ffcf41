/*
 * Bottom dialog whose countdown button stays disabled for ten seconds after each show; its label
 * counts down once per second on the main thread, and then the button is enabled with the done
 * text. When shouldCountdown returns false, show jumps straight to the finished state.
 * setCountdownButton must be called before show, because show and run use the button without a
 * null check. When this object is registered as a lifecycle observer, onDestroy removes any
 * pending ticks.
 */
package com.renvivik.baselib.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.image.ResourceUtils;
import core.R;

import androidx.annotation.NonNull;

public abstract class BaseTimeButtonDialog extends BaseNewBottomDialog implements Runnable, LifecycleObserver {
    private TextView countdownButton;
    private final int durationMillis = 10 * 1000;
    private long elapsedMillis = 0;
    private Handler handler = new Handler(Looper.getMainLooper());

    public BaseTimeButtonDialog(@NonNull Context context) {
        super(context);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Without this, a pending tick could still run after the owner is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void run() {
        String text = ResourceUtils.getString(R.string.countdown_done);
        if (elapsedMillis >= durationMillis) {
            countdownButton.setEnabled(true);
            countdownButton.setText(text);
        } else {
            String countdown = String.format(ResourceUtils.getString(R.string.countdown_format), (durationMillis - elapsedMillis) / 1000);
            countdownButton.setText(countdown);
            elapsedMillis += 1000;
            // Trace: the label shows 10 at elapsed 0 and 9 at 1000, down to 1 at 9000; the tick at
            // 10000 enables the button.
            handler.postDelayed(this, 1000);
        }
    }

    @Override
    public void show() {
        super.show();
        if (shouldCountdown()) {
            elapsedMillis = 0;
            // Removing earlier ticks first keeps repeated show calls from running more than one
            // countdown chain.
            handler.removeCallbacksAndMessages(null);
            handler.post(this);
            // The first tick runs later on the main looper, so the button is disabled before any
            // countdown text appears.
            countdownButton.setEnabled(false);
        } else {
            handler.removeCallbacksAndMessages(null);
            // Setting elapsed to the full duration makes run take its enable branch right away.
            elapsedMillis = durationMillis;
            run();
        }
    }

    public void setCountdownButton(TextView countdownButton) {
        this.countdownButton = countdownButton;
    }

    /**
     * 是否需要倒计时
     */
    public boolean shouldCountdown() {
        return true;
    }
}
