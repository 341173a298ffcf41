/*
 * Base for a settings panel with two labelled sliders drawn over a blurred snapshot with rounded
 * corners. The constructor styles the layout, creates a BlurDrawer that uses this view as its
 * radius provider, then inflates the sliders, so subclasses can set maximums and values right
 * after super(). Slider changes update the number beside each bar and are forwarded to an optional
 * ScrollListener, with the first bar going to onProgressEnd and the second to onProgressChanged.
 * After each width change both titles are set to the same width so the two bars start at the same
 * x position.
 */
package com.renvivik.mobile.widget.broswer.navi.home.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import blur.RadiusProvider;
import app.blur.ScrollListener;
import app.blur.BlurDrawer;

import app.image.ResourceUtils;

public abstract class SettingBaseLayout extends LinearLayout implements RadiusProvider, SeekBar.OnSeekBarChangeListener {
    public TextView firstTitle;
    public TextView secondTitle;

    public SeekBar firstSeekBar;
    public SeekBar secondSeekBar;

    public TextView firstSeekText;
    public TextView secondSeekText;

    private BlurDrawer backgroundHelper;

    /**
     * May be null; onProgressChanged checks it before each call.
     */
    public ScrollListener valueChangeListener;

    public SettingBaseLayout(@NonNull Context context) {
        this(context, null);
    }

    public SettingBaseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initViews must run before any subclass constructor body, because subclasses
     * use the seek bars and titles straight away.
     */
    public SettingBaseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
        backgroundHelper = new BlurDrawer(this, this);
        initViews();
    }

    private void initStyle() {
        int verticalPadding = ResourceUtils.getDimen(R.dimen.dp_20);
        int horizontalPadding = ResourceUtils.getDimen(R.dimen.dp_20);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        setOrientation(LinearLayout.VERTICAL);
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.setting_graphic_shape_action_layout, this, true);
        firstTitle = (TextView) findViewById(R.id.first_title_tv);
        secondTitle = (TextView) findViewById(R.id.second_title_tv);
        firstSeekBar = (SeekBar) findViewById(R.id.first_seek_bar);
        secondSeekBar = (SeekBar) findViewById(R.id.second_seek_bar);
        firstSeekText = (TextView) findViewById(R.id.first_seek_tv);
        secondSeekText = (TextView) findViewById(R.id.second_seek_tv);
        firstSeekBar.setOnSeekBarChangeListener(this);
        secondSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * A fixed 16dp corner, read by the BlurDrawer when it draws the blurred background.
     */
    @Override
    public int getCornerRadius() {
        return ResourceUtils.getDimen(R.dimen.dp_16);
    }

    public void setSeekValues(int firstValue, int secondValue) {
        firstSeekText.setText(String.valueOf(firstValue));
        secondSeekText.setText(String.valueOf(secondValue));
        // SeekBar only reports a change when the value differs, so setting the current value again
        // sends no callback.
        firstSeekBar.setProgress(firstValue);
        secondSeekBar.setProgress(secondValue);
    }

    public void setTitles(String firstStr, String secondStr) {
        firstTitle.setText(firstStr);
        secondTitle.setText(secondStr);
    }

    public int getFirstProgress() {
        return firstSeekBar.getProgress();
    }

    public int getSecondProgress() {
        return secondSeekBar.getProgress();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The blurred snapshot is painted before super so the layout's own drawing sits on top of
        // it.
        backgroundHelper.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.first_seek_bar) {
            firstSeekText.setText(String.valueOf(progress));
            if (valueChangeListener != null) {
                valueChangeListener.onProgressEnd(progress);
            }
        } else if (id == R.id.second_seek_bar) {
            secondSeekText.setText(String.valueOf(progress));
            if (valueChangeListener != null) {
                valueChangeListener.onProgressChanged(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change re-aligns; the alignment is posted so it runs after the current
        // layout pass.
        if (w == oldw) {
            return;
        }
        post(() -> alignTitles());
    }

    /**
     * Both titles get the width of the wider one, text plus padding, rounded up: measured widths
     * of 47.3 and 52.1 give 53 for both. It uses the text present when it runs, so titles set
     * after a width change are not re-aligned until the next one.
     */
    private void alignTitles() {
        Paint firstPaint = firstTitle.getPaint();
        Paint secondPaint = secondTitle.getPaint();
        String firstContent = firstTitle.getText().toString();
        String secondContent = secondTitle.getText().toString();
        float width1 = firstPaint.measureText(firstContent) + firstTitle.getPaddingLeft() + firstTitle.getPaddingRight();
        float width2 = secondPaint.measureText(secondContent) + secondTitle.getPaddingLeft() + secondTitle.getPaddingRight();
        float width = Math.max(width1, width2);
        LayoutParams layoutParams = new LayoutParams((int) Math.ceil(width), LayoutParams.WRAP_CONTENT);
        firstTitle.setLayoutParams(layoutParams);
        secondTitle.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always reports the touch as handled so touches on the panel do not fall through to views
        // behind it.
        super.onTouchEvent(event);
        return true;
    }

    public void setBackBitmap(Bitmap snapshot) {
        backgroundHelper.setSnapshot(snapshot);
    }

    public void setValueChangeListener(ScrollListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }
}
