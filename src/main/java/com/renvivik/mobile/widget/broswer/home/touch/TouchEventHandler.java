/*
 * Receives touch input on home icons: a press on an item, a typed event, movement offsets during a
 * drag, and the final release.
 */
package com.renvivik.mobile.widget.broswer.home.touch;

import com.renvivik.mobile.widget.broswer.home.touch.type.TouchEventType;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

public interface TouchEventHandler {
    void onItemPressed(IconItemBaseView itemView);

    void onEvent(TouchEventType type);

    void onMove(float touchOffsetX, float touchOffsetY);

    void onRelease();
}
