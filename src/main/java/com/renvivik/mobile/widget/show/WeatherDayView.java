/*
 * Draws a city's forecast as text lines, one line per day, up to seven lines. setData copies the
 * days from a WeatherMode and asks for a redraw. onDraw writes three columns on each line: the
 * date at the left, the weather description centred, and the highest temperature at the right.
 */
package com.renvivik.mobile.widget.show;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.weather.WeatherDayMode;
import com.renvivik.mobile.db.weather.WeatherMode;

import java.util.ArrayList;
import java.util.List;

import app.image.ResourceUtils;

/**
 * The part of a city's weather row that opens on a tap: one line per forecast day with its date,
 * its weather and its highest temperature in the unit chosen in WeatherManager.
 */
public class WeatherDayView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<WeatherDayMode> days = new ArrayList<>();
    /**
     * Used both as the top margin and as the left and right inset of the outer columns.
     */
    private final int padding;
    private final int lineSpacing;

    public WeatherDayView(Context context) {
        this(context, null);
    }

    public WeatherDayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        padding = ResourceUtils.getDimen(R.dimen.dp_28);
        lineSpacing = ResourceUtils.getDimen(R.dimen.dp_3);
        textPaint.setTextSize(ResourceUtils.getDimen(R.dimen.sp_12));
        textPaint.setColor(ResourceUtils.getColor(R.color.color_gray_8e8e));
    }

    /** At most seven days are shown, the number the row's open height is made for. */
    public void setData(WeatherMode weatherMode) {
        days.clear();
        if (weatherMode != null && weatherMode.items != null) {
            // The days are copied into the view's own list: 10 items give the first 7, 3 give all
            // 3, and a null mode or item list leaves the view empty.
            days.addAll(weatherMode.items.subList(0, Math.min(7, weatherMode.items.size())));
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each line is the text height plus spacing above and below. With a 36px text and 9px
        // spacing a line is 54px, and the first baseline falls at padding+45.
        float lineHeight = textPaint.getTextSize() + lineSpacing * 2;
        float y = padding;
        for (WeatherDayMode day : days) {
            float baseline = y + lineSpacing + textPaint.getTextSize();
            String date = DateUtils.formatDateTime(getContext(), day.time,
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE);
            // The alignment is set anew before each column, because one Paint draws all three.
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(date, padding, baseline, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(day.getWeatherDesFormCode(), getWidth() / 2f, baseline, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // The number comes from getWeather, which handles the unit; only the degree sign is
            // added here.
            canvas.drawText(day.getWeather(day.tmpMax) + "°", getWidth() - padding, baseline, textPaint);
            y += lineHeight;
        }
    }
}
