/*
 * Shows a CenterConfirmDialog for each certificate error and routes its two buttons to
 * SslErrorCallback as false or true. It remembers the dialog on screen and that dialog's handler,
 * so a new error can first close the old question and cancel its load.
 */
package ssl;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;
import dialog.CenterConfirmDialog;

/**
 * Asks whether to go on to a page whose certificate failed, and passes the answer to the
 * callback: confirm allows it, cancel refuses it.
 */
public class SslErrorDialog {

    private final Context context;
    private final SslErrorCallback callback;
    private CenterConfirmDialog dialog;
    private SslErrorHandler pendingHandler;

    public SslErrorDialog(Context context, SslErrorCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** One question at a time: a dialog still open for an earlier error is replaced. */
    public void show(SslErrorHandler handler, SslError error) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // The load behind the replaced question is refused directly through its handler's
            // cancel.
            pendingHandler.cancel();
        }
        pendingHandler = handler;
        // Each lambda captures this call's handler and error, so an answer always reaches the
        // error it was asked about.
        dialog = new CenterConfirmDialog(context, ResourceUtils.getString(R.string.ssl_error_tips),
                () -> callback.onSslDecision(handler, error, false),
                () -> callback.onSslDecision(handler, error, true));
        dialog.show();
    }
}
