/*
 * An Interpolator that passes each call to a replaceable delegate, starting with a
 * DecelerateInterpolator. A null delegate returns the input unchanged, which gives a linear curve.
 */
package app.photoview;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class SwitchableInterpolator implements Interpolator {

    private Interpolator delegate = new DecelerateInterpolator();

    public void setDelegate(Interpolator delegate) {
        this.delegate = delegate;
    }

    @Override
    public float getInterpolation(float input) {
        return delegate != null ? delegate.getInterpolation(input) : input;
    }
}
