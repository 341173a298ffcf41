/*
 * Base for the app's dialogs: subclasses supply a layout id and may override the gravity and the
 * width ratio. onCreate sizes the window from these values, inflates the layout into contentView
 * and sets it as the content. The dialog registers itself as its own dismiss listener, so any
 * listener a caller passes is stored and called from onDismiss, and every dismiss also hides the
 * keyboard of the current activity. setTriggerView wires a view so that clicking it shows the
 * dialog.
 */
package com.renvivik.baselib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.keyboard.KeyboardUtils;
import app.ui.ActivityStack;
import app.image.ResourceUtils;
import core.R;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * Set only when the constructor's context is an Activity; otherwise it stays null.
     */
    public Activity activity;
    public View triggerView;
    public View contentView;

    @LayoutRes
    public abstract int getLayoutId();


    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 弹框所占的宽度比
     */
    public double getWidthRatio() {
        return 0.8;
    }


    public BaseDialog(@NonNull Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }


    /**
     * Caller-supplied listener, called from onDismiss; the framework-level listener is always this
     * dialog.
     */
    private DialogInterface.OnDismissListener dismissListener;


    private void onTriggerClick(View v) {
        show();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setPadding(15, 0, 15, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        double widthRatio = getWidthRatio();
        // A ratio of 0 or below falls back to full width. For example, 0.8 on a screen 1080 pixels
        // wide gives a width of 864.
        if (widthRatio > 0) {
            attributes.width = (int) (ResourceUtils.getScreenWidth() * widthRatio);
        } else {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        getWindow().setAttributes(attributes);
        getWindow().setBackgroundDrawableResource(R.color.dialog_background);
        getWindow().setGravity(getGravity());

        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        // Thanks to the override below, registering this instance does not overwrite a listener a
        // caller stored earlier.
        setOnDismissListener(this);
        setContentView(contentView);
        // Clearing these flags lets the window take focus, so text inputs in the dialog can bring
        // up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        // The keyboard is hidden on the activity that ActivityStack reports as current, not on the
        // activity field.
        KeyboardUtils.hideKeyboard(ActivityStack.getInstance().getCurrentActivity());
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // The argument is stored only when it is some other object, so a call with this (as
        // onCreate makes) keeps the caller's listener. A call with null clears it.
        super.setOnDismissListener(this);
        if (listener != this) {
            dismissListener = listener;
        }
    }


    public void setTriggerView(View triggerView) {
        this.triggerView = triggerView;
        if (this.triggerView != null) {
            this.triggerView.setOnClickListener(this::onTriggerClick);
        }
    }
}
