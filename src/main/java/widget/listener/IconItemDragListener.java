package widget.listener;

import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

/**
 * Callbacks for dragging; onIconItemMoved receives the layout and the item being moved.
 */
public interface IconItemDragListener {

    /**
     * Runs once after the last item was reported; listeners that only act per item need nothing here.
     */
    default void onStart() {
    }

    void onIconItemMoved(IconLayout iconLayout, IconItemBaseView iconItemBaseView);
}
