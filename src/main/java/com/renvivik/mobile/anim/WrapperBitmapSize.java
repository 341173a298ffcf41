/*
 * Holds a bitmap scaled to a width that can be animated. Each setBitmapWidth scales again from the
 * kept source bitmap rather than from the last result, and frees the previous scaled copy unless
 * it is the source. It then invalidates the view so it redraws with getTarget.
 */
package com.renvivik.mobile.anim;

import android.graphics.Bitmap;
import android.view.View;

import app.image.BitmapUtils;

public class WrapperBitmapSize {

    private View view;
    private Bitmap mTarget;
    private Bitmap originalBitmap;

    public WrapperBitmapSize(View target, Bitmap bitmap) {
        this.originalBitmap = bitmap;
        this.mTarget = Bitmap.createBitmap(bitmap);
        this.view = target;
    }

    public int getBitmapWidth() {
        return mTarget.getWidth();
    }

    public Bitmap getTarget() {
        return mTarget;
    }

    public void setBitmapWidth(int width) {
        // The source is never recycled, because every later scale reads from it.
        if (mTarget != originalBitmap && !mTarget.isRecycled()) {
            mTarget.recycle();
        }
        mTarget = BitmapUtils.scaleToWidth(originalBitmap, width);
        view.invalidate();
    }
}
