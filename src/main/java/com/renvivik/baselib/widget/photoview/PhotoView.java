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
 * Image view that the user can drag, pinch, double-tap and twist. The drawable is first fitted into
 * the view (the base rect); gestures then move it through transformMatrix, and when the fingers
 * lift the scale, angle and position are eased back into range by transformAnimator.
 */
public class PhotoView extends AppCompatImageView {

    /** A value one of transformAnimator's scrollers drives, read back when it rebuilds the matrix. */
    public static class AnimatedValue {
        public float value;
    }

    /** Maps the drawable onto the base rect: centred and fitted into the view. */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix imageMatrix = new Matrix();

    /** Everything the gestures did on top of the base rect. */
    public final Matrix transformMatrix = new Matrix();
    /** Rebuilt by transformAnimator on each frame, then copied into transformMatrix. */
    public final Matrix displayMatrix = new Matrix();
    public final Matrix tmpMatrix = new Matrix();
    public final Matrix clipMatrix = new Matrix();

    public final RectF widgetRect = new RectF();
    public final RectF baseRect = new RectF();
    /** Where the image is shown now: the base rect mapped through transformMatrix. */
    public final RectF imageRect = new RectF();
    public final RectF tmpRect = new RectF();
    /** Null draws the whole view; transformAnimator sets it while it clips the image. */
    public RectF clipRect;

    public final PointF scaleCenter = new PointF();
    public final PointF rotateCenter = new PointF();
    /** The point transformAnimator rotates the image about: the rotation centre itself. */
    public final PointF centerPoint = rotateCenter;
    /** Translation transformAnimator adds last, in pixels. */
    public final PointF translation = new PointF();
    public final AnimatedValue scaleState = new AnimatedValue();
    public final AnimatedValue rotateState = new AnimatedValue();

    public float halfBaseWidth;
    public float halfBaseHeight;
    /** Half the base rect, by which transformAnimator centres the image on centerPoint. */
    public float offsetX;
    public float offsetY;

    /** True while the image is dragged past an edge. */
    public boolean overTranslated;
    /** True once a second finger came down in the current gesture. */
    public boolean multiTouch;
    public boolean allowHorizontalDrag;
    public boolean allowVerticalDrag;
    /** When set, an animation that ends with a gap at an edge snaps the image back to it. */
    public boolean limitHorizontal;
    public boolean limitVertical;

    public PhotoFlinger transformAnimator;
    public ScaleGestureListener scaleListener;
    public RotationGestureDetector rotationDetector;
    public PhotoGestureListener gestureListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private boolean rotateEnabled;

    public PhotoView(@NonNull Context context) {
        this(context, null);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        transformAnimator = new PhotoFlinger(this);
        scaleListener = new ScaleGestureListener(this);
        rotationDetector = new RotationGestureDetector(this);
        gestureListener = new PhotoGestureListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
        initBase();
    }

    public int getDrawableWidth(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        if (width <= 0) width = drawable.getBounds().width();
        if (width <= 0) width = drawable.getMinimumWidth();
        return width;
    }

    public int getDrawableHeight(Drawable drawable) {
        int height = drawable.getIntrinsicHeight();
        if (height <= 0) height = drawable.getBounds().height();
        if (height <= 0) height = drawable.getMinimumHeight();
        return height;
    }

    /**
     * Starts over from the fitted image whenever the drawable or the size changes. Runs before the
     * fields are set while the super constructor applies a drawable from the layout.
     */
    private void initBase() {
        Drawable drawable = getDrawable();
        if (transformAnimator == null || drawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        transformAnimator.stop();
        transformMatrix.reset();
        translation.set(0, 0);
        gestureListener.offsetX = 0;
        gestureListener.offsetY = 0;
        scaleListener.currentScale = 1;
        scaleState.value = 1;
        rotationDetector.rotationDegrees = 0;
        rotateState.value = 0;
        widgetRect.set(0, 0, getWidth(), getHeight());
        scaleCenter.set(getWidth() / 2f, getHeight() / 2f);
        rotateCenter.set(scaleCenter);
        int width = getDrawableWidth(drawable);
        int height = getDrawableHeight(drawable);
        float scaleX = width > getWidth() ? (float) getWidth() / width : 1f;
        float scaleY = height > getHeight() ? (float) getHeight() / height : 1f;
        updateBaseScale(getWidth(), getHeight(), Math.min(scaleX, scaleY));
    }

    /**
     * Lays the drawable out centred in the view at the given scale. Subclasses zoom it further
     * through scaleListener before calling this.
     */
    public void updateBaseScale(int viewWidth, int viewHeight, float scale) {
        Drawable drawable = getDrawable();
        int width = getDrawableWidth(drawable);
        int height = getDrawableHeight(drawable);
        baseMatrix.reset();
        baseMatrix.postTranslate((viewWidth - width) / 2f, (viewHeight - height) / 2f);
        baseMatrix.postScale(scale, scale, viewWidth / 2f, viewHeight / 2f);
        baseRect.set(0, 0, width, height);
        baseMatrix.mapRect(baseRect);
        halfBaseWidth = baseRect.width() / 2;
        halfBaseHeight = baseRect.height() / 2;
        offsetX = halfBaseWidth;
        offsetY = halfBaseHeight;
        applyTransform();
    }

    /** Shows the image through transformMatrix and records where it now lies. */
    public void applyTransform() {
        imageMatrix.set(baseMatrix);
        imageMatrix.postConcat(transformMatrix);
        setImageMatrix(imageMatrix);
        transformMatrix.mapRect(imageRect, baseRect);
    }

    /** Takes the matrix transformAnimator built for this frame. */
    public void applyDisplayMatrix() {
        transformMatrix.set(displayMatrix);
        applyTransform();
    }

    public boolean canScrollHorizontallyBy(float direction) {
        if (imageRect.width() <= widgetRect.width()) return false;
        if (direction < 0 && Math.round(imageRect.left) - direction >= widgetRect.left) return false;
        return !(direction > 0 && Math.round(imageRect.right) - direction <= widgetRect.right);
    }

    public boolean canScrollVerticallyBy(float direction) {
        if (imageRect.height() <= widgetRect.height()) return false;
        if (direction < 0 && Math.round(imageRect.top) - direction >= widgetRect.top) return false;
        return !(direction > 0 && Math.round(imageRect.bottom) - direction <= widgetRect.bottom);
    }

    /**
     * Starts the move that brings rect, where the image will end up, back into the view: centred
     * on an axis where it is smaller than the view, else with no gap at either edge.
     */
    public void adjustTranslation(RectF rect) {
        int dx = 0;
        int dy = 0;
        if (rect.width() <= widgetRect.width()) {
            dx = (int) (widgetRect.left + (widgetRect.width() - rect.width()) / 2 - rect.left);
        } else if (rect.left > widgetRect.left) {
            dx = (int) (widgetRect.left - rect.left);
        } else if (rect.right < widgetRect.right) {
            dx = (int) (widgetRect.right - rect.right);
        }
        if (rect.height() <= widgetRect.height()) {
            dy = (int) (widgetRect.top + (widgetRect.height() - rect.height()) / 2 - rect.top);
        } else if (rect.top > widgetRect.top) {
            dy = (int) (widgetRect.top - rect.top);
        } else if (rect.bottom < widgetRect.bottom) {
            dy = (int) (widgetRect.bottom - rect.bottom);
        }
        if (dx != 0 || dy != 0) {
            transformAnimator.flingScroller.abortAnimation();
            transformAnimator.startFling(dx, dy);
        }
    }

    /**
     * When the fingers lift: the angle snaps to a right angle and the scale into its range, and
     * the image, now described about its own centre, eases back inside the view.
     */
    private void onUp() {
        if (transformAnimator.animating) return;
        rotateState.value = rotationDetector.rotationDegrees;
        if (rotateEnabled) {
            rotationDetector.snapToRightAngle();
        }
        scaleState.value = scaleListener.currentScale;
        scaleListener.clampScale();
        float scale = scaleListener.currentScale;
        float centerX = imageRect.left + imageRect.width() / 2;
        float centerY = imageRect.top + imageRect.height() / 2;
        scaleCenter.set(centerX, centerY);
        rotateCenter.set(centerX, centerY);
        translation.set(0, 0);
        gestureListener.offsetX = 0;
        gestureListener.offsetY = 0;
        tmpMatrix.reset();
        tmpMatrix.postTranslate(-baseRect.left, -baseRect.top);
        tmpMatrix.postTranslate(centerX - halfBaseWidth, centerY - halfBaseHeight);
        tmpMatrix.postRotate(rotationDetector.rotationDegrees, centerX, centerY);
        tmpMatrix.postScale(scale, scale, centerX, centerY);
        tmpMatrix.mapRect(tmpRect, baseRect);
        adjustTranslation(tmpRect);
        transformAnimator.start();
    }

    /** A disabled view shows its image as it is and ignores touches. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1) {
            multiTouch = true;
        }
        gestureDetector.onTouchEvent(event);
        if (rotateEnabled) {
            rotationDetector.handleTouch(event);
        }
        scaleDetector.onTouchEvent(event);
        // the double tap resets the gesture's offsets; the animation continues from them
        translation.set(gestureListener.offsetX, gestureListener.offsetY);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onUp();
        }
        return true;
    }

    public void setEnableRotate(boolean enabled) {
        rotateEnabled = enabled;
    }

    /** Turns the image a quarter to the left about the view's centre. */
    public void rotateLeft() {
        rotationDetector.rotateAroundCenter(-90);
    }

    /** Taps go to the gesture detector, which tells a tap from the first half of a double tap. */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        gestureListener.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener listener) {
        gestureListener.setOnLongClickListener(listener);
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

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipRect != null) {
            canvas.clipRect(clipRect);
        }
        super.onDraw(canvas);
    }
}
