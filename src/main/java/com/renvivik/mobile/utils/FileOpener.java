package com.renvivik.mobile.utils;

import android.content.Context;

import java.io.File;

/**
 * Opens downloaded files (above all APKs, which the system installer opens) and empties
 * directories.
 */
public final class FileOpener {

    private FileOpener() {
    }

    /** Hands the file to the app that views its type; an APK goes to the package installer. */
    public static void open(Context context, String path) {
        app.storage.FileUtils.openFileWithApp(context, path);
    }

    public static void openFile(Context context, String path) {
        open(context, path);
    }

    /** Deletes everything inside dir and keeps dir itself. */
    public static void deleteContents(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                app.storage.FileUtils.deleteRecursively(file);
            } else {
                app.storage.FileUtils.deleteFileSafely(file);
            }
        }
    }
}
