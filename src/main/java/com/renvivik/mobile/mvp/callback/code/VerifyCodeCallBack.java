/*
 * Callback for a code verification request. On failure it closes progress and toasts the message
 * when a view is available. On success it closes progress and asks the home view to refresh.
 */
package com.renvivik.mobile.mvp.callback.code;

import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.network.JsonCallBack;

import app.model.list.OperationResult;

import app.image.ToastUtils;

import app.base.HomeView;

public class VerifyCodeCallBack<T extends OperationResult> extends JsonCallBack<T> {
    private ProgressLifecycleObserver lifecycleObserver;
    private HomeView listener;

    public VerifyCodeCallBack(ProgressLifecycleObserver lifecycleObserver, HomeView listener) {
        this.lifecycleObserver = lifecycleObserver;
        this.listener = listener;
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        if (null != lifecycleObserver) {
            lifecycleObserver.dismissProgress();
        }
        // The toast needs the observer's view for a context, so no message is shown when either is
        // missing.
        if (null != lifecycleObserver && null != lifecycleObserver.view) {
            ToastUtils.show(lifecycleObserver.view.getContext(), msg);
        }
    }

    @Override
    public void onData(T object, Integer id) {
        lifecycleObserver.dismissProgress();
        if (null != listener) {
            listener.onRefresh();
        }
    }
}
