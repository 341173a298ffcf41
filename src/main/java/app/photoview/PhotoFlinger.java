/*
 * Animates a photo view frame by frame. The start methods load scrollers that share one switchable
 * interpolator, and start() posts this runnable to the view. Each run() advances the scrollers,
 * writes scale, rotation, translation and clip state into the PhotoView, rebuilds its display
 * matrix and reposts itself. Once the scale, translate, fling and rotate scrollers are all idle,
 * the loop ends, translation is adjusted against the widget edges on axes flagged as limited, and
 * the view is invalidated. stop() removes the pending runnable and aborts the scrollers.
 */
package app.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.view.animation.Interpolator;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.renvivik.baselib.widget.photoview.PhotoView;

public class PhotoFlinger implements Runnable {
    /**
     * Every started animation runs for 340 ms.
     */
    private static final int DURATION = 340;

    private PhotoView photoView;

    public boolean animating;
    /**
     * Passed to all five scrollers at construction, so replacing its delegate through
     * setInterpolator affects every scroller.
     */
    public SwitchableInterpolator interpolator;

    public OverScroller translateScroller;
    public Scroller zoomScroller;
    public Scroller rotateScroller;
    public Scroller scaleScroller;
    public OverScroller flingScroller;

    /**
     * Last positions read from translateScroller and flingScroller; run() adds only the difference
     * since the previous frame to the view's translation.
     */
    public int scrollLastX;
    public int scrollLastY;
    public int flingLastX;
    public int flingLastY;

    /**
     * Reused every frame for the mapped clip bounds and then assigned to photoView.clipRect, so
     * the view's clip rectangle is this same object.
     */
    public RectF mappedRect;
    /**
     * Its getScale() value is used as the vertical pivot of the clip scaling in run(), so it must
     * be set before a frame reaches the zoom branch.
     */
    public ScaleSource node;

    public int edgeSlop = 0;

    public PhotoFlinger(PhotoView photoView) {
        mappedRect = new RectF();

        interpolator = new SwitchableInterpolator();
        this.photoView = photoView;
        Context context = photoView.getContext();
        translateScroller = new OverScroller(context, interpolator);
        scaleScroller = new Scroller(context, interpolator);
        flingScroller = new OverScroller(context, interpolator);
        zoomScroller = new Scroller(context, interpolator);
        rotateScroller = new Scroller(context, interpolator);

        // 30 dp converted to pixels, e.g. 90 at density 3.
        edgeSlop = (int) (30 * photoView.getContext().getResources().getDisplayMetrics().density);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator.setDelegate(interpolator);
    }

    /**
     * The start methods only configure scrollers; nothing moves until this posts the first frame.
     */
    public void start() {
        animating = true;
        postIfAnimating();
    }

    /**
     * Rotation travels along the scroller's x axis from start to end, and run() copies currX into
     * rotateState.value.
     */
    public void startRotate(int start, int end) {
        rotateScroller.startScroll(start, 0, end - start, 0, DURATION);
    }

    // the scale is carried through the scroller as an integer multiplied by 10000
    public void startScale(float startScale, float endScale) {
        // Example: going from 1.5 to 2.0 starts at 15000 with a delta of 5000, and run() divides
        // by 10000f to get back 2.0; steps finer than 0.0001 are lost to the int cast.
        scaleScroller.startScroll((int) (10000 * startScale), 0, (int) (10000 * (endScale - startScale)), 0, DURATION);
    }

    /**
     * The velocities are used as the total distance covered in DURATION, and the last positions
     * are reset to zero so the first frame's delta is measured from the scroll start.
     */
    public void startFling(int velocityX, int velocityY) {
        scrollLastX = 0;
        scrollLastY = 0;
        translateScroller.startScroll(0, 0, velocityX, velocityY, DURATION);
    }

    @Override
    public void run() {
        // Stays true only if none of the scale, translate, fling and rotate scrollers is still
        // running; the zoom scroller does not keep the loop alive.
        boolean finished = true;
        if (scaleScroller.computeScrollOffset()) {
            photoView.scaleState.value = scaleScroller.getCurrX() / 10000f;
            finished = false;
        }
        if (translateScroller.computeScrollOffset()) {
            // Example: currX reading 40 and then 100 adds 40 and then 60, so translation grows by
            // the distance covered since the last frame and keeps any other changes made to it.
            final int dx = translateScroller.getCurrX() - scrollLastX;
            final int dy = translateScroller.getCurrY() - scrollLastY;
            photoView.translation.x += dx;
            photoView.translation.y += dy;
            scrollLastX = translateScroller.getCurrX();
            scrollLastY = translateScroller.getCurrY();
            finished = false;
        }
        if (flingScroller.computeScrollOffset()) {
            // Same delta scheme, measured against flingLastX and flingLastY as last stored.
            final int dx = flingScroller.getCurrX() - flingLastX;
            final int dy = flingScroller.getCurrY() - flingLastY;
            flingLastX = flingScroller.getCurrX();
            flingLastY = flingScroller.getCurrY();
            photoView.translation.x += dx;
            photoView.translation.y += dy;
            finished = false;
        }
        if (rotateScroller.computeScrollOffset()) {
            photoView.rotateState.value = rotateScroller.getCurrX();
            finished = false;
        }
        float scaleX = 0f;
        float scaleY = 0f;
        // Runs while the zoom scroller is active or a clip rectangle exists; zoom values are also
        // in units of 1/10000.
        if (zoomScroller.computeScrollOffset() || photoView.clipRect != null) {
            scaleX = zoomScroller.getCurrX() / 10000f;
            scaleY = zoomScroller.getCurrY() / 10000f;

            // The pivot is the horizontal centre of imageRect, with node.getScale() as the
            // vertical coordinate.
            photoView.clipMatrix.setScale(scaleX, scaleY, (photoView.imageRect.left + photoView.imageRect.right) / 2, node.getScale());
            photoView.clipMatrix.mapRect(mappedRect, photoView.imageRect);
            // An axis back at exactly 1 (currX 10000) clips to the full widget on that axis
            // instead of the mapped image bounds.
            if (scaleX == 1f) {
                mappedRect.left = photoView.widgetRect.left;
                mappedRect.right = photoView.widgetRect.right;
            }
            if (scaleY == 1f) {
                mappedRect.top = photoView.widgetRect.top;
                mappedRect.bottom = photoView.widgetRect.bottom;
            }
            photoView.clipRect = mappedRect;
        }
        if (!finished) {
            applyMatrix();
            postIfAnimating();
        } else {
            // Last frame: no repost happens from here.
            animating = false;
            boolean needsOverScrollInvalidation = false;

            // Only one side is corrected per axis. With imageRect.left at 50, translation.x drops
            // by 50; otherwise, with a widget width of 1080 and imageRect.right at 1000, it drops
            // by 80.
            if (photoView.limitHorizontal) {
                if (photoView.imageRect.left > 0) {
                    photoView.translation.x -= photoView.imageRect.left;
                } else if (photoView.imageRect.right < photoView.widgetRect.width()) {
                    photoView.translation.x -= (int) (photoView.widgetRect.width() - photoView.imageRect.right);
                }
                // Set whenever the axis is limited, even when neither edge needed a correction, so
                // the matrix is rebuilt anyway.
                needsOverScrollInvalidation = true;
            }

            if (photoView.limitVertical) {
                if (photoView.imageRect.top > 0) {
                    photoView.translation.y -= photoView.imageRect.top;
                } else if (photoView.imageRect.bottom < photoView.widgetRect.height()) {
                    photoView.translation.y -= (int) (photoView.widgetRect.height() - photoView.imageRect.bottom);
                }
                needsOverScrollInvalidation = true;
            }

            if (needsOverScrollInvalidation) {
                applyMatrix();
            }

            photoView.invalidate();
        }
    }

    /**
     * Rebuilds the display matrix from scratch, and post-concatenation applies the steps in order.
     * The baseRect corner goes to the origin, then the image moves to centerPoint and the offset
     * is subtracted. It is rotated about centerPoint and scaled about scaleCenter, and translation
     * comes last so it is neither rotated nor scaled.
     */
    private void applyMatrix() {
        photoView.displayMatrix.reset();
        photoView.displayMatrix.postTranslate(-photoView.baseRect.left, -photoView.baseRect.top);
        photoView.displayMatrix.postTranslate(photoView.centerPoint.x, photoView.centerPoint.y);
        photoView.displayMatrix.postTranslate(-photoView.offsetX, -photoView.offsetY);
        photoView.displayMatrix.postRotate(photoView.rotateState.value, photoView.centerPoint.x, photoView.centerPoint.y);
        photoView.displayMatrix.postScale(photoView.scaleState.value, photoView.scaleState.value, photoView.scaleCenter.x, photoView.scaleCenter.y);
        photoView.displayMatrix.postTranslate(photoView.translation.x, photoView.translation.y);
        photoView.applyDisplayMatrix();
    }

    /**
     * Once stop() clears animating, a later call posts nothing and the frame loop ends.
     */
    private void postIfAnimating() {
        if (animating) {
            photoView.post(this);
        }
    }

    /**
     * Removing the callback drops a frame that is already posted; the aborted scrollers then
     * report finished on their next computeScrollOffset.
     */
    public void stop() {
        photoView.removeCallbacks(this);
        translateScroller.abortAnimation();
        scaleScroller.abortAnimation();
        flingScroller.abortAnimation();
        rotateScroller.abortAnimation();
        animating = false;
    }
}
