/*
 * Confirmation dialog whose title and content come from the backups_recovery string resources;
 * onConfirm runs the Runnable passed to the constructor, and a null Runnable makes confirming do
 * nothing. Unlike the backup-now dialog, it accepts any Context.
 */
package app.backup.dialog;

import android.content.Context;

import com.renvivik.baselib.dialog.BaseCenterCommonDialog;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import app.image.ResourceUtils;

public class BackupRecoveryDialog extends BaseCenterCommonDialog {

    private Runnable confirmAction;

    public BackupRecoveryDialog(@NonNull Context context, Runnable action) {
        super(context);
        this.confirmAction = action;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.backups_recovery);
    }

    @Override
    public void onConfirm() {
        if (confirmAction != null) {
            confirmAction.run();
        }
    }

    @Override
    public String getContent() {
        return ResourceUtils.getString(R.string.backups_recovery_hint);
    }
}
