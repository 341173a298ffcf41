/*
 * Network callback for a bind request. On any reply it first closes the progress indicator. It
 * then either toasts the failure message, or tells the view which bind finished by passing back
 * the bind type it was built with.
 */
package com.renvivik.mobile.mvp.callback.bind;

import com.renvivik.baselib.BaseApplication;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.network.JsonCallBack;

import app.mvp.PresenterView;

import app.model.list.OperationResult;

import app.image.ToastUtils;

public class BindCallBack<T extends OperationResult> extends JsonCallBack<T> {
    private ProgressLifecycleObserver lifecycleObserver;
    private PresenterView listener;
    private Object bindType;

    public BindCallBack(ProgressLifecycleObserver lifecycleObserver, PresenterView listener, Object bindType) {
        this.lifecycleObserver = lifecycleObserver;
        this.listener = listener;
        this.bindType = bindType;
    }

    /**
     * Without an observer there is no view context, so the toast falls back to the application
     * context.
     */
    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        if (null != lifecycleObserver) {
            lifecycleObserver.dismissProgress();
            ToastUtils.show(lifecycleObserver.view.getContext(), msg);
        } else {
            ToastUtils.show(BaseApplication.getAppContext(), msg);
        }
    }

    /**
     * The parsed body is ignored; success is reported only by handing bindType to showData.
     */
    @Override
    public void onData(T object, Integer id) {
        if (null != lifecycleObserver) {
            lifecycleObserver.dismissProgress();
        }
        if (null != listener) {
            listener.showData(bindType);
        }
    }
}
