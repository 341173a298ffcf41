/*
 * Stand-in for OkGo 3's com.lzy.okgo.callback.StringCallback (not served by any registry).
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import okhttp3.ResponseBody;

/**
 * Reads the body as a String. Only onSuccess must be written; the other hooks are optional for
 * subclasses and do nothing here.
 */
public abstract class StringCallback implements Callback<String> {

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // optional hook for subclasses
    }

    @Override
    public void onError(Response<String> response) {
        Throwable exception = response.getException();
        if (exception != null) exception.printStackTrace();
    }

    @Override
    public void uploadProgress(Progress progress) {
        // optional hook for subclasses
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        try {
            return body.string();
        } finally {
            response.close();
        }
    }
}
