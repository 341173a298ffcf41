package com.renvivik.mobile.widget.broswer.home.touch;

import com.renvivik.mobile.widget.broswer.home.touch.type.TouchEventType;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

/**
 * Receives what the hit test and the long-press timer find for a touch on the home grid.
 */
public interface TouchEventListener {

    /** The kind of target under the touch (item, folder, outside, none). */
    void onEvent(TouchEventType type);

    /** The icon under the touch, which a drag would lift. */
    void onItemPressed(IconItemBaseView icon);

    /** The touch point moved to (x, y). */
    void onMove(float x, float y);

    /** The finger was lifted. */
    void onRelease();
}
