package widget.listener;

import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;

/**
 * Callbacks for icon layout changes; onIconChanged receives the affected layout.
 */
public interface IconLayoutListener {

    void onStart();

    void onIconChanged(IconLayout iconLayout);
}
