/*
 * Handles pinch scaling by applying each step's scale factor to the view's transform around the
 * focus point. currentScale is multiplied by each step, so factors of 1.2 then 1.5 give 1.8.
 * clampScale animates the scale back into the range 0.5 to maxScale. setMaxScale only ever raises
 * the upper limit.
 */
package app.photoview;

import android.view.ScaleGestureDetector;

import com.renvivik.baselib.widget.photoview.PhotoView;

public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    private PhotoView photoView;
    public float maxScale = 2.5F;
    public float currentScale = 1F;

    public ScaleGestureListener(PhotoView photoView) {
        this.photoView = photoView;
    }

    public void clampScale() {
        float scale = currentScale;
        float clampedScale = scale;
        if (scale < .5) {
            clampedScale = .5f;
        } else if (scale > maxScale) {
            clampedScale = maxScale;
        }
        photoView.transformAnimator.startScale(scale, clampedScale);
        currentScale = clampedScale;
    }

    public void setMaxScale(float s) {
        if (s > maxScale) {
            this.maxScale = s;
        }
    }

    public void scaleBy(float delta, float px, float py) {
        currentScale *= delta;
        photoView.transformMatrix.postScale(delta, delta, px, py);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float delta = detector.getScaleFactor();
        // A NaN or infinite factor is ignored, which keeps currentScale and the matrix finite.
        if (Float.isNaN(delta) || Float.isInfinite(delta)) return false;
        scaleBy(delta, detector.getFocusX(), detector.getFocusY());
        photoView.applyTransform();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Just an override
    }

}
