/*
 * Keeps the app's font size as one of five fixed values stored in SimplePrefs under FONT_SIZE_KEY.
 * Reads fall back to the normal size 48, and getScale and getProgress express the stored size
 * relative to it. setFontSize writes a value and asks the application to reapply font scaling. The
 * class also lazily loads and caches a bold typeface from the app assets, and builds labeled size
 * options.
 */
package app.fontsize;

import android.graphics.Typeface;

import storage.prefs.SimplePrefs;

import com.renvivik.baselib.BaseApplication;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class FontSizeManager {
    private static FontSizeManager instance;
    /**
     * The five allowed sizes; sizeNormal is the divisor for getScale.
     */
    private float sizeSmall = 36;
    private float sizeMedium = 42;
    private float sizeNormal = 48;
    private float sizeLarge = 54;
    private float sizeHuge = 72;
    public static final String FONT_SIZE_KEY_NAME = "FONT_SIZE_KEY";

    public static final synchronized FontSizeManager getInstance() {
        if (instance == null) {
            instance = new FontSizeManager();
        }
        return instance;
    }

    private Typeface boldTypeface;

    public FontSizeManager() {

    }

    public Typeface getBoldTypeface() {
        // Loaded from the asset on the first call and reused afterwards.
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(
                    BaseApplication.getAppContext().getAssets(),
                    "Poppins-Bold.ttf");
        }
        return boldTypeface;
    }

    private Typeface defaultTypeface;

    public float getScale() {
        // For a stored 54, the scale is 54 / 48 = 1.125; it ranges from 0.75 for small to 1.5 for
        // huge.
        return getCurrentFontSize() / sizeNormal;
    }

    public float getCurrentFontSize() {
        // Values are compared exactly as floats, so a stored value is kept only if it equals one
        // of the five sizes.
        float currentSize = SimplePrefs.getInstance().getFloat(FONT_SIZE_KEY_NAME, sizeNormal);
        // Any stored value that is not one of the known sizes falls back to the normal size
        if (currentSize != sizeSmall) {
            if (currentSize != sizeMedium) {
                if (currentSize != sizeNormal) {
                    if (currentSize != sizeLarge) {
                        if (currentSize != sizeHuge) {
                            currentSize = sizeNormal;
                        }
                    }
                }
            }
        }
        return currentSize;

    }

    public List<FontSizeOption> getFontSizeOptions() {
        List<FontSizeOption> options = new ArrayList<>();
        String small = ResourceUtils.getString(R.string.font_size_small);
        String medium = ResourceUtils.getString(R.string.font_size_medium);
        String normal = ResourceUtils.getString(R.string.font_size_normal);
        String large = ResourceUtils.getString(R.string.font_size_large);
        String huge = ResourceUtils.getString(R.string.font_size_huge);
        options.add(new FontSizeOption(small, sizeSmall));
        options.add(new FontSizeOption(medium, sizeMedium));
        options.add(new FontSizeOption(normal, sizeNormal));
        options.add(new FontSizeOption(large, sizeLarge));
        options.add(new FontSizeOption(huge, sizeHuge));
        return options;
    }

    public int getProgress() {
        // The cast truncates, so the five sizes give 75, 87, 100, 112 and 150.
        return (int) (getScale() * 100);
    }

    public void setFontSize(float size) {
        // Any float is stored without checking; a value outside the five sizes is read back later
        // as 48.
        SimplePrefs.getInstance().putFloat(FONT_SIZE_KEY_NAME, size);
        BaseApplication.applyLocaleAndFontScale();
    }

}
