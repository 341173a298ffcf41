/*
 * Runs on the looper of the thread that created it. It turns the codes posted by FlingTask and
 * ScrollTask into WheelView calls: a redraw, a follow-up smooth scroll after a fling, and item
 * selection when a scroll ends. Other codes are ignored.
 */
package app.picker.fling;

import android.os.Handler;
import android.os.Message;

import com.infinitybroswer.picker.wheel.view.WheelView;

public final class WheelHandler extends Handler {

    //本质就是拿到WheelView，在具体的实现类方法上或进行一些处理，更新UI
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_FLING = 2000;
    public static final int MSG_SCROLL_END = 3000;
    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // The cases use the literal values of the constants above.
            case 1000:
                this.wheelView.invalidate();
                break;
            case 2000:
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                this.wheelView.onItemSelected();
        }
    }
}
