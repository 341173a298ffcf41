/*
 * Adds a loading dialog to BaseLifecycleObserver that back presses and outside touches cannot
 * close; the dialog is created only if the view has a Context at construction. setProgressText and
 * dismissProgress post to the main looper, so callers on any thread can show or hide it. onDestroy
 * dismisses and releases the dialog, after which posted requests do nothing.
 */
package com.renvivik.baselib.mvp;

import androidx.lifecycle.LifecycleOwner;

import app.context.ContextProvider;

import com.renvivik.baselib.dialog.LoadProgressDialog;

/**
 * 带有等待弹框的
 */
public class ProgressLifecycleObserver<T extends ContextProvider> extends BaseLifecycleObserver<T> {

    private LoadProgressDialog progressDialog;

    public ProgressLifecycleObserver(T view) {
        super(view);
        if (view != null && view.getContext() != null) {
            progressDialog = new LoadProgressDialog(view.getContext());
            // Cancel and outside touch are both disabled, so the dialog stays up until
            // dismissProgress or onDestroy hides it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Once this is null, show and dismiss requests still queued on the handler find no
            // dialog and do nothing.
            progressDialog = null;
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showProgressText(String message) {
        if (progressDialog != null) {
            // Each call shows the dialog again with the new text, so repeated calls update the
            // message on the dialog that is already showing.
            progressDialog.showWithMessage(message);
        }
    }

    public void dismissProgress() {
        mainHandler.post(this::dismissDialog);
    }

    public void setProgressText(String message) {
        mainHandler.post(() -> showProgressText(message));
    }
}
