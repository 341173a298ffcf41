package tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.renvivik.baselib.BaseApplication;

/**
 * Whether the device is online, and whether over Wi-Fi, from the ConnectivityManager's active
 * network.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkCapabilities activeCapabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetworkAvailable(Context context) {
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
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
