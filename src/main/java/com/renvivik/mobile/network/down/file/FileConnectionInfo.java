/*
 * Carries the opened connection, the request headers sent, a string slot and the callback from the
 * io-thread connection step to main-thread name resolution; DownloadFileHelper fills the cookie
 * slot with script text.
 */
package com.renvivik.mobile.network.down.file;

import java.net.HttpURLConnection;
import java.util.HashMap;

import download.helper.RequestCallback;

public class FileConnectionInfo {

    public HttpURLConnection connection;
    public HashMap<String, String> headers;
    public String cookie;
    public RequestCallback callback;

    public FileConnectionInfo(HttpURLConnection connection, HashMap<String, String> headers, String cookie, RequestCallback callback) {
        this.connection = connection;
        this.headers = headers;
        this.cookie = cookie;
        this.callback = callback;
    }
}
