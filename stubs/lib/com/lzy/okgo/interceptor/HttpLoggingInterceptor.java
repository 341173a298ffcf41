/*
 * Stand-in for OkGo 3's com.lzy.okgo.interceptor.HttpLoggingInterceptor (not served by any
 * registry), an OkHttp interceptor that logs each exchange.
 */
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs requests and responses under the given tag; how much depends on the print level, and NONE
 * logs nothing.
 */
public class HttpLoggingInterceptor implements Interceptor {
    private static final long MAX_BODY_LOG = 64 * 1024;

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    private final String tag;
    private volatile Level printLevel = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        this.printLevel = level == null ? Level.NONE : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = printLevel;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        // Writes through android.util.Log at debug level, whereas OkGo's interceptor logs through
        // a java.util.logging Logger at its set colour level.
        Log.d(tag, "--> " + request.method() + " " + request.url());
        if (level == Level.HEADERS || level == Level.BODY) {
            Log.d(tag, request.headers().toString());
        }
        // Multipart bodies (files) are not copied into the log.
        if (level == Level.BODY && request.body() != null && request.body().contentLength() <= MAX_BODY_LOG
                && (request.body().contentType() == null || !"multipart".equals(request.body().contentType().type()))) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.d(tag, buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        Log.d(tag, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level == Level.HEADERS || level == Level.BODY) {
            Log.d(tag, response.headers().toString());
        }
        if (level == Level.BODY) {
            Log.d(tag, response.peekBody(MAX_BODY_LOG).string());
        }
        return response;
    }
}
