/*
 * Reports whether the device has a usable network, and whether that network is Wi-Fi. Below
 * Android 6 the answer comes from the legacy NetworkInfo of the active network. From Android 6 it
 * comes from the NetworkCapabilities of the active Network. Each path returns false when the
 * ConnectivityManager, the active network or its details are missing. The no-argument variants
 * take the application context from BaseApplication, so they work where no Context is at hand.
 */
package tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.renvivik.baselib.BaseApplication;

/**
 * Whether the device is online, and whether over Wi-Fi, from the ConnectivityManager's active
 * network.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Returns null when there is no ConnectivityManager or no active network. getActiveNetwork
     * exists only from Android 6, and in this class it is reached only after an SDK check for that
     * level.
     */
    private static NetworkCapabilities activeCapabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /** Before Android 6 there are no capabilities; the active network's info tells. */
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo info = activeInfo(context);
            return info != null && info.isConnected();
        }
        // From Android 6 the network counts as available when it declares the internet capability.
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected() {
        return isNetworkAvailable(BaseApplication.getAppContext());
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo info = activeInfo(context);
            // The legacy path needs both a live connection and the Wi-Fi type, so a connected
            // mobile network returns false.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
