/*
 * Moves a bitmap drawn as a size-by-size square around a view and bounces it off the edges,
 * sharing position, velocity and angle across its methods. applyFriction steps the position,
 * update pushes the sprite back inside and reverses velocity at an edge, and draw renders a
 * rotated copy. boundedX freezes vertical motion and skips the top and bottom checks, while
 * boundedY lowers the floor to a third of the view height.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class BouncingBitmap {
    public Bitmap bitmap;
    public float size = 150;
    public float angle = 0.0f;
    public float positionX;
    public float positionY;
    public boolean boundedX = false;
    public boolean boundedY = false;
    public float velocityX = 1f;
    public float velocityY = 1f;
    public float friction = 0.3f;
    /**
     * Multiplies a velocity component at each bounce; -1 reverses its direction and keeps its
     * magnitude.
     */
    public float bounceFactor = -1f;

    public BouncingBitmap(float size, float angle, float posX, float posY, boolean boundedX, boolean boundedY, Bitmap bitmap) {
        this.positionX = posX;
        this.positionY = posY;
        this.size = size;
        this.angle = angle;
        this.bitmap = bitmap;
        this.boundedX = boundedX;
        this.boundedY = boundedY;
    }

    private void handleBottomBound(float targetHeight) {
        // With boundedY, a 1920 view and size 150, the floor is 640 and the center is clamped to
        // 640 - 75 = 565.
        float height = boundedY?targetHeight/3:targetHeight;
        float realHeight = positionY + size / 2 - height;
        if (!boundedX && realHeight > 0) {
            positionY = height - size / 2;
            velocityY *= bounceFactor;
        }
    }

    private void handleLeftBound() {

        float left = positionX - size / 2;
        // With either flag set, the sprite may travel until its center passes the left edge and
        // then snaps to x = 0; otherwise its left edge is kept at or right of 0.
        if ((boundedY||boundedX) && left < -size / 2) {
            positionX = 0;
            velocityX *= bounceFactor;
        } else if (!boundedX && left < 0) {
            positionX = size / 2;
            velocityX *= bounceFactor;
        }
    }

    private void handleRightBound(float targetWidth) {
        // realWidth is how far the right edge overshoots the view: with width 1080, size 150 and x
        // 1010 it is 5, so an unbounded sprite moves back to x = 1005.
        float realWidth = positionX + size / 2 - targetWidth;
        if ((boundedY||boundedX) && realWidth > size / 2) {
            positionX = targetWidth;
            velocityX *= bounceFactor;
        } else if (!boundedX && realWidth > 0) {
            positionX = targetWidth - size / 2;
            velocityX *= bounceFactor;
        }
    }

    private void handleTopBound() {

        float y = positionY - size / 2;

        if (!boundedX && y < 0) {
            positionY = size / 2;
            velocityY *= bounceFactor;
        }

    }

    private Bitmap createRotatedBitmap() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);

        // 创建一个与原始 Bitmap 大小相同的新 Bitmap
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // 创建一个 Canvas 用于在新 Bitmap 上绘制
        Canvas canvas = new Canvas(rotatedBitmap);

        // 创建矩阵
        Matrix rotateMatrix = new Matrix();

        // 设置旋转中心点
        int centerX = rotatedBitmap.getWidth() / 2;
        // The two translations cancel, so the matrix is a rotation about this center; corners
        // turned outside the same-size target are cut off.
        int centerY = rotatedBitmap.getHeight() / 2;

        // 移动画布原点到旋转中心
        rotateMatrix.setTranslate(centerX, centerY);

        // 设置旋转角度
        rotateMatrix.preRotate(angle, centerX, centerY);

        // 将画布原点移回左上角
        rotateMatrix.postTranslate(-centerX, -centerY);

        // 在 Canvas 上绘制原始 Bitmap
        canvas.drawBitmap(bitmap, rotateMatrix, paint);

        return rotatedBitmap;
    }

    /**
     * Edges are checked left, right, top, bottom, and each check corrects only the axis it guards,
     * so one call can bounce on both axes.
     */
    public void update(float viewWidth, float viewHeight) {

        // Check for collisions with the screen boundaries and bouncing off edges
        handleLeftBound();
        handleRightBound(viewWidth);
        handleTopBound();
        handleBottomBound(viewHeight);
    }

    /**
     * Rescales velocity so its larger component is ±1, then moves by twice that: (3, -1.5) becomes
     * (1, -0.5) and a step of (2, -1).
     */
    public void applyFriction() {
        // Normalize so the larger velocity component has magnitude 1
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            velocityY /= Math.abs(velocityX);
            velocityX /= Math.abs(velocityX);
        } else {
            velocityX /= Math.abs(velocityY);
            velocityY /= Math.abs(velocityY);
        }

        positionX += velocityX * 2;
        if (!boundedX) {
            positionY += velocityY * 2;
        }

    }

    /**
     * The angle grows by one degree per call, even when there is no bitmap.
     */
    public void draw(Canvas canvas) {
        // Advance the object's rotation angle
        this.angle += 1;

        // Draw the object on the canvas
        if (bitmap != null) {

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);

            // Create a new rectangle to represent the bitmap's position
            RectF destRect = new RectF();
            destRect.left = positionX - size / 2;
            destRect.right = positionX + size / 2;
            destRect.top = positionY - size / 2;
            destRect.bottom = positionY + size / 2;

            Bitmap modifyedBitmap = createRotatedBitmap();

            // Draw the bitmap on the canvas at its current position and rotation
            canvas.drawBitmap(modifyedBitmap, null, destRect, paint);
        }

    }

}
