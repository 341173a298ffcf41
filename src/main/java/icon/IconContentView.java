/*
 * Draws one home icon in one of two ways. An image icon has its logo loaded through Glide into
 * this rounded image view. A colour icon has a rounded square and up to two letters painted by
 * onDraw. isImageIcon makes that choice in both the constructor and onDraw, and because data is
 * final the choice never changes for a view. radiusPercentage is kept here as well as in the
 * parent because the colour path works out its own corner radius from it.
 */
package icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.custom.IconType;

import iconview.RoundRectImageView;

/**
 * The picture of one home icon: its logo (bgImage, a URL or a local file) for image icons, or for
 * colour icons a rounded square in bgColor with the first two letters of bgText (else the name)
 * in white. Corners follow the icon shape setting as a radius percentage.
 */
public class IconContentView extends RoundRectImageView {

    private final MenuData data;
    private int radiusPercentage;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param local whether the icon belongs to a settings-screen preview (IconLayout.setLocal);
     *              previews draw icons the same way as the home page
     */
    public IconContentView(@NonNull Context context, MenuData data, int radiusPercentage, boolean local) {
        super(context, radiusPercentage);
        this.data = data;
        this.radiusPercentage = radiusPercentage;
        // CENTER_CROP fills the view with the logo and crops what overhangs, so a logo that is not
        // square leaves no empty bands.
        setScaleType(ScaleType.CENTER_CROP);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (isImageIcon()) {
            // Only image icons start a load; colour icons never get a drawable and are painted
            // entirely in onDraw.
            Glide.with(context).load(data.bgImage).into(this);
        }
    }

    /**
     * An image icon without a logo is shown as a colour icon, like FontImageView does.
     */
    private boolean isImageIcon() {
        if (data == null || TextUtils.isEmpty(data.bgImage)) {
            return false;
        }
        // A missing bgType counts as an image icon as long as a logo is set.
        return data.bgType == null || IconType.image.type.equals(data.bgType);
    }

    @Override
    public void setRadiusPercentage(int percentage) {
        // Kept here because the colour path in onDraw reads this field rather than the parent's,
        // so without it colour icons would keep their old corners.
        this.radiusPercentage = percentage;
        super.setRadiusPercentage(percentage);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (data == null || isImageIcon()) {
            super.onDraw(canvas);
            return;
        }
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // The radius is half the smaller side times the percentage. For a 100 px square, 100 gives
        // a 50 px radius (a circle) and 40 gives a 20 px radius.
        float radius = Math.min(getWidth(), getHeight()) * radiusPercentage / 200f;
        fillPaint.setColor(ColorUtils.parseColorWithDefault(data.bgColor, Color.TRANSPARENT));
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        // bgText wins over the name; when both are empty, only the square is drawn.
        String text = TextUtils.isEmpty(data.bgText) ? data.name : data.bgText;
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 2) {
                text = text.substring(0, 2);
            }
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(Math.min(getWidth(), getHeight()) / 3f);
            // ascent is negative, so this moves the baseline down by half the text height to
            // centre the letters. With ascent -30 and descent 8 on a 120 px view, the baseline
            // lands at 60 + 11 = 71.
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        }
    }
}
