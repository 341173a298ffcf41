/*
 * Holds, in protected final fields, what the client of a script page needs: the context, a tag, an
 * app-info string and the page's SyncLocalStore. It adds no overrides of its own, so the fields
 * are there for subclasses.
 */
package com.renvivik.mobile.widget.broswer.webview.script.run;

import android.content.Context;
import android.webkit.WebViewClient;

import permission.SyncLocalStore;

/**
 * Web view client of a page that runs user scripts: scriptRunner is the page's script store, which
 * also gets the first look at every link.
 */
public class ScriptWebViewClient extends WebViewClient {

    protected final Context context;
    protected final String tag;
    protected final String appInfo;
    protected final SyncLocalStore scriptRunner;

    /**
     * Stores the arguments as given, without null checks.
     */
    public ScriptWebViewClient(Context context, String tag, String appInfo, SyncLocalStore scriptRunner) {
        this.context = context;
        this.tag = tag;
        this.appInfo = appInfo;
        this.scriptRunner = scriptRunner;
    }
}
