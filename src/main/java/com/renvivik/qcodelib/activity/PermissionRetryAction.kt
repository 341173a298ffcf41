/*
 * Function object given to showTip; each tap opens the permission settings page for the denied
 * permissions.
 */
package com.renvivik.qcodelib.activity

import com.hjq.permissions.XXPermissions

internal class PermissionRetryAction(
    private val activity: CaptureActivity,
    private val permissions: MutableList<String>
) : () -> Unit {

    override fun invoke() {
        XXPermissions.startPermissionActivity(activity.context, permissions)
    }
}
