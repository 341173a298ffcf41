/*
 * Carries a page origin through a system permission request. On a grant, it passes the origin, the
 * granted list and the all-granted flag to WebPermissionHandler.dispatchLocationGranted.
 */
package permission;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Holds the origin that asked for the location until the system request returns.
 */
public final class LocationRequestCallback implements OnPermissionCallback {
    public final WebPermissionHandler handler;
    public final String url;

    public LocationRequestCallback(WebPermissionHandler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void onGranted(List<String> granted, boolean all) {
        WebPermissionHandler.dispatchLocationGranted(handler, url, granted, all);
    }
}
