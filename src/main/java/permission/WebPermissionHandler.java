/*
 * Turns web permission requests into Android permission checks: a WebPermissionDialog built in the
 * constructor asks the user first, then XXPermissions checks or requests the permissions, and the
 * outcome goes to the ResultReporter. Media requests report through onResult with the permission
 * array, and location requests report through onNavigate with a URL key. When a system request is
 * needed, a MediaRequestCallback or LocationRequestCallback receives this handler, and the static
 * dispatch methods route back into the private notify methods.
 */
package permission;

import android.content.Context;

import app.browser3.ResultReporter;
import com.hjq.permissions.XXPermissions;
import com.renvivik.mobile.dialog.browser.permission.WebPermissionDialog;

import java.util.List;

/**
 * 权限处理器
 */
public class WebPermissionHandler {
    private Context context;

    private ResultReporter callback;

    /**
     * Suffixes that requestMediaPermission compares against the uppercased end of the requested
     * resource string.
     */
    private final String audioCaptureKey = "AUDIO_CAPTURE", videoCaptureKey = "VIDEO_CAPTURE";

    private final String recordAudioPermission = "android.permission.RECORD_AUDIO";
    private final String cameraPermission = "android.permission.CAMERA";
    private final String fineLocationPermission = "android.permission.ACCESS_FINE_LOCATION";
    private final String coarseLocationPermission = "android.permission.ACCESS_COARSE_LOCATION";
    private final String[] locationPermissions = new String[]{fineLocationPermission, coarseLocationPermission};

    private WebPermissionDialog dialog;

    public WebPermissionHandler(Context context, ResultReporter callback) {
        this.context = context;
        this.callback = callback;
        this.dialog = new WebPermissionDialog(context);
    }

    public void requestAudioPermission(String... asPermissions) {
        // Acts only for exactly one element equal to RECORD_AUDIO that is already granted; it
        // never shows the dialog or requests, so other input produces no callback.
        if (asPermissions != null && asPermissions.length == 1 && asPermissions[0].equals(recordAudioPermission)) {
            if (XXPermissions.isGranted(context, recordAudioPermission)) {
                callback.onResult(true, asPermissions);
            }
        }
    }

    public void requestMediaPermission(String sKey, String[] asPermissions) {
        if (asPermissions == null || asPermissions.length != 1) return;
        String sValue = asPermissions[0];
        // Uppercasing first makes the match case-insensitive, so a value ending in audio_capture
        // maps to RECORD_AUDIO; a value matching neither suffix is ignored.
        if (sValue.toUpperCase().endsWith(audioCaptureKey)) {
            requestPermissionsWithDialog(sKey, recordAudioPermission);
        } else if (sValue.toUpperCase().endsWith(videoCaptureKey)) {
            requestPermissionsWithDialog(sKey, cameraPermission);
        }
    }

    public void requestLocationPermission(String sKey, String urlKey) {
        dialog.requestPermissions(sKey, result -> requestLocation(urlKey, result),
                fineLocationPermission, coarseLocationPermission);
    }

    public void notifyLocationGranted(String urlKey) {
        // Checks both location permissions without prompting; if they are not reported granted,
        // nothing is reported.
        if (XXPermissions.isGranted(context, coarseLocationPermission, fineLocationPermission)) {
            callback.onNavigate(urlKey, true, false);
        }
    }

    // ---- private methods ----

    private void requestPermissionsWithDialog(String sKey, String... asPermissions) {
        // The same array is shown in the dialog, then checked or requested, and finally reported
        // back.
        dialog.requestPermissions(sKey, result -> requestPermissions(asPermissions, result), asPermissions);
    }

    private void requestPermissions(String[] asPermissions, boolean isAllowUse) {
        // A refusal in the dialog reports false without touching the system permission state.
        if (!isAllowUse) {
            callback.onResult(false, asPermissions);
            return;
        }
        // Permissions already held report true at once and skip the system request.
        if (XXPermissions.isGranted(context, asPermissions)) {
            callback.onResult(true, asPermissions);
        } else {
            XXPermissions.with(context)
                    .permission(asPermissions)
                    .request(new MediaRequestCallback(this, asPermissions));
        }
    }

    /**
     * Reports true with the original array; the granted list and the all-granted flag do not
     * change the outcome.
     */
    private void notifyPermissionsGranted(String[] asPermissions, List<String> aiPermissions, boolean isAllGranted) {
        callback.onResult(true, asPermissions);
    }

    private void requestLocation(String sURL, boolean isAllowUse) {
        if (!isAllowUse) {
            callback.onNavigate(sURL, false, false);
            return;
        }

        if (XXPermissions.isGranted(context, fineLocationPermission, coarseLocationPermission)) {
            callback.onNavigate(sURL, true, false);
        } else {
            XXPermissions
                    .with(context)
                    .permission(locationPermissions)
                    .request(new LocationRequestCallback(this, sURL));
        }
    }

    /**
     * Reached through dispatchLocationGranted; it reports the URL key as allowed whatever the list
     * or flag hold.
     */
    private void notifyAudioGranted(String s, List<String> list, boolean granted) {
        callback.onNavigate(s, true, false);
    }

    // Entry points used by the permission request callbacks
    public static void dispatchLocationGranted(WebPermissionHandler handler, String s, List<String> list, boolean granted) {
        handler.notifyAudioGranted(s, list, granted);
    }

    public static void dispatchPermissionsGranted(WebPermissionHandler handler, String[] asPermissions, List<String> list, boolean isAllGranted) {
        handler.notifyPermissionsGranted(asPermissions, list, isAllGranted);
    }
}
