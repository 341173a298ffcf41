/*
 * Eases a WheelView toward a target offset, one step each time a timer runs it. Each run moves the
 * wheel a tenth of the distance left, at least one pixel toward the target, and posts a redraw.
 * The scroll ends when one pixel or less remains, or when a non-looping wheel reaches its first or
 * last item limit. It then cancels the wheel's scheduled work and posts code 3000, which
 * WheelHandler answers with onItemSelected.
 */
package app.picker.fling;

import com.infinitybroswer.picker.wheel.view.WheelView;

import java.util.TimerTask;

/**
 * 平滑滚动，每次移动剩余距离的十分之一
 */
public final class ScrollTask extends TimerTask {
    //距离初始位置滑动的距离
    private int initialDistance;
    //移动幅度 总距离-滑过的距离
    private int remainingDistance;
    private int step;
    private final WheelView wheelView;

    public ScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.initialDistance = offset;
        // A marker that the first run replaces with the offset.
        this.remainingDistance = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public void run() {

        if (this.remainingDistance == Integer.MAX_VALUE) {
            this.remainingDistance = this.initialDistance;
        }
        //移动幅度 总距离-滑过的距离
        this.step = (int) ((float) this.remainingDistance * 0.1F);
        if (this.step == 0) {
            if (this.remainingDistance < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }

        if (Math.abs(this.remainingDistance) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.step);
            if (!this.wheelView.isLoop()) {
                float heightItem = this.wheelView.getItemHeight();
                float topHeightLimit = (-this.wheelView.getInitPosition()) * heightItem;
                float bottomHeightLimit = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * heightItem;
                if (this.wheelView.getTotalScrollY() <= topHeightLimit || this.wheelView.getTotalScrollY() >= bottomHeightLimit) {
                    // Undoes this step so the wheel stays inside its limits before the scroll
                    // ends.
                    this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.step);
                    this.wheelView.cancelFuture();
                    this.wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            //滑动当前页面
            this.wheelView.getHandler().sendEmptyMessage(1000);
            this.remainingDistance -= this.step;
        }


    }
}
