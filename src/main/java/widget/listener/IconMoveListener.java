/*
 * Callback that reports an icon view's move within an IconLayout, from fromX and fromY to toPage,
 * toX and toY.
 */
package widget.listener;

import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

public interface IconMoveListener {
    void onIconMoved(IconLayout iconLayout, IconItemBaseView iconItemView, int fromX, int fromY,
                     int toPage, int toX, int toY);
}
