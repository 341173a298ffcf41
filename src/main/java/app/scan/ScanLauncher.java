/*
 * Entry points for QR scanning. bindScanClick makes a view request the camera permission. The
 * grant reaches openCapture through CameraPermissionCallback, and startCapture sets a
 * QrScanCallback as the scanner's static result handler before starting CaptureActivity.
 */
package app.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.qcodelib.activity.CaptureActivity;

import java.util.List;

public class ScanLauncher {

    private static void startCapture(Activity activity, List permissions, boolean all) {
        // Only a BrowserAct supplies a login presenter; from any other activity, login codes fall
        // through to URL or text handling.
        if (activity instanceof BrowserAct) {
            CaptureActivity.Companion.setResultCallback(new QrScanCallback(((BrowserAct) activity).getLoginPresenter()));
        } else {
            CaptureActivity.Companion.setResultCallback(new QrScanCallback(null));
        }
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

    private static void onScanClick(Activity activity, View v) {
        requestCameraScan(activity);
    }

    public static void requestCameraScan(Activity activity) {
        // A null activity is ignored, so no permission request is made.
        if (activity == null) {
            return;
        }
        XXPermissions.with(activity).permission(Manifest.permission.CAMERA).request(new CameraPermissionCallback(activity));
    }

    public static void bindScanClick(Activity activity, View scanView) {
        scanView.setOnClickListener(view -> onScanClick(activity, view));
    }

    public static void openCapture(Activity activity, List permissions, boolean all) {
        startCapture(activity, permissions, all);
    }
}
