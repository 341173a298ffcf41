/*
 * Stand-in for OkGo 3's com.lzy.okgo.callback.Callback (not served by any registry).
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Result hooks of a request. convertResponse runs on OkHttp's thread; the others on the main thread.
 */
public interface Callback<T> {

    /**
     * Has no onFinish, onCacheSuccess or downloadProgress, unlike OkGo's Callback.
     */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void uploadProgress(Progress progress);

    /**
     * Turns the raw OkHttp response into the body type handed to onSuccess.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
