package widget.listener;

import app.home.HomeFragment;

import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

/**
 * Callbacks for drops; onIconItemDropped receives the fragment, the target layout and the dropped
 * item.
 */
public interface IconItemListener {

    /**
     * Runs once after the last item was reported; listeners that only act per item need nothing here.
     */
    default void onStart() {
    }

    void onIconItemDropped(HomeFragment fragment, IconLayout iconLayout, IconItemBaseView iconItemBaseView);
}
