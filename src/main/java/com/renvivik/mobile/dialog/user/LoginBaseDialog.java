/*
 * Shared centre dialog with a rounded header image, a hint line and two buttons. Subclasses supply
 * the three texts and the two click actions. onCreate reads the texts once, when the dialog is
 * first created, so a getter that later returns something else does not update a dialog that
 * already exists. By default the dialog cannot be cancelled with back or an outside tap.
 */
package com.renvivik.mobile.dialog.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvivik.baselib.dialog.BaseCenterDialog;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.transform.RoundedCornersTransformation;

import app.image.ResourceUtils;

public abstract class LoginBaseDialog extends BaseCenterDialog implements View.OnClickListener {
    public LoginBaseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_login_hint;
    }

    public abstract String getHintText();
    public abstract String getLeftButtonText();
    public abstract String getRightButtonText();
    public abstract void onLeftButtonClick();
    public abstract void onRightButtonClick();

    @Override
    public void onClick(View view) {
        // Dismissing before dispatch means every subclass action runs with this dialog already
        // closed, so an action can open another dialog or screen in its place.
        dismiss();
        int id = view.getId();
        if (id == R.id.left_button) {
            onLeftButtonClick();
        } else if (id == R.id.right_button) {
            onRightButtonClick();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageView iv = findViewById(R.id.login_hint_head_iv);
        // The dp_16 dimension is the corner radius, applied after a centre crop so the image fills
        // the view before its corners are rounded.
        int radius = ResourceUtils.getDimen(R.dimen.dp_16);
        RequestOptions options = RequestOptions.centerCropTransform()
                .transform(new RoundedCornersTransformation(radius));
        Glide.with(getContext()).load(R.mipmap.icon_login_hint_dialog_head).apply(options).into(iv);

        TextView hint = findViewById(R.id.hint_tv);
        TextView leftBt = findViewById(R.id.left_button);
        TextView rightBt = findViewById(R.id.right_button);

        hint.setText(getHintText());
        leftBt.setText(getLeftButtonText());
        rightBt.setText(getRightButtonText());

        leftBt.setOnClickListener(this);
        rightBt.setOnClickListener(this);
    }
}
