/*
 * Answers questions about the installed app and about APK files through the PackageManager. Name
 * and code lookups all go through one private helper that turns a missing package into null, and
 * every public method maps that null to "" or 0. The context-free methods use the application
 * context from BaseApplication.
 */
package device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.pm.PackageInfoCompat;

import com.renvivik.baselib.BaseApplication;

/**
 * The installed app's own name, version and package, read from the PackageManager; next to
 * DeviceInfo, which describes the device.
 */
public class AppInfo {

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package info only, which is enough for the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The manifest's versionName, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The manifest's versionCode, or 0 when it cannot be read. */
    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // PackageInfoCompat combines the code's high and low parts into a long on newer platforms
        // and falls back to the int code on older ones.
        return info == null ? 0 : PackageInfoCompat.getLongVersionCode(info);
    }

    /** The first number of the version name: 3 for "3.2.1", 0 when there is none. */
    public static int getMajorVersion(Context context) {
        String name = getVersionName(context);
        int end = 0;
        while (end < name.length() && Character.isDigit(name.charAt(end))) end++;
        return end == 0 ? 0 : Integer.parseInt(name.substring(0, end));
    }

    /** The version name of this app. */
    public static String getVersion() {
        return getVersionName(BaseApplication.getAppContext());
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The app as a product token, "package/version", for the web views that report it. */
    public static String getInfo() {
        Context context = BaseApplication.getAppContext();
        return getPackageName(context) + "/" + getVersionName(context);
    }

    /** The icon of the app in a downloaded APK file, or null when the file is not a readable APK. */
    public static Drawable getApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) return null;
        ApplicationInfo appInfo = info.applicationInfo;
        // loadIcon reads resources from the file at sourceDir, and archive info is not installed,
        // so both paths are pointed at the APK.
        appInfo.sourceDir = apkPath;
        appInfo.publicSourceDir = apkPath;
        return appInfo.loadIcon(pm);
    }
}
