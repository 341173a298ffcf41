/*
 * Draws a search engine's icon over a filled circular background. Callers pass one of four engine
 * record types to setCurrentEngine. Each overload remembers its record and forwards its background
 * type, logo, text and colour to setEngineStyle, which stores the colour for onDraw and binds the
 * icon at half the view's smaller side. That size is zero before layout, so onSizeChanged
 * re-applies the remembered record when the width changes.
 */
package com.renvivik.mobile.widget.broswer.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.engine.adefault.EngineDefaultMode;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.FontImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ResourceUtils;

/**
 * 支持图片、圆角背景、圆形背景
 */
public class EngineView extends FontImageView {

    private String bgColorText = null;

    private int defaultBgColor = 0xFFF8F8F8;

    private EngineAllMode allEngineMode;

    private EngineDefaultMode defaultEngineMode;

    private EngineAdditionalMode additionalEngineMode;

    private EngineCustomMode customEngineMode;

    public EngineView(@NonNull Context context) {
        this(context, null);
    }

    public EngineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EngineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
    }

    /**
     * The background is a square whose side is the smaller content side. It is centred in the
     * whole view and drawn with a corner radius of half its side, which yields a circle; for
     * example, a 100x80 view with 10px padding on every side gives a 60px square at (20,10).
     * Without a colour string the light grey defaultBgColor is used, and the icon from
     * super.onDraw is painted on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();

        int miniW = Math.min(w, h);
        int x = (getWidth() - miniW) / 2;
        int y = (getHeight() - miniW) / 2;
        RectF cliRectF = new RectF(x, y, x + miniW, y + miniW);

        int bgColor = TextUtils.isEmpty(bgColorText) ? defaultBgColor
                : ColorUtils.parseColor(bgColorText);
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        float radius = miniW / 2;
        canvas.drawRoundRect(cliRectF, radius, radius, bgPaint);
        super.onDraw(canvas);
    }

    public void setEngineStyle(String fontType, String text, String fontName,
            String backgroundColor) {
        // This is zero when called before the first layout; onSizeChanged calls back here once a
        // width exists.
        int dim = Math.min(getWidth(), getHeight()) / 2;
        bgColorText = backgroundColor;
        // Redraws so onDraw picks up the new bgColorText.
        invalidate();
        bindIcon(fontType, text, fontName, backgroundColor, dim);
    }

    public void setCurrentEngine(EngineAllMode allEngineMode) {
        // A null record leaves the current icon and the remembered record untouched.
        if (allEngineMode == null) {
            return;
        }
        this.allEngineMode = allEngineMode;
        setEngineStyle(
                allEngineMode.bgType,
                allEngineMode.logo,
                allEngineMode.bgText,
                allEngineMode.bgColor
        );
    }

    /**
     * Default engines supply only a logo, so the background falls back to defaultBgColor.
     */
    public void setCurrentEngine(EngineDefaultMode defaultEngineMode) {
        if (defaultEngineMode == null) {
            return;
        }
        this.defaultEngineMode = defaultEngineMode;
        setEngineStyle(
                null,
                defaultEngineMode.logo,
                null,
                null
        );
    }

    public void setCurrentEngine(EngineAdditionalMode additionalEngineMode) {
        if (additionalEngineMode == null) {
            return;
        }
        this.additionalEngineMode = additionalEngineMode;
        setEngineStyle(
                additionalEngineMode.bgType,
                additionalEngineMode.logo,
                additionalEngineMode.bgText,
                additionalEngineMode.bgColor
        );
    }

    public void setCurrentEngine(EngineCustomMode customEngineMode) {
        if (customEngineMode == null) {
            return;
        }
        this.customEngineMode = customEngineMode;
        setEngineStyle(
                customEngineMode.bgType,
                customEngineMode.logo,
                customEngineMode.bgText,
                customEngineMode.bgColor
        );
    }

    /**
     * Changes to height alone are ignored. The records are never cleared, so when several have
     * been set, the first non-null one in the order all, default, additional, custom is
     * re-applied.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == oldw) {
            // 宽度未变化，不做处理
            return;
        }

        if (allEngineMode != null) {
            setCurrentEngine(allEngineMode);
        } else if (defaultEngineMode != null) {
            setCurrentEngine(defaultEngineMode);
        } else if (additionalEngineMode != null) {
            setCurrentEngine(additionalEngineMode);
        } else if (customEngineMode != null) {
            setCurrentEngine(customEngineMode);
        }
    }
}
