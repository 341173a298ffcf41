/*
 * Static shortcuts for loading a color state list and a drawable from resource ids for a given
 * context.
 */
package app.resources2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Resource Helper
 *
 */
@android.annotation.SuppressLint("RestrictedAPI")
public final class ResourceHelper {
    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private ResourceHelper() {
    }

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int res) {
        return ContextCompat.getColorStateList(context, res);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int res) {
        // Goes through AppCompat's restricted ResourceManagerInternal rather than ContextCompat,
        // which is why the class suppresses the RestrictedAPI lint. The result may be null.
        return ResourceManagerInternal.get().getDrawable(context, res);
    }
}
