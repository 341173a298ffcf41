/*
 * Static pass-throughs: isEmpty goes to TextUtils and substringBefore to FileUtils, so the actual
 * rules live there.
 */
package app.image;

import android.text.TextUtils;

/**
 * String checks shared by the file, URL and device helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Null or "". */
    public static boolean isEmpty(String text) {
        // Only length counts, so " " is not empty.
        return TextUtils.isEmpty(text);
    }

    /** The text before the first separator, or all of it when there is none. */
    public static String substringBefore(String text, String separator) {
        return com.renvivik.mobile.utils.FileUtils.substringBefore(text, separator);
    }
}
