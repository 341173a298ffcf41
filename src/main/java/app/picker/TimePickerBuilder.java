/*
 * Gathers time picker options through chained setters that each store one value and return the
 * builder, then build copies them onto a new TimePickerView tied to the context and listener given
 * at construction. Options never set keep the defaults held in the fields. The colour and label
 * options are passed on only when set, so otherwise the view keeps its own values for them. Each
 * build call makes a new view from the current values, so one builder can make several pickers.
 */
package app.picker;

import android.content.Context;

import com.infinitybroswer.picker.view.TimePickerView;

import ui.listener.DateViewListener;

/**
 * Collects the time picker's settings and applies them to a new TimePickerView in build; the
 * listener gets the date when the user confirms.
 */
public class TimePickerBuilder {
    private final Context context;
    private final DateViewListener listener;
    /**
     * By default the year, month and day wheels are on and the hour, minute and second wheels are
     * off.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private String cancelText;
    private String submitText;
    private String titleText;
    /**
     * Both text sizes start at 18 and are handed to the view unchanged.
     */
    private int contentTextSize = 18;
    private int titleSize = 18;
    private boolean cyclic;
    private boolean outSideCancelable = true;
    /**
     * The colours are boxed so that null can mean not set; build skips the matching view setter
     * while they are null.
     */
    private Integer titleColor;
    private Integer submitColor;
    private Integer cancelColor;
    private Integer bgColor;
    private String[] labels;
    private boolean centerLabel = true;
    private boolean dialog;

    public TimePickerBuilder(Context context, DateViewListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Six flags: year, month, day, hour, minute, second.
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The array is stored as given, not copied, so changing it before build changes what the
        // picker gets.
        this.type = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /**
     * Unit labels after the values, in setType's order.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // Kept as one six-element array so build can pass it in a single call; null labels are
        // stored as they are.
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * True shows the labels only beside the centre item.
     */
    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /**
     * True shows the picker in its own dialog instead of over the activity.
     */
    public TimePickerBuilder setDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerView build() {
        TimePickerView picker = new TimePickerView(context, listener);
        picker.setType(type);
        // The texts are passed on even when never set, that is, as null.
        picker.setCancelText(cancelText);
        picker.setSubmitText(submitText);
        picker.setTitleText(titleText);
        picker.setContentTextSize(contentTextSize);
        picker.setTitleSize(titleSize);
        picker.setCyclic(cyclic);
        picker.setOutSideCancelable(outSideCancelable);
        // Unboxed only when set; without the check a null Integer would throw on unboxing.
        if (titleColor != null) picker.setTitleColor(titleColor);
        if (submitColor != null) picker.setSubmitColor(submitColor);
        if (cancelColor != null) picker.setCancelColor(cancelColor);
        if (bgColor != null) picker.setBgColor(bgColor);
        if (labels != null) picker.setLabel(labels);
        picker.setCenterLabel(centerLabel);
        picker.setDialog(dialog);
        return picker;
    }
}
