/*
 * Carries the permissions a page asked for through a system permission request. On a grant, it
 * passes them, together with what was granted and the all-granted flag, to
 * WebPermissionHandler.dispatchPermissionsGranted.
 */
package permission;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Holds the camera or microphone permissions a page asked for until the system request returns.
 */
public final class MediaRequestCallback implements OnPermissionCallback {
    public final WebPermissionHandler handler;
    public final String[] permissions;

    public MediaRequestCallback(WebPermissionHandler handler, String[] permissions) {
        this.handler = handler;
        this.permissions = permissions;
    }

    @Override
    public void onGranted(List<String> granted, boolean all) {
        WebPermissionHandler.dispatchPermissionsGranted(handler, permissions, granted, all);
    }
}
