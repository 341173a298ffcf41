/*
 * Centered loading dialog that displays a message. onCreate lets the base apply its 90% width,
 * then resizes the window to wrap its content. showWithMessage calls show first, so the first call
 * runs onCreate and inflates the layout before the message view is looked up.
 */
package com.renvivik.baselib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadProgressDialog extends BaseCenterDialog {
    public LoadProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_progress_dialog;
    }


    public void showWithMessage(String message) {
        super.show();
        TextView tv = findViewById(R.id.tv_loading_message);
        // The null check covers a layout without a tv_loading_message view.
        if (tv != null) {
            tv.setText(message);
        }
    }

}
