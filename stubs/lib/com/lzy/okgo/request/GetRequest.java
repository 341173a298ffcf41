/*
 * Stand-in for OkGo 3's com.lzy.okgo.request.GetRequest (not served by any registry).
 */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * A GET whose params are appended to the url's query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest(okhttp3.Request.Builder builder, Callback<T> callback) {
        HttpUrl httpUrl = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                urlBuilder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}
