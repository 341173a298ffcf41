/*
 * Resolves a file name for a URL and, for user-script URLs, parses and registers the script.
 * downloadFile runs connectFollowingRedirects on an io thread, which emits one FileConnectionInfo
 * for the final 200 response; on the main thread the name comes from Content-Disposition, else the
 * URL path, else a query value, else a hashed timestamp plus .bin. The url, name, headers and
 * script text then reach startDownload, which hands the text to loadScript. The FileConnectionInfo
 * cookie slot carries that script text, not a cookie.
 */
package com.renvivik.mobile.network.down.file;

import android.content.Context;
import android.text.TextUtils;

import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.script.mode.ScriptMode;
import com.renvivik.mobile.utils.FileUtils;
import com.renvivik.mobile.utils.url.UrlHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import hash.HashUtils;

import useragent.UserAgentProvider;

import download.helper.RequestCallback;
import download.helper.ScriptCallback;
import download.helper.RequestErrorCallback;

import app.image.Logger2;
import app.image.ToastUtils;
import app.image.ResourceUtils;

import app.userscript.ResponseReader;
import app.userscript.UserScriptParser;

import app.script.ScriptModeManager;

//解析下载文件名及用户脚本
public class DownloadFileHelper {

    private static void handleContentDisposition(FileConnectionInfo fileConnectionInfo) {
        HttpURLConnection connection = fileConnectionInfo.connection;
        HashMap headers = fileConnectionInfo.headers;
        String cookie = fileConnectionInfo.cookie;
        RequestCallback callback = fileConnectionInfo.callback;
        String url = connection.getURL().toString();
        String headerField = connection.getHeaderField("Content-Disposition");
        //根据Header判断是否可以获取
        String fName = parseFileName(headerField);
        if (!TextUtils.isEmpty(fName)) {
            //完成
            callback.onResult(url, fName.replace("%", ""), headers, cookie);
            return;
        }

        //从url中推断文件名
        deriveFileName(fileConnectionInfo);
    }


    private static void logNetworkError(Throwable throwable) {
        Logger2.error("===" + throwable.getMessage());
        ToastUtils.show(BaseApplication.getAppContext(), R.string.error_network_no_tips);
    }

    public static void deriveFileName(FileConnectionInfo fileConnectionInfo) {
        HttpURLConnection connection = fileConnectionInfo.connection;
        HashMap headers = fileConnectionInfo.headers;
        String cookie = fileConnectionInfo.cookie;
        RequestCallback callback = fileConnectionInfo.callback;

        String url = connection.getURL().toString();

        String futureFileName = FileUtils.substringAfterLast(FileUtils.substringBefore(url, "?"), "/");

        if (futureFileName.contains(".")) {
            callback.onResult(url, futureFileName.replace("%", ""), headers, cookie);
            return;
        }

        //3，获取url中的参数
        String queryString = FileUtils.substringAfterLast(url, "?");

        // Each key=value pair is tried in order; pairs that do not split into exactly two parts,
        // such as a=b=c or a bare flag, are skipped. E.g. ?name=a.zip&x=1 yields a.zip when
        // isKnownFileType accepts it, with quotes removed.
        String[] params = queryString.split("&");

        for (String param : params) {
            String[] keyValues = param.split("=");
            if (keyValues.length == 2) {
                String value = keyValues[1];
                if (FileUtils.isKnownFileType(value) && value.contains(".")) {
                    callback.onResult(url, value.replace("\"", "").replace("'", "").replace("%", ""), headers, cookie);
                    return;
                }
            }
        }
        //4，根据当前时间生成一个
        String fileName = HashUtils.hash(String.valueOf(System.currentTimeMillis()));
        callback.onResult(url, (fileName + ".bin").replace("%", ""), headers, cookie);
    }

    /**
     * Only a 200 emits a result. A 301, 302, 303, 307 or 308 recurses with its Location, opening a
     * new connection; any other code errors the emitter.
     */
    private static void connectFollowingRedirects(final String url,
                                                  String cookie,
                                                  RequestCallback callback,
                                                  ObservableEmitter<FileConnectionInfo> emitter) throws Exception {
        if (TextUtils.isEmpty(url)) {
            emitter.onError(new Throwable("url is error"));
            return;
        }
        URL u = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) u.openConnection();
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        // Redirects are followed by hand so each hop's Set-Cookie value can be sent as the cookie
        // on the next request; only the latest hop's value is passed, and it is null when the
        // header is absent.
        connection.setInstanceFollowRedirects(false);
        HashMap<String, String> headers = buildRequestHeaders(url);
        if (!TextUtils.isEmpty(cookie)) {
            headers.put("cookie", cookie);
        }
        for (String key : headers.keySet()) {
            connection.setRequestProperty(key, headers.get(key));
        }
        // getResponseCode sends the request; the headers read later on the main thread come from
        // this already received response.
        int statusCode = connection.getResponseCode();
        if (statusCode == HttpURLConnection.HTTP_OK) {
            //根据url判断是否是脚本文件
            String fileStr = null;
            // Only a final URL ending in .user.js has its body read as text; for other files the
            // body is left unread and the script slot stays null.
            if (url.endsWith(".user.js")) {
                fileStr = ResponseReader.readText(connection);
            }
            emitter.onNext(new FileConnectionInfo(connection, headers, fileStr, callback));
        } else if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP
                || statusCode == HttpURLConnection.HTTP_MOVED_PERM
                || statusCode == HttpURLConnection.HTTP_SEE_OTHER
                || statusCode == 307 || statusCode == 308) {
            String location = connection.getHeaderField("location");
            String refreshCookie = connection.getHeaderField("set-cookie");
            // The recursion re-runs every check on the Location value with a fresh connection, so
            // a redirect without that header ends in the empty-URL error.
            connectFollowingRedirects(location, refreshCookie, callback, emitter);

        } else {
            emitter.onError(new Throwable("requstionCode is " + statusCode));
        }
    }

    private static String parseFileName(String str) {
        if (str == null) {
            return null;
        }
        // Lower-cases the whole header, so the returned name is lower case too. E.g.
        // inline;filename=A.PDF splits into inline and filename=a.pdf, and the second part is
        // stripped to a.pdf; when there are more segments only the second is kept.
        String contentDispositionStr = str.toLowerCase();
        contentDispositionStr = contentDispositionStr.replace("attachment;filename=", "");
        contentDispositionStr = contentDispositionStr.replace("'", "");
        contentDispositionStr = contentDispositionStr.replace("filename*=utf-8", "");
        String[] strArray = contentDispositionStr.split(";");
        if (strArray.length > 1) {
            contentDispositionStr = strArray[1];
            contentDispositionStr = contentDispositionStr.replace("filename=", "");
            contentDispositionStr = contentDispositionStr.replace("%", "");
            contentDispositionStr = contentDispositionStr.replace("\"", "");
        }
        // The result must both pass isKnownFileType and contain a dot; otherwise null makes the
        // caller fall back to URL inference.
        if (FileUtils.isKnownFileType(contentDispositionStr) && contentDispositionStr.contains(".")) {
            return contentDispositionStr;
        } else {
            return null;
        }
    }

    //构建一个请求头
    public static final HashMap<String, String> buildRequestHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("user-agent", UserAgentProvider.getUserAgent());
        // Host is taken from the URL, so each redirect hop gets its own Host value.
        headers.put("Host", UrlHelper.getInstance().getHost(url));
        headers.put("Accept", "*/*");
        return headers;
    }

    public static final void loadScript(final String scriptStr, final String referUrl, ScriptCallback callback) {
        // Parsing runs on an io thread and the callback on the main thread; an empty string or a
        // null parse result goes to onError, and with a null callback results are dropped.
        Observable.<ScriptMode>create(emitter -> {
            if (TextUtils.isEmpty(scriptStr)) {
                emitter.onError(new Throwable("scriptStr is NULL"));
                return;
            }
            ScriptMode scriptMode = UserScriptParser.parseMetadata(scriptStr, referUrl);
            if (scriptMode != null) {
                emitter.onNext(scriptMode);
            } else {
                emitter.onError(new Throwable("create scriptMode is NULL"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(scriptMode -> {
            if (callback != null) {
                callback.onScriptLoaded(scriptMode);
            }
        }, throwable -> {
            if (callback != null) {
                callback.onError(throwable);
            }
        });
    }

    private static void startDownload(Context context, RequestErrorCallback errorCallback, String url, String fileName, HashMap headers, String script) {
        // The start_down toast appears only when script text was read.
        if (!TextUtils.isEmpty(script)) {
            ToastUtils.showText(context, ResourceUtils.getString(R.string.start_down));
        }
        // For ordinary files script is null, so loadScript always errors and
        // errorCallback.onRequestFailed is the only place that receives url, fileName and headers.
        DownloadFileHelper.loadScript(script, url, new ScriptCallback() {
            @Override
            public void onScriptLoaded(ScriptMode scriptMode) {
                ScriptModeManager.getInstance().add(scriptMode);
            }

            @Override
            public void onError(Throwable throwable) {
                if (errorCallback != null) {
                    errorCallback.onRequestFailed(url, fileName, headers, script, throwable);
                }
            }
        });
    }

    private static void connectWithoutCookie(String url, RequestCallback callback, ObservableEmitter emitter) throws Throwable {
        connectFollowingRedirects(url, null, callback, emitter);
    }

    private static void handleConnection(FileConnectionInfo fileConnectionInfo) throws Throwable {
        handleContentDisposition(fileConnectionInfo);
    }

    private static void handleConnectionError(Throwable throwable) throws Throwable {
        logNetworkError(throwable);
    }

    public static void downloadFile(Context context, String url, RequestErrorCallback errorCallback) {
        fetchFile(url, (url2, fileName, headers, script) -> startDownload(context, errorCallback, url2, fileName, headers, script));
    }

    private static void fetchFile(String url, RequestCallback callback) {
        // Errors from the connection step, and exceptions thrown by the main-thread handler under
        // RxJava's lambda observer, go to logNetworkError, which shows a generic network toast.
        Observable.<FileConnectionInfo>create(emitter -> connectWithoutCookie(url, callback, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fileConnectionInfo -> handleConnection(fileConnectionInfo), throwable -> handleConnectionError(throwable));
    }
}
