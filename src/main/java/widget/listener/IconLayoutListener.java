package widget.listener;

import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;

/**
 * Callbacks for icon layout changes; onIconChanged receives the affected layout.
 */
public interface IconLayoutListener {

    /**
     * Runs once after the last item was reported; listeners that only act per item need nothing here.
     */
    default void onStart() {
    }

    void onIconChanged(IconLayout iconLayout);
}
