/*
 * Template for a centered confirm/cancel dialog: subclasses supply the title, the content text and
 * the confirm action, and may override the button labels. onCreate runs after the base class has
 * set the content view, then fills the four text views from the getters and sends both button
 * clicks to onClick. onClick always dismisses first, then calls onConfirm or cancel depending on
 * which view id was clicked.
 */
package com.renvivik.baselib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.image.ResourceUtils;
import core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseCenterCommonDialog extends BaseCenterDialog implements View.OnClickListener {

    public BaseCenterCommonDialog(@NonNull Context context) {
        super(context);
    }

    public abstract String getContent();


    public abstract void onConfirm();

    /**
     * Delegates to the framework cancel. onClick has already dismissed the dialog before calling
     * this, so an override does not need to dismiss.
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    public String getCancelText() {
        return ResourceUtils.getString(R.string.cancel);
    }

    public String getConfirmText() {
        return ResourceUtils.getString(R.string.confirm);
    }


    @Override
    public int getLayoutId() {
        // The layout must contain tv_title, tv_content, tv_cancel and tv_confirm, because onCreate
        // looks each one up and calls setText on it without a null check.
        return R.layout.layout_common_dialog;
    }

    public abstract String getTitle();

    @Override
    public void onClick(View v) {
        // The dismiss happens before the callback runs, so onConfirm and cancel both run while the
        // dialog is already closing.
        dismiss();
        if (v.getId() == R.id.tv_confirm) {
            //confirm
            onConfirm();
        } else if (v.getId() == R.id.tv_cancel) {
            //cancel
            cancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This must come first: the base onCreate inflates the layout and sets it as the content
        // view, and before that findViewById would find nothing.
        super.onCreate(savedInstanceState);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        tvTitle.setText(getTitle());
        tvContent.setText(getContent());
        tvCancel.setText(getCancelText());
        tvConfirm.setText(getConfirmText());

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }
}
