package widget.listener;

import app.home.HomeFragment;

import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

/**
 * Callbacks for drops; onIconItemDropped receives the fragment, the target layout and the dropped
 * item.
 */
public interface IconItemListener {

    void onStart();

    void onIconItemDropped(HomeFragment fragment, IconLayout iconLayout, IconItemBaseView iconItemBaseView);
}
