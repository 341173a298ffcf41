/*
 * Base for centred upload dialogs, holding the upload's cancel handle for subclasses; setProgress
 * does nothing unless a subclass overrides it.
 */
package upload.dialog;

import android.content.Context;

import com.renvivik.baselib.dialog.BaseCenterDialog;
import com.renvivik.mobile.network.upload.UploadCancelable;

import androidx.annotation.NonNull;

public abstract class UploadDialog extends BaseCenterDialog {
    public UploadCancelable uploadTask;

    public UploadDialog(@NonNull Context context, UploadCancelable uploadTask) {
        super(context);
        this.uploadTask = uploadTask;
    }

    public void setProgress(int progress) {
    }
}
