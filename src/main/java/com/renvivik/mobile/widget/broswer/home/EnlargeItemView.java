/*
 * Shows a temporary enlarged snapshot of a home icon item over the real one. show() captures the
 * item's content view (or its menu grid) as a bitmap, hides the real item and animates the
 * wrapper's bitmapWidth up to 1.2 times the captured width. onDraw paints the wrapper's target
 * bitmap centred on a fixed point taken from the item frame's screen location. hide() animates the
 * width back and, when the animation ends, makes the item visible again, hides this view and drops
 * the wrapper and bitmap, so show has to run before hide has anything to do.
 */
package com.renvivik.mobile.widget.broswer.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvivik.mobile.anim.WrapperBitmapSize;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import app.home.menu.IconMenuItemView;

import app.image.BitmapUtils;

public class EnlargeItemView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IconItemBaseView item;
    private WrapperBitmapSize wrapper;
    private Bitmap bitmap;
    private PointF position = new PointF();
    /**
     * Animation length in milliseconds, shared by the grow animation in show and the shrink
     * animation in hide.
     */
    private long duration = 200;

    public EnlargeItemView(Context context) {
        this(context, null);
    }

    public EnlargeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnlargeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setDither(true);
    }

    public void show(IconItemBaseView item) {
        // Already showing an item, so a second show is ignored until hide has finished and set
        // this view invisible.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        // Cleared first so a capture from an earlier item is never reused when this item yields no
        // bitmap.
        bitmap = null;
        this.item = item;
        if (item instanceof IconItemView) {
            bitmap = BitmapUtils.captureView(((IconItemView) item).contentView);
        } else if (item instanceof IconMenuItemView) {
            bitmap = BitmapUtils.captureView(((IconMenuItemView) item).menuGrid);
        }
        // Item types other than the two above, or a failed capture, leave everything unchanged and
        // the real item stays visible.
        if (bitmap == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        item.setVisibility(View.INVISIBLE);
        wrapper = new WrapperBitmapSize(this, bitmap);
        int[] location = new int[2];
        item.itemFrame.getLocationOnScreen(location);
        // Centre of the captured area in screen coordinates; with the frame at (100, 300) and an
        // 80x80 bitmap, the centre is (140, 340).
        position.x = location[0] + (bitmap.getWidth() / 2);
        position.y = location[1] + (bitmap.getHeight() / 2);
        // Grows from the captured width to 1.2 times it, for example from 80 to 96 pixels.
        ObjectAnimator animator = ObjectAnimator.ofInt(wrapper, "bitmapWidth", bitmap.getWidth(), (int) (bitmap.getWidth() * 1.2));
        animator.setDuration(duration);
        animator.start();
    }

    public void hide() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (wrapper == null || bitmap == null) {
            return;
        }
        // Starts from the wrapper's current width rather than the enlarged one, so hiding midway
        // through the grow animation shrinks smoothly from wherever it reached.
        ObjectAnimator animator = ObjectAnimator.ofInt(wrapper, "bitmapWidth", wrapper.getBitmapWidth(), bitmap.getWidth());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs only after the shrink finishes, so the real item reappears exactly as the
                // copy is hidden and released.
                getItem(EnlargeItemView.this).setVisibility(View.VISIBLE);
                setVisibility(View.INVISIBLE);
                setWrapper(EnlargeItemView.this, null);
                setBitmap(EnlargeItemView.this, null);
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap target = wrapper.getTarget();
        // Offsets by half the current target size so the bitmap grows around the fixed centre; a
        // 96-pixel bitmap centred on x = 140 is drawn from x = 92.
        canvas.drawBitmap(target, position.x - target.getWidth() / 2, position.y - target.getHeight() / 2, paint);

    }

    public static IconItemBaseView getItem(EnlargeItemView view) {
        return view.item;
    }

    public static WrapperBitmapSize setWrapper(EnlargeItemView view, WrapperBitmapSize wrapper) {
        view.wrapper = wrapper;
        return wrapper;
    }

    public static Bitmap setBitmap(EnlargeItemView view, Bitmap bitmap) {
        view.bitmap = bitmap;
        return bitmap;
    }
}
