/*
 * Stand-in for OkGo 3's com.lzy.okgo.request.PostRequest (not served by any registry).
 */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST sent as a url-encoded form, or as multipart/form-data once a file part was added; a
 * multipart upload reports its progress through the callback.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return this;
    }

    @Override
    protected okhttp3.Request buildRequest(okhttp3.Request.Builder builder, Callback<T> callback) {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            // A form post gets no progress wrapper here, whereas OkGo wraps every request body and
            // reports upload progress for form posts as well.
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(guessType(file), file));
                }
            }
            // Upload progress is reported for file uploads only.
            body = withProgress(multipart.build(), callback);
        }
        return builder.url(url).post(body).build();
    }

    private static MediaType guessType(File file) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }
}
