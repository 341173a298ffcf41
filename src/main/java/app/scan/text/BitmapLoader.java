/*
 * Callback contract for loading a bitmap from a URL; exactly one of the two result functions is
 * expected to receive the outcome.
 */
package app.scan.text;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface BitmapLoader {

    void loadBitmap(@NotNull String url, @NotNull Function1<? super Bitmap, Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);
}
