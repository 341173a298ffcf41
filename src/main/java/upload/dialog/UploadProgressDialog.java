/*
 * Full-screen progress dialog for an upload. It cannot be closed by back or an outside touch, and
 * it shows progress as a percentage in a text view. Its cancel button both closes the dialog and
 * cancels the upload task.
 */
package upload.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.network.upload.UploadCancelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UploadProgressDialog extends UploadDialog implements View.OnClickListener {

    private TextView progressText;

    public UploadProgressDialog(@NonNull Context context, UploadCancelable uploadTask) {
        super(context, uploadTask);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_upload_progress;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With both disabled, the cancel button is the only way to close the dialog from the UI,
        // and that path cancels the task whenever one is set.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        progressText = findViewById(R.id.progress_tv_);
        findViewById(R.id.cancel_upload_button).setOnClickListener(this);

        // Overrides the window attributes so the dialog fills the screen in both directions.
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lay);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The task may be null, in which case the dialog just closes.
        if (uploadTask != null) {
            uploadTask.cancelUpload();
        }
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        // The text view is null until onCreate binds it, so earlier progress calls are dropped; a
        // value of 42 shows as "42%".
        if (progressText != null) {
            progressText.setText(progress + "%");
        }
    }
}
