/*
 * Gathers SDK keys as string resource ids, so the values come from each build's resources rather
 * than code.
 */
package config;

import com.renvivik.mobile.R;

/**
 * Resource ids of the keys the analytics and sign-in SDKs are set up with, so a build can carry
 * its own keys in its resources.
 */
public final class ConfigKeys {

    private ConfigKeys() {
    }

    /** The Umeng app key. */
    public static final int umengAppKey = R.string.umeng_app_key;
}
