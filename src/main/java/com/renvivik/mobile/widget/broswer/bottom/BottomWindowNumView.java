/*
 * An image view that overlays the number of open windows on its icon, in bold, right-aligned near
 * the bottom-right corner inside its padding with a 3dp margin. A count of 0 draws only the icon.
 * The number's colour comes first from the styled attributes and later from the contrast colour of
 * each tint, unless setNumColor overrides it.
 */
package com.renvivik.mobile.widget.broswer.bottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.tint.BrowserTintImageView;

import app.fontsize.FontSizeManager;
import app.image.ResourceUtils;

import androidx.annotation.Nullable;

public class BottomWindowNumView extends BrowserTintImageView {
    private int num=1;
    private TextPaint textPaint=new TextPaint();
    /**
     * In ARGB, 0x000000 has zero alpha, so the default is fully transparent until an attribute,
     * tint or setter gives a colour.
     */
    private int numColor=0x000000;
    private int textSize=12;
    public BottomWindowNumView(Context context){
        this(context,null);
    }

    public BottomWindowNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.BottomWindowNumView);
        // Indexes 0 and 1 follow the order of the attributes in the BottomWindowNumView styleable:
        // a colour first, then a dimension.
        numColor=array.getColor(0,numColor);
        textSize=array.getDimensionPixelSize(1,textSize);
        array.recycle();
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(FontSizeManager.getInstance().getBoldTypeface());
    }
    @Override
    public void setTint(int tint) {
        super.setTint(tint);
        numColor= ColorUtils.getContrastTextColor(tint);
        invalidate();
    }

    // draws the window count near the bottom-right corner of the icon
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(num==0){
            return;
        }
        textPaint.setColor(numColor);
        Rect textRect=new Rect();
        String text=String.valueOf(num);
        textPaint.getTextBounds(text,0,text.length(),textRect);
        int textMargin= ResourceUtils.dpToPx(3);
        int textBoxRight= getWidth()- getPaddingRight()- textMargin;
        int textBoxBottom= getHeight()- getPaddingBottom()-textMargin;
        // This reduces to textBoxBottom minus half the text height, which is the vertical centre
        // of a text box whose bottom is textBoxBottom. For example, bottom 84 and text height 20
        // give 74.
        float baseY=textBoxBottom-(textBoxBottom-(textBoxBottom-textRect.height()))/2;
        float baseX=textBoxRight-textRect.width();
        // The ascent is negative, so half of |ascent+descent| moves the baseline down until the
        // glyphs are centred on baseY. With ascent -28 and descent 7 that adds 10.5, so the
        // baseline is 84.5.
        float middleY=baseY+ Math.abs(textPaint.ascent()+ textPaint.descent())/2;
        canvas.drawText(text,baseX,middleY,textPaint);
    }

    public void setNum(int num) {
        // An unchanged count skips the redraw.
        if(num==this.num){
            return;
        }
        this.num = num;
        invalidate();
    }

    public void setNumColor(int numColor) {
        this.numColor = numColor;
        invalidate();
    }

    /**
     * The size is in pixels and goes only to the paint. The textSize field keeps its value from
     * the attributes.
     */
    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }
}
