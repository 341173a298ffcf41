/*
 * Stand-in for OkGo 3 (com.lzy.okgo.OkGo), which no registry serves. It hands every request on to
 * OkHttp 3.12 and keeps only the members the app calls.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Holds the shared OkHttpClient and the main-thread handler that callbacks are posted to.
 */
public class OkGo {
    private static final long DEFAULT_TIMEOUT_SECONDS = 60;
    private static volatile OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private Application context;
    private OkHttpClient okHttpClient;

    private OkGo() {
    }

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) {
                    instance = new OkGo();
                }
            }
        }
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * Keeps the application and builds the default client (with a logging interceptor that
     * HttpHelper.setLoggingEnabled can silence).
     */
    public OkGo init(Application app) {
        this.context = app;
        getOkHttpClient();
        return this;
    }

    /**
     * Returns null until init has run, whereas OkGo's getContext throws and asks for init to be
     * called first.
     */
    public Application getContext() {
        return context;
    }

    /**
     * A client is built on first use, so requests also work when init was not called.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor("OkGo");
            logging.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /**
     * Cancels every queued or running call whose tag equals the given one; a null tag matches
     * nothing. Cancelled calls report no callback.
     */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
