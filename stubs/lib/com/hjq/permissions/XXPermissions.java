/*
 * Stand-in for XXPermissions (com.hjq.permissions.XXPermissions, not served by any registry),
 * built on the platform's checkSelfPermission and Activity.requestPermissions.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks and requests runtime permissions. A request is sent by a headless fragment on the
 * context's activity; when every permission is already granted the callback is told at once.
 */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && !this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        return permissions == null ? this : permission(permissions.toArray(new String[0]));
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = getDenied(context, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            // Without an activity no system prompt can be shown; the current state is reported.
            reportResult(null, permissions, denied, callback);
            return;
        }
        PermissionFragment.request(activity, new ArrayList<>(permissions), callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    /**
     * Opens the app's details page in the system settings, where the user can grant the
     * permissions by hand.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions argument is ignored in this stub, and the app's details page always
        // opens. XXPermissions itself picks a settings page that fits the permissions it is given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Tells granted ones through onGranted (all false when some are refused) and refused ones
     * through onDenied; never is true when the activity would show no rationale for a refused
     * permission, i.e. the system will not ask again.
     */
    static void reportResult(Activity activity, List<String> requested, List<String> denied, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(requested);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        boolean never = false;
        if (activity != null) {
            for (String permission : denied) {
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                    break;
                }
            }
        }
        callback.onDenied(denied, never);
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
