/*
 * A tinted text view that draws a rounded-rectangle outline behind its text, with a 2dp stroke and
 * an 8dp corner radius. The text colour starts from a resource colour and, on each setTint,
 * becomes the colour that contrasts with the tint. The outline itself is always painted opaque
 * black. strokeColor only sets the text colour and the value getStokeColor returns.
 */
package com.renvivik.mobile.widget.broswer.bottom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.tint.BrowserTintTextView;

import app.image.ResourceUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomTitleTextView extends BrowserTintTextView {
    private int strokeSize;
    private int strokeColor=0xff000000;
    private int radius;
    public BottomTitleTextView(@NonNull Context context) {
        this(context,null);
    }

    public BottomTitleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomTitleTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeColor= ResourceUtils.getColor(R.color.color_back_1c1c);
        radius=context.getResources().getDimensionPixelSize(R.dimen.dp_8);
        strokeSize=context.getResources().getDimensionPixelSize(R.dimen.dp_2);
        setTextColor(strokeColor);
    }

    @Override
    public void setTint(int tint) {
        super.setTint(tint);
        strokeColor= ColorUtils.getContrastTextColor(tint);
        setTextColor(strokeColor);
        invalidate();
    }

    public int getRadius() {
        return radius;
    }

    public int getStokeColor() {
        return strokeColor;
    }

    public int getStokeSize() {
        return strokeSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rectangle is inset by half the stroke because a stroke is centred on its path. With
        // a 4px stroke the rect runs from 2 to width-2, and the stroke covers pixels 0 to 4 at
        // each edge without being clipped.
        RectF rectF=new RectF(strokeSize/2f,strokeSize/2f, getWidth()-strokeSize/2f, getHeight()-strokeSize/2f);
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeSize);
        paint.setColor(0xff000000);
        canvas.drawRoundRect(rectF,radius,radius,paint);
        // The outline is drawn before super.onDraw, so the text is painted on top of it.
        super.onDraw(canvas);
    }
}
