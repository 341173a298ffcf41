/*
 * Stand-in for the date-time picker fork's com.infinitybroswer.picker.view.TimePickerView (not
 * served by any registry). Its views are built in code: a title bar over six wheels.
 */
package com.infinitybroswer.picker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infinitybroswer.picker.listener.OnDismissListener;
import com.infinitybroswer.picker.wheel.view.WheelView;

import java.util.Calendar;
import java.util.Date;

import list.adapter.IntRangeAdapter;
import ui.listener.DateViewListener;

/**
 * Picks year, month, day, hour, minute and second on wheels (setType chooses which are shown).
 * Submit reports the date to the listener and closes; cancel or an outside tap only closes.
 */
public class TimePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Context context;
    private final DateViewListener listener;
    private final FrameLayout rootView;
    private final LinearLayout container;
    private final TextView cancelButton;
    private final TextView submitButton;
    private final TextView titleView;
    private final WheelView[] wheels = new WheelView[6];
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final Dialog dialog;
    private boolean isDialog = true;
    private boolean outSideCancelable = true;
    private OnDismissListener onDismissListener;

    public TimePickerView(Context context, DateViewListener listener) {
        this.context = context;
        this.listener = listener;
        rootView = new FrameLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        // Taps on the picker itself must not count as outside taps.
        container.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        titleBar.setPadding(padding, padding, padding, padding);
        cancelButton = new TextView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        submitButton = new TextView(context);
        titleBar.addView(cancelButton);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submitButton);
        container.addView(titleBar);

        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        container.addView(wheelRow);
        rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        year = wheels[0];
        month = wheels[1];
        day = wheels[2];
        year.setAdapter(new IntRangeAdapter(START_YEAR, END_YEAR));
        month.setAdapter(new IntRangeAdapter(1, 12));
        wheels[3].setAdapter(new IntRangeAdapter(0, 23));
        wheels[4].setAdapter(new IntRangeAdapter(0, 59));
        wheels[5].setAdapter(new IntRangeAdapter(0, 59));
        // The day wheel follows the month's length.
        year.setOnItemSelectedListener(index -> updateDays());
        month.setOnItemSelectedListener(index -> updateDays());
        setDate(Calendar.getInstance());

        cancelButton.setOnClickListener(v -> dismiss());
        submitButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateViewSelected(getSelectedDate(), v);
            }
            dismiss();
        });
        rootView.setOnClickListener(v -> {
            if (outSideCancelable) dismiss();
        });

        dialog = new Dialog(context);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) onDismissListener.onDismiss(this);
        });
    }

    public void setDate(Calendar date) {
        year.setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(date.get(Calendar.MONTH));
        updateDays();
        day.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    /**
     * The date on the wheels; hidden wheels keep the value they were set to.
     */
    public Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1,
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        return calendar.getTime();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = day.getCurrentItem();
        day.setAdapter(new IntRangeAdapter(1, days));
        day.setCurrentItem(Math.min(current, days - 1));
    }

    /** Which of year, month, day, hour, minute, second are shown. */
    public void setType(boolean[] type) {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setSubmitText(String text) {
        submitButton.setText(text);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setContentTextSize(int sp) {
        for (WheelView wheel : wheels) wheel.setTextSize(sp);
    }

    public void setTitleSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) wheel.setCyclic(cyclic);
    }

    public void setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setSubmitColor(int color) {
        submitButton.setTextColor(color);
    }

    public void setCancelColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setBgColor(int color) {
        container.setBackgroundColor(color);
    }

    /** Labels drawn after the values of the six wheels, in setType's order. */
    public void setLabel(String... labels) {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setLabel(labels != null && i < labels.length ? labels[i] : null);
        }
    }

    public void setCenterLabel(boolean centerLabel) {
        for (WheelView wheel : wheels) wheel.isCenterLabel(centerLabel);
    }

    public void setDividerType(WheelView.DividerType type) {
        for (WheelView wheel : wheels) wheel.setDividerType(type);
    }

    /**
     * True shows the picker in its own dialog; false lays it over the activity's content.
     */
    public void setDialog(boolean isDialog) {
        this.isDialog = isDialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * The picker appears at once, with no entry animation, unlike the library's picker, which by
     * default slides its content in when shown outside a dialog.
     */
    public void show() {
        if (isDialog) {
            dialog.show();
        } else if (context instanceof Activity && rootView.getParent() == null) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(rootView);
        }
    }

    public boolean isShowing() {
        return isDialog ? dialog.isShowing() : rootView.getParent() != null;
    }

    /**
     * Outside dialog mode the view is removed and the dismiss listener is told at once, unlike the
     * library's picker, which by default plays an exit animation first and removes the view only
     * when that animation ends.
     */
    public void dismiss() {
        if (isDialog) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            if (onDismissListener != null) onDismissListener.onDismiss(this);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
