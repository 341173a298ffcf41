/*
 * Turns BaseDialog into a centered dialog. It places the window at the center, sizes it to 90% of
 * the screen width and applies the center enter/exit animation each time it is shown.
 */
package com.renvivik.baselib.dialog;

import android.content.Context;
import android.view.Gravity;

import core.R;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public abstract class BaseCenterDialog extends BaseDialog {

    public BaseCenterDialog(@NonNull Context context) {
        super(context);
    }

    public BaseCenterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public double getWidthRatio() {
        return 0.9;
    }

    @Override
    public void show() {
        // The animation is set before super.show() so that it applies to this showing.
        getWindow().setWindowAnimations(R.style.DialogCenterAnimation);
        super.show();
    }

}
