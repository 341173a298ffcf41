/*
 * Turns BaseDialog into a dialog anchored to the bottom of the screen at full width, and applies
 * the bottom animation before each show.
 */
package com.renvivik.baselib.dialog;

import android.content.Context;
import android.view.Gravity;

import core.R;

import androidx.annotation.NonNull;

public abstract class BaseNewBottomDialog extends BaseDialog {
    public BaseNewBottomDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public double getWidthRatio() {
        // A ratio of 1 gives a width equal to the screen width, using the ratio branch in
        // BaseDialog.
        return 1;
    }


    @Override
    public void show() {
        getWindow().setWindowAnimations(R.style.DialogBottomAnimation);
        super.show();
    }

}
