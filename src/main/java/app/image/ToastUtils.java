/*
 * Every overload ends in show(Context, String), which shows a short toast; showToast and showText
 * are aliases.
 */
package app.image;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts for messages and string resources.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String msg) {
        // The toast is given the application context, not the caller's.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int resId) {
        // The text is resolved with the caller's context before show is called.
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }
}
