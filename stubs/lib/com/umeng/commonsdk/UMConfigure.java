/*
 * Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (not served by any registry). Analytics are
 * not sent anywhere: the settings are only recorded.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Records the analytics setup the app asks for; with logging enabled it is also logged.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    private static final String TAG = "UMConfigure";

    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static boolean initialized;
    private static boolean logEnabled;
    private static boolean processEvent;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        log("preInit channel=" + channel);
    }

    /**
     * Context and pushSecret are ignored, and nothing is started; Umeng's init starts its SDK with
     * them.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        initialized = true;
        log("init channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
        log("processEvent=" + enabled);
    }

    public static boolean isInit() {
        return initialized;
    }

    private static void log(String message) {
        if (logEnabled) Log.d(TAG, message);
    }
}
