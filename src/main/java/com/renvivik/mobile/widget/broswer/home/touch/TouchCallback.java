/*
 * Single-method callback signalled when a touch action has completed.
 */
package com.renvivik.mobile.widget.broswer.home.touch;

public interface TouchCallback {
    /**
     * 动作完成回调
     */
    void onComplete();

}
