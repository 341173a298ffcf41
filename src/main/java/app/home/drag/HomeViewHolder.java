/*
 * Base for home helpers: it takes the host's index view and looks up the pager, folder, enlarge
 * and move views by id once, in the constructor. Subclasses then use these public fields directly.
 * The host must already have its index view when a helper is built, since the context and every
 * lookup depend on it.
 */
package app.home.drag;

import android.content.Context;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.home.EnlargeItemView;
import com.renvivik.mobile.widget.broswer.home.IndexView;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.home.MoveView;
import com.renvivik.mobile.widget.broswer.home.dir.DirView;

import app.home.HomeFragmentView;

public abstract class HomeViewHolder {
    public Context context;
    public IndexView indexView;
    public HomeFragmentView host;

    public MenuHomeViewPager viewPager;
    public DirView dirView;
    public EnlargeItemView enlargeView;
    public MoveView moveView;

    public HomeViewHolder(HomeFragmentView fragmentView) {
        this.host = fragmentView;
        indexView = host.getIndexView();
        context = indexView.getContext();

        viewPager = (MenuHomeViewPager) indexView.findViewById(R.id.viewpager);
        dirView = (DirView) indexView.findViewById(R.id.dir_view);
        enlargeView = (EnlargeItemView) indexView.findViewById(R.id.enlarge_view);
        moveView = (MoveView) indexView.findViewById(R.id.move_view);
    }
}
