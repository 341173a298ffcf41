/*
 * Follows two-finger rotation by measuring the angle of the line between the first two pointers on
 * each move event. Each step is the change in that angle, and steps are summed until they pass
 * angleThreshold. From then on, each step is applied with postRotate around the midpoint of the
 * two pointers, and rotationDegrees is updated. snapToRightAngle animates to the nearest multiple
 * of 90 degrees. rotateAroundCenter rotates by a given amount around the widget centre.
 */
package app.photoview;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.renvivik.baselib.widget.photoview.PhotoView;

public class RotationGestureDetector {

    /**
     * The angle from atan lies between -90 and 90 degrees, so when the finger line passes vertical
     * the difference jumps to nearly 180. Any step larger than this limit is dropped.
     */
    private static final int MAX_ANGLE_STEP = 120;
    public float rotationDegrees;
    public boolean rotating;

    private PhotoView photoView;
    private float prevSlope;
    private float currentSlope;
    private float accumulatedAngle;
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    private int angleThreshold = 35;

    public RotationGestureDetector(PhotoView photoView) {
        this.photoView = photoView;
    }

    private float calcSlope(MotionEvent event) {
        // The pointer coordinates are stored in fields because handleTouch uses them afterwards as
        // the pivot midpoint.
        x1 = event.getX(0);
        y1 = event.getY(0);
        x2 = event.getX(1);
        y2 = event.getY(1);
        // A vertical line divides by zero and gives an infinite slope, which atan turns into ±90
        // degrees.
        return (y2 - y1) / (x2 - x1);
    }

    public void snapToRightAngle() {
        if (rotating || rotationDegrees % 90 != 0) {
            // The int cast truncates toward zero. For 140 degrees the multiple is 1 and the
            // remainder is 50, giving 180; for -100 the multiple is -1 and the remainder is -10,
            // giving -90.
            int multiple = (int) (rotationDegrees / 90);
            float cardinalAngle = multiple * 90;
            float delta = rotationDegrees % 90;
            if (delta > 45) {
                cardinalAngle += 90;
            } else if (delta < -45) {
                cardinalAngle -= 90;
            }
            photoView.transformAnimator.startRotate((int) rotationDegrees, (int) cardinalAngle);
            rotationDegrees = cardinalAngle;
        }
    }

    public void rotateBy(float angle, float px, float py) {
        // Steps are summed even while rotation is active, but the sum is only checked and reset
        // before rotation starts.
        accumulatedAngle += angle;
        if (rotating) {
            rotationDegrees += angle;
            photoView.transformMatrix.postRotate(angle, px, py);
        } else if (Math.abs(accumulatedAngle) >= angleThreshold) {
            // threshold has been met, rotation starts with the next step
            rotating = true;
            accumulatedAngle = 0;
        }
    }

    public void handleTouch(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger going down or up sets a new baseline slope, so the next move
                // measures from the current finger positions.
                if (event.getPointerCount() == 2) {
                    prevSlope = calcSlope(event);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                if (event.getPointerCount() == 2) {
                    prevSlope = calcSlope(event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (event.getPointerCount() > 1) {
                    currentSlope = calcSlope(event);
                    double angle = Math.atan(currentSlope);
                    double angleInDegrees = Math.toDegrees(angle);

                    double angle1 = Math.atan(prevSlope);
                    double angle1InDegrees = Math.toDegrees(angle1);

                    double angleDiff = angleInDegrees - angle1InDegrees;

                    if (Math.abs(angleDiff) <= MAX_ANGLE_STEP) {
                        rotateBy((float) angleDiff, (x1 + x2) / 2.0f, (y1 + y2) / 2.0f);
                    }

                    // The baseline moves forward even when a step is dropped, so a jump across
                    // vertical is skipped once and is not carried into the next step.
                    prevSlope = currentSlope;
                }
                break;
            }
        }
    }

    /**
     * Rotates a PhotoView from it's current rotation value by the value
     * provided using center of view as px, py
     *
     * @param deltaDegrees value to rotate the PhotoView
     */
    public void rotateAroundCenter(float deltaDegrees) {
        // rotationDegrees is updated too, so snapToRightAngle and the double-tap transform use the
        // new angle.
        rotationDegrees += deltaDegrees;
        RectF bounds = photoView.widgetRect;
        int px = (int) (bounds.left + bounds.width() / 2);
        int py = (int) (bounds.top + bounds.height() / 2);

        photoView.transformMatrix.postRotate(deltaDegrees, px, py);
        photoView.applyTransform();
    }

}
