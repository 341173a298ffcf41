/*
 * Wraps a Runnable that schedule() posts to the main looper 300 ms later, through a Handler of its
 * own.
 */
package app.anim.icon;

import android.os.Handler;
import android.os.Looper;

// 在主线程上延时执行的任务
public class DelayedTask {
    public Runnable action;
    public Handler handler = new Handler(Looper.getMainLooper());

    public DelayedTask(Runnable action) {
        this.action = action;
    }

    public void schedule() {
        handler.postDelayed(action, 300);
    }
}
