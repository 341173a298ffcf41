/*
 * Builds a set of ring-shaped ball bitmaps once the view has a size, then animates them as
 * bouncing balls drawn behind the layout's children. addInitialBalls renders each circle or
 * rounded-square ring into its own bitmap, blurring some with RenderScript. addBall places each
 * bitmap and files it into one of three shared lists: normal, glow or pinned. Every frame,
 * dispatchDraw resolves overlaps among normal balls only, steps every ball, draws them from pinned
 * to normal, and then requests the next frame.
 */
package com.renvivik.mobile.widget.ballcollision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renvivik.mobile.R;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.animation.BouncingBitmap;
import app.image.ResourceUtils;

public class BallsCollisionView extends LinearLayout {
    /**
     * Each ball is in exactly one of these lists, and its list decides its draw order and whether
     * it takes part in collisions.
     */
    private List<BouncingBitmap> normalBalls = new ArrayList<>();
    private List<BouncingBitmap> glowBalls = new ArrayList<>();
    private List<BouncingBitmap> pinnedBalls = new ArrayList<>();

    public BallsCollisionView(Context context) {
        this(context, null);
    }

    public BallsCollisionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallsCollisionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Picks a random spot between size and the view's extent minus size on each axis, then may
     * override it. Pinned balls start at x 0 with y equal to the view height, and fixed balls
     * start at the origin. A ball that is both ends at the origin because the fixed check runs
     * last. Pinned takes precedence over blur when choosing the list, so a blurred ball that is
     * only fixed lands in glowBalls.
     */
    private void addBall(final int size, final Bitmap bitmap, final boolean blur, final boolean isPinned, final boolean isFixed) {
        final float maxX = getWidth() - size;
        final float maxY = getHeight() - size;
        float posX = randomInRange((int) size, (int) maxX);
        float posY = randomInRange((int) size, (int) maxY);
        if (isPinned) {
            posX = 0;
            posY = getHeight();
        }
        if (isFixed) {
            posX = 0;
            posY = 0;
        }
        BouncingBitmap ball = new BouncingBitmap(size, 0, posX, posY, isPinned, isFixed, bitmap);

        if (isPinned) {
            pinnedBalls.add(ball);
        } else if (blur) {
            glowBalls.add(ball);
        } else {
            normalBalls.add(ball);
        }
    }

    /**
     * Runs RenderScript's intrinsic Gaussian blur from source into the returned bitmap. The U8_4
     * element matches the ARGB_8888 bitmaps the callers create, and the radius 25 they pass is the
     * largest the intrinsic accepts.
     */
    private Bitmap blurBitmap(Context context, Bitmap source, float blurRadius) {
        final Bitmap blurredBitmap = Bitmap.createBitmap(source);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur =
                ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation input = Allocation.createFromBitmap(renderScript, source);
        Allocation output = Allocation.createFromBitmap(renderScript, blurredBitmap);
        scriptIntrinsicBlur.setRadius(blurRadius);
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.forEach(output);
        // forEach writes into the output allocation, and copyTo moves those pixels into the bitmap
        // that is returned.
        output.copyTo(blurredBitmap);
        return blurredBitmap;
    }

    /**
     * Draws a stroked circle centred in a square bitmap whose side is the size resource in pixels.
     * The radius is half the side minus half the stroke, so the stroke's outer edge meets the
     * bitmap edge. For example, a 160px side with a 50px stroke gives centre 80 and radius 55, so
     * the stroke spans 30 to 80 from the centre.
     */
    private void drawBall(@DimenRes int size, @DimenRes int strokeWidth, int color, boolean blur, boolean isPinned, boolean isFixed) {
        int ballStrokeWidth = ResourceUtils.getDimensionPx(strokeWidth);
        int ballSize = ResourceUtils.getDimensionPx(size);
        int centerSize = ballSize / 2;
        int ballRadius = centerSize - ballStrokeWidth / 2;
        Bitmap bitmap = Bitmap.createBitmap(ballSize, ballSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (blur) {
            // A blurred ball's circle shrinks by another dp_10, so its stroke no longer reaches
            // the edge and the blur has room to spread inside the bitmap.
            ballRadius = ballRadius - ResourceUtils.getDimensionPx(R.dimen.dp_10);
            // A tinted stroke at alpha 50 is overlaid with a white stroke at alpha 100.
            // createStrokePaint's setAlpha replaces whatever alpha the colour argument carried,
            // such as the 0x1A in the colours used below.
            canvas.drawCircle(
                    centerSize, centerSize, ballRadius,
                    createStrokePaint(color, ballStrokeWidth, 50));
            canvas.drawCircle(
                    centerSize, centerSize, ballRadius,
                    createStrokePaint(ResourceUtils.getColor(R.color.white), ballStrokeWidth, 100));
            bitmap = blurBitmap(getContext(), bitmap, 25f);
        } else {
            canvas.drawCircle(
                    centerSize, centerSize, ballRadius,
                    createStrokePaint(color, ballStrokeWidth, 100)
            );
        }


        addBall(ballSize, bitmap, blur, isPinned, isFixed);
    }

    /**
     * Draws a rounded-square outline, inset by the stroke width on every side, with dp_2 corners.
     * Unlike drawBall, this paint keeps the alpha encoded in the colour argument, and the outline
     * is not shrunk when blurred.
     */
    private void drawRingBall(@DimenRes int length, @DimenRes int strokeWidth, int color, boolean blur, boolean isPinned, boolean isFixed) {
        int ballStrokeWidth = ResourceUtils.getDimensionPx(strokeWidth);
        int size = ResourceUtils.getDimensionPx(length);
        int cornerSize = ResourceUtils.getDimensionPx(R.dimen.dp_2);
        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(color);
        ringPaint.setStrokeWidth((float) ballStrokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        float rectStart = ballStrokeWidth;
        float rectEnd = size - ballStrokeWidth;
        canvas.drawRoundRect(new RectF(rectStart, rectStart, rectEnd, rectEnd),
                cornerSize, cornerSize, ringPaint);
        Bitmap targetBitmap = bitmap;
        if (blur) {
            targetBitmap = blurBitmap(getContext(), bitmap, 25f);
        }
        addBall(size, targetBitmap, blur, isPinned, isFixed);
    }

    private Paint createStrokePaint(int color, int strokeSize, int alpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeSize);
        return paint;
    }

    /**
     * Returns a value between the two bounds, inclusive, in either argument order, because after
     * the swap x is the larger bound. With x=10 and y=3, nextInt gives 0..9, modulo 8 that is
     * 0..7, and adding 3 gives 3..10. Random.nextInt throws unless the larger bound is positive.
     */
    private int randomInRange(int x, int y) {
        if (x < y) {
            int z = x;
            x = y;
            y = z;
        }
        int value = new Random().nextInt(x);
        return (int) (value % (x - y + 1) + y);
    }

    /**
     * The first two balls are blurred: one is fixed at the origin and the other is pinned. The
     * remaining circles and rings are normal balls that collide with each other.
     */
    private void addInitialBalls() {
        drawBall(R.dimen.dp_160, R.dimen.dp_50, 0x1ACBC0FF, true , false, true);
        drawBall(R.dimen.dp_260, R.dimen.dp_90, 0x1AFFB473, true , true, false);

        drawBall(R.dimen.dp_20, R.dimen.dp_3, 0x1A3653FF, false , false, false);
        drawBall(R.dimen.dp_30, R.dimen.dp_8, 0x1ACBC0FF, false , false, false);
        drawBall(R.dimen.dp_40, R.dimen.dp_8, 0x1AA6B3FF, false , false, false);

        drawRingBall(R.dimen.dp_40, R.dimen.dp_6, 0xCCE7FFEE, false , false, false);
        drawRingBall(R.dimen.dp_29, R.dimen.dp_6, 0x1A7CEBFF, false , false, false);

        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Only normal balls are checked for collisions. Glow and pinned balls are appended
        // afterwards, so they still get friction and movement but never push or get pushed.
        List<BouncingBitmap> ballList = new ArrayList<>();
        ballList.addAll(normalBalls);
        resolveCollisions(ballList);
        ballList.addAll(glowBalls);
        ballList.addAll(pinnedBalls);

        for (BouncingBitmap ball : ballList) {
            ball.applyFriction();
            ball.update(getWidth(), getHeight());
        }
        // Balls are drawn back to front: pinned, then glow, then normal balls on top.
        for (BouncingBitmap ball : pinnedBalls) {
            ball.draw(canvas);
        }
        for (BouncingBitmap ball : glowBalls) {
            ball.draw(canvas);
        }
        for (BouncingBitmap ball : normalBalls) {
            ball.draw(canvas);
        }
        // Requests another frame, so the balls keep moving and redrawing without any outside
        // trigger.
        postInvalidate();

        // Child views are drawn last, above every ball.
        super.dispatchDraw(canvas);
    }

    // Pushes overlapping balls apart by adjusting their velocities.
    public void resolveCollisions(List<BouncingBitmap> ballList) {
        // Visits each unordered pair once. Sizes act as diameters, so minDistance is their
        // average, and any pair closer than that gets equal and opposite velocity changes along
        // the line between their positions.
        int ballCount = ballList.size();
        for (int i = 0; i < ballCount; i++) {
            BouncingBitmap ball = ballList.get(i);
            for (int j = i + 1; j < ballCount; j++) {
                BouncingBitmap otherBall = ballList.get(j);
                final double distance;
                {
                    double x = otherBall.positionX - ball.positionX;
                    double y = otherBall.positionY - ball.positionY;
                    distance = Math.sqrt(x * x + y * y);
                }
                final double minDistance = (ball.size + otherBall.size) / 2.0f;
                if (distance < minDistance) {
                    double angle = Math.atan2(
                            otherBall.positionY - ball.positionY,
                            otherBall.positionX - ball.positionX
                    );
                    // tx, ty is where the other ball would sit at exactly minDistance. The
                    // shortfall, scaled by the first ball's friction, is subtracted from one
                    // velocity and added to the other. For example, positions (0,0) and (30,0),
                    // both size 40, give minDistance 40, tx 40 and ax = 10 × friction. Coincident
                    // balls get angle 0 from atan2 and separate along x.
                    double tx = ball.positionX + Math.cos(angle) * minDistance;
                    double ty = ball.positionY + Math.sin(angle) * minDistance;
                    double ax = (tx - otherBall.positionX) * ball.friction;
                    double ay = (ty - otherBall.positionY) * ball.friction;
                    ball.velocityX -= ax;
                    ball.velocityY -= ay;
                    otherBall.velocityX += ax;
                    otherBall.velocityY += ay;
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == oldw && h == oldh) {
            return;
        }

        // Balls are created only while the normal list is empty, so a later resize keeps the
        // existing set instead of adding more.
        if (normalBalls.size() > 0) return;

        post(this::addInitialBalls);
    }
}
