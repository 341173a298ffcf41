package widget.listener;

import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;

/**
 * Callbacks for the home pager; onChanged hands over the pager and its icon layout.
 */
public interface MenuHomeListener {

    /**
     * Runs once after the last item was reported; listeners that only act per item need nothing here.
     */
    default void onStart() {
    }

    void onChanged(MenuHomeViewPager viewPager, IconLayout iconLayout);
}
