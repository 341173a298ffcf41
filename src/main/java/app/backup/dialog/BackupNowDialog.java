/*
 * Confirmation dialog whose title and content come from the backups_now string resources;
 * onConfirm runs the Runnable passed to the constructor, and a null Runnable makes confirming do
 * nothing. It takes an Activity, which it hands to the base dialog.
 */
package app.backup.dialog;

import android.app.Activity;

import com.renvivik.baselib.dialog.BaseCenterCommonDialog;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import app.image.ResourceUtils;

public class BackupNowDialog extends BaseCenterCommonDialog {

    private Runnable confirmAction;

    public BackupNowDialog(@NonNull Activity context, Runnable action) {
        super(context);
        this.confirmAction = action;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.backups_now);
    }

    @Override
    public void onConfirm() {
        if (confirmAction != null) {
            confirmAction.run();
        }
    }

    @Override
    public String getContent() {
        return ResourceUtils.getString(R.string.backups_now_hint);
    }
}
