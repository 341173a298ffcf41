/*
 * Advances a WheelView by one step of a fling each time a timer runs it. Each run moves the wheel
 * by a hundredth of the current velocity, slows it by 20, and posts a redraw to the wheel's
 * handler. Once the velocity is 20 or less, the task cancels the wheel's scheduled work and posts
 * code 2000, which WheelHandler turns into smoothScroll(FLING). When the wheel does not loop,
 * scrolling is held between the first and last items and bounces back at either end.
 */
package app.picker.fling;

import com.infinitybroswer.picker.wheel.view.WheelView;

import java.util.TimerTask;

//fling方式有惯性的滚动

public final class FlingTask extends TimerTask {
    private final float velocity;
    private final WheelView wheelView;
    private float currentVelocity;


    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.velocity = velocityY;
        // Marks that the first run has not yet set the working velocity.
        this.currentVelocity = 2.14748365E9F;
    }

    @Override
    public void run() {
        if (this.currentVelocity == 2.14748365E9F) {
            // Caps the speed at 2000 in either direction, so a run moves at most 20 px.
            if (Math.abs(this.velocity) > 2000.0F) {
                this.currentVelocity = this.velocity > 0.0F ? 2000.0F : -2000.0F;
            } else {
                this.currentVelocity = this.velocity;
            }
        }

        if ((double) Math.abs(this.currentVelocity) >= 0.0D && (double) Math.abs(this.currentVelocity) <= 20.0D) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
        } else {
            // A positive velocity lowers totalScrollY. For example, 1500 moves the wheel 15 px.
            int i = (int) (this.currentVelocity / 100.0F);
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - i);
            if (!this.wheelView.isLoop()) {
                float heightItem = this.wheelView.getItemHeight();
                float topHeightLimit = (-this.wheelView.getInitPosition()) * heightItem;
                float bottomHeightLimit = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * heightItem;
                // Within a quarter item of an end, that limit becomes the position from before
                // this run's move, so the check below snaps the wheel back to it.
                if ((double) this.wheelView.getTotalScrollY() - (double) heightItem * 0.25D < (double) topHeightLimit) {
                    topHeightLimit = this.wheelView.getTotalScrollY() + (float) i;
                } else if ((double) this.wheelView.getTotalScrollY() + (double) heightItem * 0.25D > (double) bottomHeightLimit) {
                    bottomHeightLimit = this.wheelView.getTotalScrollY() + (float) i;
                }

                if (this.wheelView.getTotalScrollY() <= topHeightLimit) {
                    // A small reversed velocity. After the 20 decay below it is 20, so the next
                    // run ends the fling.
                    this.currentVelocity = 40.0F;
                    this.wheelView.setTotalScrollY((int) topHeightLimit);
                } else if (this.wheelView.getTotalScrollY() >= bottomHeightLimit) {
                    this.wheelView.setTotalScrollY((int) bottomHeightLimit);
                    this.currentVelocity = -40.0F;
                }
            }

            if (this.currentVelocity < 0.0F) {
                this.currentVelocity += 20.0F;
            } else {
                this.currentVelocity -= 20.0F;
            }

            this.wheelView.getHandler().sendEmptyMessage(1000);
        }

    }
}
