package com.renvivik.baselib.widget.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.photoview.PhotoFlinger;
import app.photoview.PhotoGestureListener;
import app.photoview.RotationGestureDetector;
import app.photoview.ScaleGestureListener;

/**
 * An image view the user can drag, pinch, double-tap and (when enabled) twist. The drawable is
 * first laid out at a base scale in the middle of the view (baseRect); gestures then add to
 * transformMatrix, and on release PhotoFlinger animates the image back into range by rebuilding
 * displayMatrix from the animated state below.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * A number the animation rewrites frame by frame.
     */
    public static final class AnimatedValue {
        public float value;
    }

    public final RectF widgetRect = new RectF();
    /** The drawable at base scale, centred in the view. */
    public final RectF baseRect = new RectF();
    /** The drawable as shown now, in view coordinates. */
    public final RectF imageRect = new RectF();
    public final RectF tmpRect = new RectF();
    /** When set, drawing is clipped to it. */
    public RectF clipRect;

    /** Maps the base layout to the shown image; gestures post their steps onto it. */
    public final Matrix transformMatrix = new Matrix();
    /** Built by the animation from the animated state; replaces transformMatrix while it runs. */
    public final Matrix displayMatrix = new Matrix();
    public final Matrix tmpMatrix = new Matrix();
    public final Matrix clipMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();

    public final PointF centerPoint = new PointF();
    public final PointF scaleCenter = new PointF();
    public final PointF rotateCenter = new PointF();
    /** Centre of the view, where the base layout zooms from. */
    public final PointF focusPoint = new PointF();
    public final PointF translation = new PointF();
    public final AnimatedValue scaleState = new AnimatedValue();
    public final AnimatedValue rotateState = new AnimatedValue();
    public float offsetX;
    public float offsetY;
    public float halfBaseWidth;
    public float halfBaseHeight;

    public boolean limitHorizontal;
    public boolean limitVertical;
    public boolean overTranslated;
    public boolean multiTouch;
    public boolean allowHorizontalDrag;
    public boolean allowVerticalDrag;
    private boolean enableRotate;

    public final ScaleGestureListener scaleListener;
    public final RotationGestureDetector rotationDetector;
    public final PhotoFlinger transformAnimator;
    private final PhotoGestureListener gestureListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(@NonNull Context context) {
        this(context, null);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleListener = new ScaleGestureListener(this);
        rotationDetector = new RotationGestureDetector(this);
        transformAnimator = new PhotoFlinger(this);
        gestureListener = new PhotoGestureListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Taps come through the gesture listener, which tells a tap from a double tap.
        gestureListener.setOnClickListener(l);
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        gestureListener.setOnLongClickListener(l);
    }

    public void setEnableRotate(boolean enable) {
        enableRotate = enable;
    }

    /**
     * Lets the image be dragged past the view's edges on both axes; it springs back on release.
     */
    public void setUserScroll2(boolean enable) {
        allowHorizontalDrag = enable;
        allowVerticalDrag = enable;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        initBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initBase();
    }

    public int getDrawableWidth(Drawable drawable) {
        if (drawable == null) return 0;
        int width = drawable.getIntrinsicWidth();
        return width > 0 ? width : drawable.getBounds().width();
    }

    public int getDrawableHeight(Drawable drawable) {
        if (drawable == null) return 0;
        int height = drawable.getIntrinsicHeight();
        return height > 0 ? height : drawable.getBounds().height();
    }

    /**
     * Starts over from the base layout whenever the view or the drawable changes.
     */
    private void initBase() {
        // Called from the superclass constructor before the fields exist.
        if (transformAnimator == null) return;
        widgetRect.set(0, 0, getWidth(), getHeight());
        Drawable drawable = getDrawable();
        int imageWidth = getDrawableWidth(drawable);
        int imageHeight = getDrawableHeight(drawable);
        if (getWidth() <= 0 || getHeight() <= 0 || imageWidth <= 0 || imageHeight <= 0) return;
        transformAnimator.stop();
        transformMatrix.reset();
        scaleListener.currentScale = 1;
        rotationDetector.rotationDegrees = 0;
        clipRect = null;
        focusPoint.set(widgetRect.centerX(), widgetRect.centerY());
        scaleCenter.set(focusPoint);
        rotateCenter.set(focusPoint);
        // The whole image fits, never enlarged past its own size.
        float fitScale = Math.min(1f, Math.min(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight));
        updateBaseScale(getWidth(), getHeight(), fitScale);
    }

    /**
     * Chooses the base scale for a view of the given size; subclasses that fill the view differently
     * change the scale before passing it on.
     */
    public void updateBaseScale(int viewWidth, int viewHeight, float scale) {
        layoutImage(viewWidth, viewHeight, scale);
    }

    /**
     * Puts the drawable, scaled by scale, in the middle of a width x height view.
     */
    public void layoutImage(int width, int height, float scale) {
        Drawable drawable = getDrawable();
        float baseWidth = getDrawableWidth(drawable) * scale;
        float baseHeight = getDrawableHeight(drawable) * scale;
        baseRect.set((width - baseWidth) / 2, (height - baseHeight) / 2, (width + baseWidth) / 2, (height + baseHeight) / 2);
        halfBaseWidth = baseWidth / 2;
        halfBaseHeight = baseHeight / 2;
        baseMatrix.setScale(scale, scale);
        baseMatrix.postTranslate(baseRect.left, baseRect.top);
        centerPoint.set(baseRect.centerX(), baseRect.centerY());
        offsetX = halfBaseWidth;
        offsetY = halfBaseHeight;
        applyTransform();
    }

    /**
     * Shows the drawable through the base layout and transformMatrix, and records where it lands.
     */
    public void applyTransform() {
        Drawable drawable = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        setImageMatrix(drawMatrix);
        imageRect.set(0, 0, getDrawableWidth(drawable), getDrawableHeight(drawable));
        drawMatrix.mapRect(imageRect);
        onTransformChanged(scaleListener.currentScale, scaleState.value, imageRect.left - baseRect.left, imageRect.top - baseRect.top);
    }

    /**
     * One animation frame: displayMatrix becomes the transform, and the scale and angle it was
     * built from become the current ones.
     */
    public void applyDisplayMatrix() {
        transformMatrix.set(displayMatrix);
        scaleListener.currentScale = scaleState.value;
        rotationDetector.rotationDegrees = rotateState.value;
        applyTransform();
    }

    /**
     * Called after every change of the shown image; redraws it.
     */
    public void onTransformChanged(float currentScale, float targetScale, float offsetX, float offsetY) {
        invalidate();
    }

    public boolean canScrollHorizontallyBy(float distanceX) {
        if (imageRect.width() <= widgetRect.width()) return false;
        return distanceX > 0 ? Math.round(imageRect.right) > widgetRect.right : Math.round(imageRect.left) < widgetRect.left;
    }

    public boolean canScrollVerticallyBy(float distanceY) {
        if (imageRect.height() <= widgetRect.height()) return false;
        return distanceY > 0 ? Math.round(imageRect.bottom) > widgetRect.bottom : Math.round(imageRect.top) < widgetRect.top;
    }

    /**
     * Readies the animation to run from the image as shown now and to slide it so that target (where
     * the image will end up) is centred on an axis it fits, or fills the view on an axis it
     * overflows.
     */
    public void adjustTranslation(RectF target) {
        // The display matrix centres the base rect on centerPoint, then turns and scales it there.
        centerPoint.set(rotateCenter);
        offsetX = halfBaseWidth;
        offsetY = halfBaseHeight;
        scaleState.value = scaleListener.currentScale;
        rotateState.value = rotationDetector.rotationDegrees;
        translation.set(0, 0);
        transformAnimator.scrollLastX = 0;
        transformAnimator.scrollLastY = 0;
        transformAnimator.flingLastX = 0;
        transformAnimator.flingLastY = 0;

        limitHorizontal = target.width() > widgetRect.width();
        limitVertical = target.height() > widgetRect.height();
        float dx = 0;
        if (!limitHorizontal) {
            dx = widgetRect.centerX() - target.centerX();
        } else if (target.left > widgetRect.left) {
            dx = widgetRect.left - target.left;
        } else if (target.right < widgetRect.right) {
            dx = widgetRect.right - target.right;
        }
        float dy = 0;
        if (!limitVertical) {
            dy = widgetRect.centerY() - target.centerY();
        } else if (target.top > widgetRect.top) {
            dy = widgetRect.top - target.top;
        } else if (target.bottom < widgetRect.bottom) {
            dy = widgetRect.bottom - target.bottom;
        }
        transformAnimator.startFling((int) dx, (int) dy);
    }

    public void rotateLeft() {
        rotationDetector.rotateAroundCenter(-90);
    }

    /**
     * On release the scale goes back into range, a twist snaps to a right angle, and the image
     * slides back to cover or centre in the view.
     */
    private void onRelease() {
        float currentScale = scaleListener.currentScale;
        float currentDegrees = rotationDetector.rotationDegrees;
        rotateCenter.set(imageRect.centerX(), imageRect.centerY());
        scaleCenter.set(rotateCenter);
        scaleListener.clampScale();
        if (enableRotate) {
            rotationDetector.snapToRightAngle();
        }
        float targetScale = scaleListener.currentScale;
        float targetDegrees = rotationDetector.rotationDegrees;

        // Where the image ends up: the base rect centred on its present middle, turned and scaled.
        tmpMatrix.reset();
        tmpMatrix.postTranslate(-baseRect.left, -baseRect.top);
        tmpMatrix.postTranslate(rotateCenter.x - halfBaseWidth, rotateCenter.y - halfBaseHeight);
        tmpMatrix.postRotate(targetDegrees, rotateCenter.x, rotateCenter.y);
        tmpMatrix.postScale(targetScale, targetScale, scaleCenter.x, scaleCenter.y);
        tmpMatrix.mapRect(tmpRect, baseRect);

        scaleListener.currentScale = currentScale;
        rotationDetector.rotationDegrees = currentDegrees;
        adjustTranslation(tmpRect);
        scaleListener.currentScale = targetScale;
        rotationDetector.rotationDegrees = targetDegrees;
        transformAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            transformAnimator.stop();
            gestureListener.updateBounds();
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            multiTouch = true;
        }
        if (enableRotate) {
            rotationDetector.handleTouch(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onRelease();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipRect != null) {
            canvas.clipRect(clipRect);
        }
        super.onDraw(canvas);
    }
}
