/*
 * Search bar container whose own background is a filled rounded rectangle drawn under the inflated
 * engine selector and scan button. The corner radius is a percentage read from HomeSettingManager
 * at construction and changeable later, and the fill colour is always given 0.6 alpha.
 */
package com.renvivik.mobile.widget.broswer.navi.home.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.engine.EngineView;

import setting.HomeSettingManager;

import app.image.ResourceUtils;

public class SettingSearchLayout extends RelativeLayout {
    private EngineView engineView;
    private ImageView scanButton;
    /**
     * Percentage where 100 means a radius of half the height, i.e. fully round ends.
     */
    private int radiusPercentage = 0;
    /**
     * Default fill, white at alpha 0x99 (153 of 255, the same 0.6 opacity setColor applies).
     */
    private int color = 0x99ffffff;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SettingSearchLayout(Context context) {
        this(context, null);
    }

    public SettingSearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingSearchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.browser_home_search_content, this, true);
        engineView = (EngineView) findViewById(R.id.search_engine_view);
        scanButton = (ImageView) findViewById(R.id.scan_button);
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        radiusPercentage = HomeSettingManager.getInstance().getSearchRadius();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    public ImageView getScanButton() {
        return scanButton;
    }

    public EngineView getEngineView() {
        return engineView;
    }

    public int getRadius() {
        // Integer arithmetic: a height of 120 at 50 percent gives 120 × 50 / 200 = 30; any
        // fraction is dropped.
        return getHeight() * radiusPercentage / 200;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The paint is shared, so the current colour is set again on every draw.
        paint.setColor(color);
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        float radius = getRadius();
        canvas.drawRoundRect(bounds, radius, radius, paint);
        // Background shape is drawn before super so the child views appear on top.
        super.onDraw(canvas);
    }

    public void setColor(int color) {
        // Only the hue is taken from the caller; the alpha is always replaced with 0.6.
        this.color = ColorUtils.withAlpha(color, 0.6f);
        invalidate();
    }

    public void setRadiusPercentage(int percentage) {
        radiusPercentage = percentage;
        invalidate();
    }

    public void setCurrentEngine(EngineAllMode newMode) {
        engineView.setCurrentEngine(newMode);
    }
}
