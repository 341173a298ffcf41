/*
 * Static touch and menu hooks that HitResultView forwards its events to. Every method body here is
 * empty, so a forwarded call has no effect.
 */
package com.renvivik.mobile.widget.broswer.webview.hitresult;

/**
 * <p>
 * HitResultMenu 接口默认行为工具类
 * </p>
 */
public final class HitResultDefaults {


    public static void onTouchStart(HitResultMenu menu, float x, float y, String url) {
    }

    public static void onLongPress(HitResultMenu menu, float x, float y, String url) {
    }

    public static void showMenu(HitResultMenu menu, float x, float y, String url) {
    }

    public static void onDoubleTap(HitResultMenu menu, float x, float y, String url) {

    }

    public static void onTouchEnd(HitResultMenu menu, float x, float y, String url) {
    }

    public static void onScroll(HitResultMenu menu, float x, float y, String url) {
    }


}
