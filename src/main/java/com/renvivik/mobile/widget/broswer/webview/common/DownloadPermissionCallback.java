/*
 * Permission callback for a download: keeps the request's user agent, content disposition and
 * headers and, once permissions are granted, hands them together with the granted list and the
 * all-granted flag to CommonDownloadClient.replaceDownloadStatic.
 */
package com.renvivik.mobile.widget.broswer.webview.common;

import com.hjq.permissions.OnPermissionCallback;

import java.util.HashMap;
import java.util.List;

public final class DownloadPermissionCallback implements OnPermissionCallback {
    public final CommonDownloadClient client;
    public final String userAgent;
    public final String contentDisposition;
    public final HashMap headers;

    public DownloadPermissionCallback(CommonDownloadClient client, String userAgent, String contentDisposition, HashMap headers) {
       this.client = client;
       this.userAgent = userAgent;
       this.contentDisposition = contentDisposition;
       this.headers = headers;
    }

    @Override
    public final void onGranted(List permissions, boolean all) {
        CommonDownloadClient.replaceDownloadStatic( client, userAgent, contentDisposition, headers, permissions, all);
    }
}
