/*
 * Stand-in for OkGo 3's com.lzy.okgo.model.Response (not served by any registry).
 */
package com.lzy.okgo.model;

/**
 * The converted body with the raw OkHttp response, or the exception of a failed request.
 */
public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public Throwable getException() {
        return exception;
    }

    /**
     * The HTTP status, or -1 when no response arrived.
     */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
