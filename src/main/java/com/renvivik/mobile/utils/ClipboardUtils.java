/*
 * Puts plain text on the system clipboard through the application context, so callers need no
 * Activity; the clip always carries the fixed label "Label".
 */
package com.renvivik.mobile.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.renvivik.baselib.BaseApplication;

public class ClipboardUtils {
    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }
}
