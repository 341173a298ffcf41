/*
 * Shows a zoomable, rotatable image under a square crop frame whose corners are startPoint and
 * endPoint. Both start at (-1,-1), and each onDraw clamps them into the centred square from
 * getShowRectF, so the first draw spans the whole square. Drawing dims the area outside the frame
 * and blacks out the area outside the square. It then paints the corner marks and the line, and
 * rebuilds the corner hit rectangles. Single-finger touches go first to a CutTouchHandler built
 * with this view.
 */
package com.renvivik.mobile.widget.broswer.custom.cut;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.renvivik.baselib.widget.photoview.PhotoView;
import com.renvivik.mobile.R;

import cut.touch.CutTouchHandler;

public class MenuCutIconView extends PhotoView {

    private int strokeWidth = 2;

    private int cornerSize = 10;

    private int cornerThickness = 2;

    private int cornerLength = 2;

    private int lineColor = Color.WHITE;

    /**
     * Set from attribute index 5, defaulting to twice cornerThickness. It stays 0 when the view is
     * created without attributes.
     */
    public int minCropSize = 0;

    private CutTouchHandler gestureHelper;

    private Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF cropRect = new RectF();

    /**
     * Hit rectangles of side cornerSize, centred on each frame corner. drawCropCorners replaces
     * them on every draw, so they follow the last drawn frame.
     */
    public RectF topLeftHandle = new RectF();
    public RectF bottomLeftHandle = new RectF();
    public RectF topRightHandle = new RectF();
    public RectF bottomRightHandle = new RectF();

    /**
     * Top-left and bottom-right frame corners in view pixels. (-1,-1) means unset, which
     * clampPoints turns into the full show square.
     */
    public PointF startPoint = new PointF(-1, -1);
    public PointF endPoint = new PointF(-1, -1);

    public MenuCutIconView(Context context) {
        this(context, null);
    }

    public MenuCutIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuCutIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 绘制裁剪框四个角的角标
     */
    private void drawCropCorners(Canvas canvas) {
        float left = startPoint.x;
        float top = startPoint.y;
        float right = endPoint.x;
        float bottom = endPoint.y;

        RectF topLeftH = new RectF(left, top, left + cornerThickness, top + cornerLength);
        RectF topLeftV = new RectF(left, top, left + cornerLength, top + cornerThickness);

        RectF bottomLeftH = new RectF(left, bottom, left + cornerThickness, bottom - cornerLength);
        RectF bottomLeftV = new RectF(left, bottom, left + cornerLength, bottom - cornerThickness);

        RectF topRightH = new RectF(right - cornerThickness, top + cornerLength, right, top);
        RectF topRightV = new RectF(right - cornerLength, top + cornerThickness, right, top);

        RectF bottomRightH = new RectF(right - cornerThickness, bottom - cornerLength, right, bottom);
        RectF bottomRightV = new RectF(right - cornerLength, bottom - cornerThickness, right, bottom);

        canvas.drawRect(topLeftH, cornerPaint);
        canvas.drawRect(topLeftV, cornerPaint);

        canvas.drawRect(bottomLeftH, cornerPaint);
        canvas.drawRect(bottomLeftV, cornerPaint);

        canvas.drawRect(topRightH, cornerPaint);
        canvas.drawRect(topRightV, cornerPaint);

        canvas.drawRect(bottomRightH, cornerPaint);
        canvas.drawRect(bottomRightV, cornerPaint);

        float lineLeft = left + cornerLength + strokeWidth / 2;
        float lineRight = right - cornerLength - strokeWidth / 2;
        float lineTop = top + cornerLength + strokeWidth / 2;
        float lineBottom = bottom - cornerLength - strokeWidth / 2;

        topLeftHandle = new RectF(
                left - cornerSize / 2,
                top - cornerSize / 2,
                left + cornerSize / 2,
                top + cornerSize / 2
        );

        bottomLeftHandle = new RectF(
                left - cornerSize / 2,
                bottom - cornerSize / 2,
                left + cornerSize / 2,
                bottom + cornerSize / 2
        );

        topRightHandle = new RectF(
                right - cornerSize / 2,
                top - cornerSize / 2,
                right + cornerSize / 2,
                top + cornerSize / 2
        );

        bottomRightHandle = new RectF(
                right - cornerSize / 2,
                bottom - cornerSize / 2,
                right + cornerSize / 2,
                bottom + cornerSize / 2
        );

        // The line rectangle sits cornerLength plus half the stroke inside the corners, so the
        // stroke's outer edge meets the inner ends of the corner marks. For example, corners
        // (100,100) and (500,500) with cornerLength 10 and strokeWidth 4 give (112,112,488,488).
        cropRect.left = lineLeft;
        cropRect.right = lineRight;
        cropRect.top = lineTop;
        cropRect.bottom = lineBottom;
        canvas.drawRect(cropRect, linePaint);
    }

    /**
     * 绘制裁剪区域之外的透明灰色阴影
     */
    private void drawShade(Canvas canvas) {
        Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadePaint.setColor(0x55333333);
        // This local cropRect is the show square, not the crop-frame field.
        RectF cropRect = getShowRectF();
        float imageLeft = cropRect.left + cornerLength;
        float imageTop = cropRect.top + cornerLength;
        float imageRight = cropRect.right - cornerLength;
        float imageBottom = cropRect.bottom - cornerLength;
        float cropLeft = startPoint.x + cornerLength;
        float cropRight = endPoint.x - cornerLength;
        float cropTop = startPoint.y + cornerLength;
        float cropBottom = endPoint.y - cornerLength;
        // Four dim strips cover the inset show square above, left of, below and right of the
        // frame, with the frame corners also pulled in by cornerLength.
        canvas.drawRect(new RectF(imageLeft, imageTop, imageRight, cropTop), shadePaint);
        canvas.drawRect(new RectF(imageLeft, cropTop, cropLeft, imageBottom), shadePaint);
        canvas.drawRect(new RectF(cropLeft, cropBottom, imageRight, imageBottom), shadePaint);
        canvas.drawRect(new RectF(cropRight, cropTop, imageRight, cropBottom), shadePaint);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.BLACK);
        // Opaque black then covers the four bands of the view outside the inset show square.
        canvas.drawRect(new RectF(0, 0, getWidth(), imageTop), backgroundPaint);
        canvas.drawRect(new RectF(0, 0, imageLeft, getHeight()), backgroundPaint);
        canvas.drawRect(new RectF(0, imageBottom, getWidth(), getHeight()), backgroundPaint);
        canvas.drawRect(new RectF(imageRight, 0, getWidth(), getHeight()), backgroundPaint);
    }

    /**
     * Only the start corner is pulled up to the square's left and top. An end corner left of or
     * above the start, or past the right or bottom edge, jumps to that edge. For example, (-1,-1)
     * for both corners gives start (left,top), and because -1 is less than the new start, end
     * becomes (right,bottom).
     */
    private void clampPoints() {
        float startX = startPoint.x;
        float startY = startPoint.y;
        float endX = endPoint.x;
        float endY = endPoint.y;
        RectF rectF = getShowRectF();
        if (startX < rectF.left) {
            startPoint.x = rectF.left;
            startX = rectF.left;
        }
        if (endX < startX || endX > rectF.right) {
            endPoint.x = rectF.right;
        }
        if (startY < rectF.top) {
            startPoint.y = rectF.top;
            startY = rectF.top;
        }
        if (endY < startY || endY > rectF.bottom) {
            endPoint.y = rectF.bottom;
        }
    }

    public Rect getLineRect() {
        Rect rect = new Rect();
        // Insets cropRect by a full strokeWidth, past the line's inner edge. For example,
        // (112,112,488,488) with strokeWidth 4 gives (116,116,484,484), truncated to ints.
        rect.left = (int) (cropRect.left + strokeWidth);
        rect.right = (int) (cropRect.right - strokeWidth);
        rect.top = (int) (cropRect.top + strokeWidth);
        rect.bottom = (int) (cropRect.bottom - strokeWidth);
        return rect;
    }

    public RectF getShowRectF() {
        // Centred square whose side is the view's shorter side less half of cornerSize. A
        // 1080x1200 view with cornerSize 10 gives side 1075, left 2.5 and top 62.5.
        float edge = Math.min(getWidth(), getHeight()) - cornerSize / 2;
        float left = (getWidth() - edge) / 2;
        float top = (getHeight() - edge) / 2;
        float right = left + edge;
        float buttom = top + edge;
        return new RectF(left, top, right, buttom);
    }

    @Override
    public void layoutImage(int width, int height, float scale) {
        // Fits the image inside the frame area (the show square less cornerLength on each side),
        // then zooms so it covers that area. For example, a 2000x1000 image in a 1000x1000 area
        // fits at 0.5 to 1000x500. zoomScale is then max(1, 1000/500) = 2, which also becomes the
        // maximum scale.
        scaleListener.currentScale = 1;
        RectF cropRect = getShowRectF();
        float maxLineWidth = cropRect.width() - (float) cornerLength * 2;
        float maxLineHeight = cropRect.height() - (float) cornerLength * 2;
        Drawable drawable = getDrawable();
        int imageWidth = getDrawableWidth(drawable);
        int imageHeight = getDrawableHeight(drawable);
        float widthRatio = imageWidth > maxLineWidth ? (float) maxLineWidth / imageWidth : 1;
        float heightRatio = imageHeight > maxLineHeight ? (float) maxLineHeight / imageHeight : 1;
        float fitScale = Math.min(widthRatio, heightRatio);
        float fitWidth = imageWidth * fitScale;
        float fitHeight = imageHeight * fitScale;
        float zoomScale = Math.max(fitWidth < maxLineWidth ? (float) maxLineWidth / fitWidth : 1, fitHeight < maxLineHeight ? (float) maxLineHeight / fitHeight : 1);
        // 记录要显示的缩放倍数
        scaleListener.setMaxScale(zoomScale);
        scaleListener.scaleBy(zoomScale, focusPoint.x, focusPoint.y);
        super.layoutImage(width, height, fitScale);
    }

    @Override
    public void onTransformChanged(float currentScale, float targetScale, float offsetX, float offsetY) {
        super.onTransformChanged(currentScale, targetScale, offsetX, offsetY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clamping runs before the shade and corners read the points. The corners draw last, so
        // they sit above the shade.
        clampPoints();
        drawShade(canvas);
        drawCropCorners(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-finger gestures such as a pinch go straight to PhotoView.
        if (event.getPointerCount() != 1) {
            return super.onTouchEvent(event);
        }
        // 手势识别，如果是区域裁剪就屏蔽其他的手势回调
        if (gestureHelper.handleTouch(event)) {
            // When the helper takes the gesture, PhotoView still gets the down event but none
            // after it, so its own move handling is skipped during a frame drag.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return super.onTouchEvent(event);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void rotateLeft() {
        super.rotateLeft();
        resetCropAfterRotate();
    }

    /**
     * After a turn the old corners no longer sit on the image, so they go back to (-1,-1) and the
     * next draw clamps them to the turned image's square.
     */
    private void resetCropAfterRotate() {
        startPoint.set(-1, -1);
        endPoint.set(-1, -1);
        invalidate();
    }

    public void initAttributes(AttributeSet attrs) {
        // The touch helper is created before any attribute is read. Without attributes, the field
        // defaults stay: stroke 2, corner size 10, thickness 2, length 2, white. With attributes,
        // each missing dimension defaults to 10.
        gestureHelper = new CutTouchHandler(this);
        setEnableRotate(true);
        setUserScroll2(true);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MenuCutIconView);
            cornerThickness = typedArray.getDimensionPixelOffset(1, 10);
            cornerLength = typedArray.getDimensionPixelOffset(0, 10);
            cornerSize = typedArray.getDimensionPixelOffset(2, 10);
            strokeWidth = typedArray.getDimensionPixelOffset(4, 10);
            lineColor = typedArray.getColor(3, Color.WHITE);
            minCropSize = typedArray.getDimensionPixelOffset(5, cornerThickness * 2);
        }
        cornerPaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
    }
}
