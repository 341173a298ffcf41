/*
 * Stand-in for Umeng's com.umeng.analytics.MobclickAgent (not served by any registry). Nothing is
 * collected or sent: the settings are only recorded.
 */
package com.umeng.analytics;

/**
 * Records whether crashes are caught and how pages are collected.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO,
        MANUAL,
        LEGACY_AUTO,
        LEGACY_MANUAL
    }

    private static boolean catchUncaughtExceptions = true;
    private static PageMode pageMode = PageMode.AUTO;

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
