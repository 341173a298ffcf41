/*
 * Stand-in for OkGo 3's com.lzy.okgo.request.base.Request (not served by any registry). The call
 * itself is made by OkHttp 3.12.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * Collects url, tag, headers and params, then runs the call asynchronously. Callbacks reach the
 * main thread: onStart first, then onSuccess, or onError for a failed call, HTTP 404 or a 5xx
 * status, or a body that could not be converted. Other statuses count as success.
 */
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        this.headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        this.params.put(key, value);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Builds the OkHttp request for this method, with the collected headers and tag.
     */
    protected abstract okhttp3.Request buildRequest(okhttp3.Request.Builder builder, Callback<T> callback);

    protected Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.set(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * Wraps a body so that each write reports upload progress to the callback on the main thread.
     */
    protected RequestBody withProgress(RequestBody body, Callback<T> callback) {
        return new ProgressRequestBody(body, (current, total) ->
                OkGo.getInstance().getDelivery().post(() -> callback.uploadProgress(new Progress(current, total))));
    }

    @SuppressWarnings("unchecked")
    public void execute(Callback<T> callback) {
        Handler delivery = OkGo.getInstance().getDelivery();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().headers(buildHeaders()).tag(tag);
        okhttp3.Request request = buildRequest(builder, callback);
        delivery.post(() -> callback.onStart((Request<T, ? extends Request>) this));
        Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        // The call is enqueued once, so a timeout goes straight to onError, whereas OkGo enqueues
        // a timed-out call again before it reports the failure.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                delivery.post(() -> callback.onError(Response.error(e, null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    raw.close();
                    // These statuses fail with a plain IOException here, whereas OkGo reports them
                    // with its own HttpException.
                    Exception e = new IOException("HTTP " + code + " " + raw.message());
                    delivery.post(() -> callback.onError(Response.error(e, raw)));
                    return;
                }
                try {
                    T body = callback.convertResponse(raw);
                    if (call.isCanceled()) return;
                    delivery.post(() -> callback.onSuccess(Response.success(body, raw)));
                } catch (Throwable t) {
                    if (call.isCanceled()) return;
                    delivery.post(() -> callback.onError(Response.error(t, raw)));
                }
            }
        });
    }
}
