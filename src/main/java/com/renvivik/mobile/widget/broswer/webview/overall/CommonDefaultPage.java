/*
 * Shows a centred, vertically stacked placeholder with an icon and a text for the empty, error and
 * loading states. setContent stores the resource ids and applies them only once the child views
 * exist. onFinishInflate then looks the children up and re-applies the stored ids, so ids set
 * before inflation are not lost.
 */
package com.renvivik.mobile.widget.broswer.webview.overall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.renvivik.mobile.R;

public class CommonDefaultPage extends LinearLayout {

    private TextView descView;
    private ImageView iconView;
    private View jumpView;
    private TextView titleView;
    /**
     * Zero means no resource: setContent skips a view whose id is 0, so that view keeps what its
     * layout gives it.
     */
    private int iconId = 0, textId = 0;


    public CommonDefaultPage(Context context) {
        this(context, null);
    }

    public CommonDefaultPage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setContent(int iconId, int descId) {
        this.iconId = iconId;
        this.textId = descId;
        if (iconId != 0 && iconView != null) {
            //Glide加载下
            Glide.with(getContext()).load(this.iconId).into(iconView);
        }
        if (this.textId != 0 && descView != null) {
            descView.setText(this.textId);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.common_default_img);
        descView = findViewById(R.id.common_default_desc);
        jumpView = findViewById(R.id.common_default_jump);
        setContent(iconId, textId);
    }

    /**
     * A null Runnable is accepted, and the click then does nothing.
     */
    public void setErrorClickListener(Runnable click) {
        jumpView.setOnClickListener(v -> {
            if (null != click) click.run();
        });
    }
}
