/*
 * Wraps OkGo GET and POST requests with a shared set of headers and string params. Every request
 * is tagged with a request id, which defaults to the URL, and any pending request with that tag is
 * cancelled first, so only the latest call per tag is in flight. The simpler overloads all funnel
 * into getTaggedWithHeaders or postWithFiles, and POST adds optional multipart file lists. Results
 * go to the caller's OkGo Callback.
 */
package app.web;

import com.renvivik.baselib.BaseApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

import device.AppInfo;
import settings.AppSettings;

/**
 * 网络请求帮助类
 *
 */
public class HttpHelper {

    private static void addHeaders(Request postRequest, HashMap<String, String> headers) {
        HttpHeaders httpHeaders = new HttpHeaders();
        if (headers != null) {
            for (String key : headers.keySet()) {
                httpHeaders.put(key, headers.get(key));
            }
        }
        // The language, client and version headers are put after the caller's headers on every
        // request, with the language taken from the app locale as a tag such as "en-US".
        httpHeaders.put("i-lang", AppSettings.getInstance().getLocale().toLanguageTag());
        httpHeaders.put("i-client", "mobile");
        httpHeaders.put("i-version", AppInfo.getVersionName(BaseApplication.getAppContext()));
        postRequest.headers(httpHeaders);
    }


    private static void addParams(Request request, HashMap<String, String> params) {
        // A null map adds no params; each entry is added as a single string param.
        if (params != null) {
            for (String key : params.keySet()) {
                request.params(key, params.get(key));
            }
        }
    }


    public static final void getTagged(String url, String requestId, HashMap<String, String> params, Callback cb) {
        getTaggedWithHeaders(url, requestId, params, null, cb);
    }


    public static final void getTaggedWithHeaders(String url, String requestId, HashMap<String, String> params, HashMap<String, String> headers, Callback cb) {
        // Cancelling by tag before building the request means two quick calls with the same id
        // leave only the second one running.
        OkGo.getInstance().cancelTag(requestId);
        Request getRequest = OkGo.get(url);
        getRequest.tag(requestId);
        addHeaders(getRequest, headers);
        addParams(getRequest, params);
        getRequest.execute(cb);
    }


    public static final void get(String url, HashMap<String, String> params, Callback cb) {
        // The URL doubles as the tag, so a second GET to the same URL cancels the first, even when
        // its params differ.
        getTagged(url, url, params, cb);
    }

    public static final void getWithHeaders(String url, HashMap<String, String> params, HashMap<String, String> headers, Callback cb) {
        getTaggedWithHeaders(url, url, params, headers, cb);
    }


    public static final void setLoggingEnabled(boolean enabled) {
        if (!enabled) {
            // Only the false case acts: every HttpLoggingInterceptor on the shared client is set
            // to print nothing. Passing true leaves the current level unchanged.
            List<Interceptor> interceptors = OkGo.getInstance().getOkHttpClient().interceptors();
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            for (Interceptor interceptor : interceptors) {
                if (interceptor instanceof HttpLoggingInterceptor) {
                    // 关闭日志打印
                    ((HttpLoggingInterceptor) interceptor).setPrintLevel(HttpLoggingInterceptor.Level.NONE);
                }
            }
        }
    }


    public static final void postTagged(String url, String requestId, HashMap<String, String> params, Callback cb) {
        postTaggedWithHeaders(url, requestId, params, null, cb);
    }


    public static final void postTaggedWithHeaders(String url, String requestId, HashMap<String, String> params, HashMap<String, String> headers, Callback cb) {
        // Passes no files, so a plain POST goes through the same cancel, tag, header and param
        // path as uploads.
        postWithFiles(url, requestId, params, headers, null, cb);
    }

    public static final void postWithFiles(String url, String requestId, HashMap<String, String> params, HashMap<String, String> headers, HashMap<String, List<File>> files, Callback cb) {
        OkGo.getInstance().cancelTag(requestId);
        PostRequest postRequest = OkGo.post(url);
        //添加当前的 tag
        postRequest.tag(requestId);
        addHeaders(postRequest, headers);
        addParams(postRequest, params);
        // Each key may carry several files, which are added under that one field name.
        if (files != null) {
            for (String key : files.keySet()) {
                postRequest.addFileParams(key, files.get(key));
            }
        }
        postRequest.execute(cb);
    }


    public static final void post(String url, HashMap<String, String> params, Callback cb) {
        postTagged(url, url, params, cb);
    }

    public static final void postWithHeaders(String url, HashMap<String, String> params, HashMap<String, String> headers, Callback cb) {
        postTaggedWithHeaders(url, url, params, headers, cb);
    }
}
