/*
 * Every method gets the application context anew through context() and resources(), and nothing is
 * cached, so each call reads the resources as they are at that moment. Many methods are aliases.
 * All dimension getters end in getDimen, and the padding methods end in applyStatusBarPadding,
 * removeStatusBarPadding or applyNavigationBarPadding.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.renvivik.baselib.BaseApplication;

/**
 * Static access to the application's resources and screen metrics, so views, adapters and
 * presenters can read strings, colours and sizes without holding a Context. Resources come from
 * BaseApplication.getAppContext(), which carries the stored locale and font scale.
 *
 * The status-bar helpers give a view a top padding of the status bar's height (the app draws
 * behind a transparent status bar), and remove it again for fullscreen. They set the padding
 * rather than add to it, so calling them twice does not double it.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    private static Context context() {
        return BaseApplication.getAppContext();
    }

    private static Resources resources() {
        return context().getResources();
    }

    public static String getString(@StringRes int resId) {
        return resources().getString(resId);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    /** A dimension resource in whole pixels, rounded as Resources.getDimensionPixelSize does. */
    public static int getDimen(@DimenRes int resId) {
        // Example: 10.4 px rounds to 10 and 10.6 px to 11; a nonzero size smaller than a pixel
        // still gives 1.
        return resources().getDimensionPixelSize(resId);
    }

    /**
     * Alias of getDimen, as are the other dimension methods down to getDimensionPixel.
     */
    public static int getDimension(@DimenRes int resId) {
        return getDimen(resId);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        return getDimen(resId);
    }

    public static int getDimenPx(@DimenRes int resId) {
        return getDimen(resId);
    }

    public static int getDimensionPx(@DimenRes int resId) {
        return getDimen(resId);
    }

    public static int getDimensionPixels(@DimenRes int resId) {
        return getDimen(resId);
    }

    public static int getDimenPixels(@DimenRes int resId) {
        return getDimen(resId);
    }

    public static int getDimensionPixel(@DimenRes int resId) {
        return getDimen(resId);
    }

    /**
     * Width and height come from the display metrics of the application's resources, in pixels.
     */
    public static int getScreenWidth() {
        return resources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return resources().getDisplayMetrics().heightPixels;
    }

    /** The system's status_bar_height, or 0 where the platform declares none. */
    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    /** The system's navigation_bar_height, or 0 where the platform declares none. */
    public static int getNavigationBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    private static int getSystemDimen(String name) {
        Resources res = resources();
        // getIdentifier returns 0 when the platform has no dimen of that name, which gives 0 here.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(float dp) {
        DisplayMetrics metrics = resources().getDisplayMetrics();
        // Example: at density 2.75, 16 dp is 44 px; the result is rounded, not truncated.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int pxToDp(float px) {
        // The inverse of dpToPx: 44 px at density 2.75 gives 16 dp.
        return Math.round(px / resources().getDisplayMetrics().density);
    }

    /** The view's bounds in screen coordinates. */
    public static Rect getViewRect(View view) {
        int[] location = new int[2];
        // getLocationOnScreen gives the top-left corner, and the size comes from layout, so an
        // unmeasured view gives an empty rect at its location.
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** Pads the view's top by the status bar's height, keeping its other paddings. */
    public static void applyStatusBarPadding(View view) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Drops the status-bar top padding again (fullscreen). */
    public static void removeStatusBarPadding(View view) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Pads the view's bottom by the navigation bar's height, keeping its other paddings. */
    public static void applyNavigationBarPadding(View view) {
        if (view == null) return;
        // Like the status-bar padding, this sets the bottom padding instead of adding to it.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), getNavigationBarHeight());
    }

    /**
     * Alias of applyStatusBarPadding. So are the other one-line methods below, except
     * resetContainerStyle, hideView and the two navigation-bar ones.
     */
    public static void adjustStatusBarPadding(View view) {
        applyStatusBarPadding(view);
    }

    public static void fitStatusBar(View view) {
        applyStatusBarPadding(view);
    }

    public static void applyContentLayout(View view) {
        applyStatusBarPadding(view);
    }

    public static void adaptLayout(View view) {
        applyStatusBarPadding(view);
    }

    public static void applyContainerStyle(View view) {
        applyStatusBarPadding(view);
    }

    public static void resetContainerStyle(View view) {
        removeStatusBarPadding(view);
    }

    public static void prepareView(View view) {
        applyStatusBarPadding(view);
    }

    public static void applyContentStyle(View view) {
        applyStatusBarPadding(view);
    }

    public static void applyStyle(View view) {
        applyStatusBarPadding(view);
    }

    /**
     * Takes a TextView but pads it like any other view.
     */
    public static void applyTitleStyle(TextView view) {
        applyStatusBarPadding(view);
    }

    public static void setupView(View view) {
        applyStatusBarPadding(view);
    }

    /** Leaving fullscreen gives the page its status-bar padding back. */
    public static void showView(View view) {
        applyStatusBarPadding(view);
    }

    /** Entering fullscreen lets the page use the status bar's space. */
    public static void hideView(View view) {
        removeStatusBarPadding(view);
    }

    /**
     * Alias of applyNavigationBarPadding, as is applyInsets.
     */
    public static void adaptNavigationBar(View view) {
        applyNavigationBarPadding(view);
    }

    public static void applyInsets(View view) {
        applyNavigationBarPadding(view);
    }
}
