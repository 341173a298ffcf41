/*
 * Takes a context and a URL and returns a boolean result.
 */
package com.renvivik.qcodelib.activity;

import android.content.Context;

public interface UrlHandler {

    boolean handleUrl(Context context, String url);
}
