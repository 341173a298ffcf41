/*
 * idle runs the main looper over a fixed stretch of its clock, while until waits for a condition
 * under a ten-second real-time limit. until first runs what is already due, then alternates a 20
 * ms real sleep, which gives other threads time to post, with 20 ms of looper time, which runs
 * what they posted.
 */
package com.renvivik.mobile;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the main looper until a condition holds: answers from the local server arrive on OkHttp's
 * threads and are posted to the main thread, as are results of work on Rx's io threads.
 */
public final class Await {
    private Await() {
    }

    /** Runs the main looper as its clock moves on by the given time, so posts due by then run. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            // Passing the deadline throws AssertionError, so a wait that never ends fails the test
            // just as a failed check would.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
            // the looper's clock moves on too, so delayed posts (debounces, frames) come due
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
