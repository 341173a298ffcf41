/*
 * Opens a downloaded file by passing the context and path unchanged to FileUtils.openFileWithApp.
 */
package com.renvivik.mobile.utils;

import android.content.Context;

/**
 * Opens downloaded files (above all APKs, which the system installer opens).
 */
public final class FileOpener {

    private FileOpener() {
    }

    /** Hands the file to the app that views its type; an APK goes to the package installer. */
    public static void open(Context context, String path) {
        app.storage.FileUtils.openFileWithApp(context, path);
    }

    /**
     * An alias of open with identical behaviour.
     */
    public static void openFile(Context context, String path) {
        open(context, path);
    }
}
