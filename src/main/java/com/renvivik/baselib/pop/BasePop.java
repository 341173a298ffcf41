package com.renvivik.baselib.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import android.widget.PopupWindow;

/**
 * A drop-down PopupWindow whose content is the subclass's layout, inflated once in the
 * constructor. It closes on a touch outside or the back key. A view bound with bindTrigger opens
 * it under the anchor and stays selected while it is open.
 */
public abstract class BasePop extends PopupWindow implements PopupWindow.OnDismissListener {

    protected final Context context;
    protected final View contentView;
    /** The trigger that opened the pop last; it is unselected again on dismiss. */
    private View trigger;

    public BasePop(Context context) {
        super(context);
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for outside touches and back to dismiss; the layout draws its own.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(this);
    }

    @LayoutRes
    public abstract int getLayoutId();

    /** Clicking trigger opens the pop under anchor, or closes it when it is open. */
    public void bindTrigger(View trigger, View anchor) {
        trigger.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
                return;
            }
            this.trigger = trigger;
            trigger.setSelected(true);
            showAsDropDown(anchor);
        });
    }

    @Override
    public void onDismiss() {
        if (trigger != null) {
            trigger.setSelected(false);
            trigger = null;
        }
    }
}
