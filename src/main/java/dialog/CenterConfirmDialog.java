/*
 * Shows a centered confirmation dialog built on BaseCenterCommonDialog, supplying its message
 * through getContent and its title through getTitle, and running caller-supplied Runnables on
 * cancel and confirm. The two shorter constructors delegate to the four-argument one with null
 * callbacks. showMessage and showTitleAndMessage call show first and only then look up and
 * overwrite the text views.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvivik.baselib.dialog.BaseCenterCommonDialog;

import androidx.annotation.NonNull;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;

/**
 * Confirmation dialog whose title always comes from R.string.tips. Cancel and confirm each run
 * an optional callback, and nothing when it is null.
 */
public class CenterConfirmDialog extends BaseCenterCommonDialog implements View.OnClickListener {

    private Runnable confirmCallback;
    private Runnable cancelCallback;
    private String messageText;

    /**
     * Neither callback is set, so cancel only performs the base cancel and onConfirm does nothing.
     */
    public CenterConfirmDialog(@NonNull Context context, String msg) {
        this(context, msg, null);
    }

    public CenterConfirmDialog(@NonNull Context context, String msg, Runnable confirmCallback) {
        this(context, msg, null, confirmCallback);
    }

    public CenterConfirmDialog(@NonNull Context context, String msg, Runnable cancelCallback, Runnable confirmCallback) {
        super(context);
        this.messageText = msg;
        this.cancelCallback = cancelCallback;
        this.confirmCallback = confirmCallback;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.tips);
    }


    /**
     * Replaces the shown content text only; messageText, which getContent returns, is left
     * unchanged.
     */
    public void showMessage(String msg) {
        super.show();
        TextView msgTv = findViewById(R.id.tv_content);
        msgTv.setText(msg);
    }

    public void showTitleAndMessage(String title, String msg) {
        super.show();
        // Overwrites the title text, so after this call the dialog no longer shows the tips string
        // that getTitle returns.
        TextView msgTv = findViewById(R.id.tv_title);
        TextView subTv = findViewById(R.id.tv_content);
        msgTv.setText(title);
        subTv.setText(msg);
    }

    /**
     * Runs cancelCallback when one was given, then cancels the dialog.
     */
    @Override
    public void cancel() {
        // The callback runs before the base cancel logic, not after it.
        if (cancelCallback != null) {
            cancelCallback.run();
        }
        super.cancel();
    }

    @Override
    public void onConfirm() {
        // Only the callback runs here; nothing in this method dismisses the dialog.
        if (confirmCallback != null) {
            confirmCallback.run();
        }
    }

    @Override
    public String getContent() {
        return messageText;
    }

}
