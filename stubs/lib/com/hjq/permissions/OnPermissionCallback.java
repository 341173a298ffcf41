/*
 * Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (not served by any registry).
 */
package com.hjq.permissions;

import java.util.List;

/**
 * Result of a permission request: onGranted with the granted ones (all tells whether every one
 * was), onDenied with the refused ones (never tells whether the system will no longer ask).
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
        // optional hook: a refusal needs no handling by default
    }
}
