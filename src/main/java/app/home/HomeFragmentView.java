/*
 * Contract through which collaborators reach the home screen's collection and index views, mark
 * view, touch listener and menu dialogs. HomeFragment implements it, and its dialog getters create
 * a new dialog on each call.
 */
package app.home;

import android.view.View;

import com.renvivik.mobile.dialog.browser.menu.MenuAddDialog;
import com.renvivik.mobile.dialog.browser.menu.MenuEditDialog;
import com.renvivik.mobile.widget.broswer.home.IndexView;
import com.renvivik.mobile.widget.broswer.home.collection.CollectionContentView;
import com.renvivik.mobile.widget.broswer.home.touch.TransitionListener;

import ui.fragment.BrowserChildFragment;

public interface HomeFragmentView {
    CollectionContentView getCollectionView();

    MenuAddDialog getAddDialog();

    IndexView getIndexView();

    TransitionListener getTouchListener();

    View getMarkView();

    MenuEditDialog getEditDialog();

    BrowserChildFragment getBaseFragment();
}
