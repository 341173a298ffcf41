/*
 * Turns gestures from a GestureDetector into changes to a PhotoView's transform. It reads and
 * updates the view's shared fields: imageRect, widgetRect, transformMatrix and the overTranslated
 * and multiTouch flags. Scrolls are clamped at the widget edges, or allowed past them with
 * damping, and offsetX and offsetY keep a running total of the translation. A double tap toggles
 * between scale 1 and the maximum scale through the view's animator. A single tap posts this
 * object as a Runnable so the click fires only if no new touch arrives within 250 ms.
 */
package app.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renvivik.baselib.widget.photoview.PhotoView;

public class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener implements Runnable {

    private PhotoView photoView;
    /**
     * Overlap of the widget and image rectangles; it is the limit that damped overscroll measures
     * against.
     */
    public RectF viewBounds = new RectF();
    public boolean freeScroll;
    public int offsetX;
    public int offsetY;
    public int flingThreshold = 0;
    private View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public PhotoGestureListener(PhotoView view) {
        photoView = view;
        float density = view.getContext().getResources().getDisplayMetrics().density;
        // The damping distance is 140 dp converted to pixels, so a density of 2 gives 280.
        flingThreshold = (int) (140 * density);
    }

    /**
     * Calculates intersection of two rectangles.
     * <p>
     * The original rect and rect2 parameters stay intact.
     *
     * @param rect  rectangle
     * @param rect2 rectangle
     * @param result output param
     */
    private void intersect(RectF rect, RectF rect2, RectF result) {
        float maxLeft = rect.left > rect2.left ? rect.left : rect2.left;
        float maxRight = rect.right < rect2.right ? rect.right : rect2.right;
        // When the edges only touch, maxLeft equals maxRight, so the result is a zero-width
        // rectangle at that position rather than the empty one.
        if (maxLeft > maxRight) {
            result.set(0, 0, 0, 0);
            return;
        }
        float maxTop = rect.top > rect2.top ? rect.top : rect2.top;
        float maxBottom = rect.bottom < rect2.bottom ? rect.bottom : rect2.bottom;
        if (maxTop > maxBottom) {
            result.set(0, 0, 0, 0);
            return;
        }
        result.set(maxLeft, maxTop, maxRight, maxBottom);
    }

    public void updateBounds() {
        // While the image is over-translated the bounds are not recomputed, so damping keeps
        // measuring against the bounds from before the overscroll began.
        if (!photoView.overTranslated) {
            intersect(photoView.widgetRect, photoView.imageRect, viewBounds);
        }
    }

    public void scrollBy(float distanceX, float distanceY) {
        // Distances follow the GestureDetector convention, where a positive value means the finger
        // moved left, so the image is translated by the negated distance.
        if (photoView.canScrollHorizontallyBy(distanceX)) {
            if (distanceX < 0) {
                if (photoView.imageRect.left - distanceX > photoView.widgetRect.left) distanceX = photoView.imageRect.left;
            }
            if (distanceX > 0) {
                // Clamps the step so the image's right edge lands exactly on the widget's right
                // edge. With a right edge at 1100, a widget edge at 1080 and a distance of 50, the
                // step becomes 20.
                if (photoView.imageRect.right - distanceX < photoView.widgetRect.right) distanceX = photoView.imageRect.right - photoView.widgetRect.right;
            }
            photoView.transformMatrix.postTranslate(-distanceX, 0);

            offsetX -= distanceX;

        } else if (photoView.allowHorizontalDrag || photoView.multiTouch || photoView.overTranslated) {
            updateBounds();
            if (!photoView.multiTouch) {

                if (distanceX < 0) {
                    if (photoView.imageRect.left - distanceX > viewBounds.left) {
                        distanceX = dampenHorizontal(photoView.imageRect.left - viewBounds.left, distanceX);
                    }
                }

                if (distanceX > 0) {
                    if (photoView.imageRect.right - distanceX < viewBounds.right) {
                        distanceX = dampenHorizontal(photoView.imageRect.right - viewBounds.right, distanceX);
                    }
                }
            }
            photoView.transformMatrix.postTranslate(-distanceX, 0);
            offsetX -= distanceX;
            // Marking the image over-translated freezes viewBounds until onDown clears the flag on
            // the next touch.
            photoView.overTranslated = true;
        }


        if (photoView.canScrollVerticallyBy(distanceY)) {
            if (distanceY < 0) {
                if (photoView.imageRect.top - distanceY > photoView.widgetRect.top) distanceY = photoView.imageRect.top;
            }
            if (distanceY > 0) {
                if (photoView.imageRect.bottom - distanceY < photoView.widgetRect.bottom) distanceY = photoView.imageRect.bottom - photoView.widgetRect.bottom;
            }
            photoView.transformMatrix.postTranslate(0, -distanceY);
            offsetY -= distanceY;
        } else if (photoView.allowVerticalDrag || photoView.overTranslated || photoView.multiTouch) {
            updateBounds();
            if (!photoView.multiTouch) {
                if (distanceY < 0) {
                    if (photoView.imageRect.top - distanceY > viewBounds.top) {
                        distanceY = dampenVertical(photoView.imageRect.top - viewBounds.top, distanceY);
                    }
                }
                if (distanceY > 0) {
                    if (photoView.imageRect.bottom - distanceY < viewBounds.bottom) {
                        distanceY = dampenVertical(photoView.imageRect.bottom - viewBounds.bottom, distanceY);
                    }
                }
            }

            photoView.transformMatrix.postTranslate(0, -distanceY);
            offsetY -= distanceY;
            photoView.overTranslated = true;
        }
        // The transform is applied once, after both axes have been updated.
        photoView.applyTransform();
    }

    /**
     * Moves the image by the full distance on both axes with no clamping or damping, and leaves
     * overTranslated as it was.
     */
    public void scrollFreely(float distanceX, float distanceY) {
        photoView.transformMatrix.postTranslate(-distanceX, 0);
        offsetX -= distanceX;

        photoView.transformMatrix.postTranslate(0, -distanceY);
        offsetY -= distanceY;

        photoView.applyTransform();
    }

    // scales the scroll distance down the further the edge is beyond the bounds
    public float dampenHorizontal(float end, float distance) {
        // The factor shrinks toward 0 as the overshoot nears flingThreshold. With a threshold of
        // 280 and an edge already 70 beyond the bounds, the factor is 210/280 = 0.75, so a step of
        // 40 becomes 30.
        float factor = Math.abs(Math.abs(end) - flingThreshold) / flingThreshold;
        return distance * factor;
    }

    /**
     * Uses the same damping formula as dampenHorizontal, applied to the vertical overshoot.
     */
    public float dampenVertical(float end, float distance) {
        float factor = Math.abs(Math.abs(end) - flingThreshold) / flingThreshold;
        return distance * factor;
    }

    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    public void setOnLongClickListener(View.OnLongClickListener l) {
        longClickListener = l;
    }

    public void setFreeScroll(boolean b) {
        freeScroll = b;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Any running animation is stopped so it does not fight the new zoom.
        photoView.transformAnimator.stop();

        float currentScale = photoView.scaleListener.currentScale;
        float nextScale = 1f;
        float midX = photoView.imageRect.left + (photoView.imageRect.width() / 2);
        float midY = photoView.imageRect.top + (photoView.imageRect.height() / 2);
        photoView.scaleCenter.set(midX, midY);
        photoView.rotateCenter.set(midX, midY);
        offsetX = 0;
        offsetY = 0;

        // Only an exact scale of 1 zooms in, centred on the tap point. Any other scale, even one
        // slightly above 1 after a pinch, returns to 1 around the image centre.
        if (currentScale == 1f) {
            nextScale = photoView.scaleListener.maxScale;
            photoView.scaleCenter.set(e.getX(), e.getY());
        }

        // Builds the target transform from scratch: move the base rectangle to the origin, centre
        // it on the rotation point, reapply the current rotation, apply the next scale and then
        // the offsets, which are now 0. The mapped rectangle lets adjustTranslation correct the
        // end position before the scale animation starts.
        photoView.tmpMatrix.reset();
        photoView.tmpMatrix.postTranslate(-photoView.baseRect.left, -photoView.baseRect.top);
        photoView.tmpMatrix.postTranslate(photoView.rotateCenter.x, photoView.rotateCenter.y);
        photoView.tmpMatrix.postTranslate(-photoView.halfBaseWidth, -photoView.halfBaseHeight);
        photoView.tmpMatrix.postRotate(photoView.rotationDetector.rotationDegrees, photoView.rotateCenter.x, photoView.rotateCenter.y);
        photoView.tmpMatrix.postScale(nextScale, nextScale, photoView.scaleCenter.x, photoView.scaleCenter.y);
        photoView.tmpMatrix.postTranslate(offsetX, offsetY);
        photoView.tmpMatrix.mapRect(photoView.tmpRect, photoView.baseRect);
        photoView.adjustTranslation(photoView.tmpRect);

        photoView.transformAnimator.startScale(currentScale, nextScale);
        photoView.transformAnimator.start();
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        photoView.overTranslated = false;
        photoView.multiTouch = false;
        photoView.rotationDetector.rotating = false;
        // Removing the pending click here means a second tap within 250 ms cancels the single-tap
        // click.
        photoView.removeCallbacks(this);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (longClickListener != null) {
            longClickListener.onLongClick(photoView);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A manual drag stops any running animation so the two do not change the matrix at the
        // same time.
        if (photoView.transformAnimator.animating) photoView.transformAnimator.stop();

        if (freeScroll) {
            scrollFreely(distanceX, distanceY);
        } else {
            scrollBy(distanceX, distanceY);
        }


        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The click is delayed so that a double tap can cancel it in onDown.
        photoView.postDelayed(this, 250);
        return false;
    }


    @Override
    public void run() {
        if (clickListener != null) {
            clickListener.onClick(photoView);
        }
    }

}
