/*
 * Camera-permission callback: when the request reports a grant, it passes its activity and the
 * grant result to ScanLauncher.openCapture, which opens the scanner.
 */
package app.scan;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class CameraPermissionCallback implements OnPermissionCallback {

    public final Activity activity;

    public CameraPermissionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(List permissions, boolean allGranted) {
        ScanLauncher.openCapture(this.activity, permissions, allGranted);
    }
}
