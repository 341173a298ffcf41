/*
 * Main browser activity. initLayoutViews mounts the search fragment, drops pages the
 * FragmentManager restored, and rebuilds open pages through PageStack from those PageModeManager
 * stores, or opens one home page when none are stored. Fullscreen callbacks from BrowserBaseAct
 * hide or show the top child's loading container. Back is taken step by step by the page switcher,
 * landscape, search and the collection view before the top child is closed. The activity is not
 * recreated on a locale change.
 */
package com.renvivik.mobile.ui.browser;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.browser2.PageStack;
import app.context.ContextProvider;
import app.converter.PageModeManager;
import app.home.HomeFragment;
import app.image.ResourceUtils;
import app.keyboard.KeyboardUtils;
import app.search.BrowserSearchFragment;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.page.PageMode;
import com.renvivik.mobile.dialog.user.ExperienceHintDialog;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.ui.browser.searching.anim.EnterSearchController;
import com.renvivik.mobile.widget.window.BrowserWindowView;
import fragment.StatefulFragment;
import ui.fragment.BrowserChildFragment;

import java.util.List;

public class BrowserAct extends BrowserBaseAct implements ContextProvider {
    private FrameLayout fragmentContainer;
    private BrowserWindowView windowView;
    private EnterSearchController searchController;

    @Override
    public void onExitFullscreen() {
        StatefulFragment fragment = PageStack.getInstance().getTopChild();
        // With no top child, fullscreen changes leave the views alone.
        if (fragment == null) return;
        ResourceUtils.showView(fragment.getLoadingContainer());
    }

    @Override
    public void onEnterFullscreen() {
        StatefulFragment fragment = PageStack.getInstance().getTopChild();
        if (fragment == null) return;
        ResourceUtils.hideView(fragment.getLoadingContainer());
    }

    public EnterSearchController getSearchController() {
        return searchController;
    }

    //search fragment
    private BrowserSearchFragment searchFragment;
    private FrameLayout searchContainer;
    private FrameLayout contentContainer;

    public FrameLayout getFragmentContainer() {
        return fragmentContainer;
    }

    public LoginPresenter getLoginPresenter() {
        return loginPresenter;
    }

    private LoginPresenter loginPresenter;

    public BrowserWindowView getWindowView() {
        return windowView;
    }

    public void resetWindowView() {
        windowView.reset();
    }

    @Override
    public void onAfterStatusInit() {
        super.onAfterStatusInit();
        addLifecycleObserver(new ExperienceHintDialog(this));
    }


    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        fragmentContainer = findViewById(R.id.fragment_container);
        windowView = findViewById(R.id.window_view);
        searchContainer = findViewById(R.id.search_fragment);
        // fragmentContainer and contentContainer come from the same id, so both refer to one view.
        contentContainer = findViewById(R.id.fragment_container);
        searchFragment = new BrowserSearchFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.search_fragment, searchFragment).commit();
        // Pages are rebuilt below from the stored ones, so those the FragmentManager restored after a
        // recreation are dropped rather than shown twice.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof BrowserPageFragment) getSupportFragmentManager().beginTransaction().remove(restored).commit();
        }
        PageStack pageStack = PageStack.getInstance();
        // PageStack is a shared instance; it gets this activity's FragmentManager before any page
        // is attached.
        pageStack.init(getSupportFragmentManager());
        List<PageMode> spageModels = PageModeManager.getInstance().queryAll();
        if (spageModels != null && spageModels.size() > 0) {
            for (PageMode spageModel : spageModels) {
                // Each stored PageMode reattaches its page by tag, with null as the second
                // argument.
                pageStack.attachPage(spageModel.tag, null);
            }
        } else {
            pageStack.addHomePage();
        }

        // Built only after searchFragment and both containers are assigned, since it takes all
        // three.
        searchController = new EnterSearchController(searchFragment, searchContainer, contentContainer);
        loginPresenter = new LoginPresenter(this, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On finger-up or cancel, a top page for which isHidden returns true gets onHiddenChanged(false); for a
        // BrowserPageFragment that schedules a thumbnail capture.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            Fragment page = PageStack.getInstance().getTopPage();
            // With no top page the event is just dispatched.
            if (page == null) return super.dispatchTouchEvent(ev);
            if (page.isHidden())
                PageStack.getInstance().getTopPage().onHiddenChanged(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Back leaves full screen, the search and the collection view before closing the top page.
     **/
    @Override
    public void onBackPressed() {
        if (windowView.getVisibility() == View.VISIBLE) {
            windowView.setVisibility(View.GONE); // as the page switcher's own back button
            return;
        }
        BrowserChildFragment topFragment = PageStack.getInstance().getTopChild();
        if (topFragment != null) {
            if (isLandscape()) {
                // In landscape, back refreshes the top child and leaves the page open.
                topFragment.onRefresh();
                return;
            }
            if (searchContainer.getVisibility() == View.VISIBLE) {
                getSearchController().dismissSearch();
                return;
            }
            boolean collectionViewShowing = topFragment instanceof HomeFragment
                    && ((HomeFragment) topFragment).getCollectionView().getVisibility() == View.VISIBLE;

            // With the collection view visible, back fades it out and returns to the icon pages.
            if (collectionViewShowing) {
                ((HomeFragment) topFragment).getTouchListener().onDirectorySwitch(true);
                return;
            }
        }
        // Reached when no view above took back, or when there is no top child.
        KeyboardUtils.hideKeyboardDelayed(fragmentContainer);
        PageStack.getInstance().closeTopChild();
    }


    @Override
    public int getContentLayoutRes() {
        return R.layout.browser_act;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delete label is set again on every resume.
        windowView.getBottomWindowView().getDelTvButton().setText(ResourceUtils.getString(R.string.all_delete));
    }

    @Override
    public boolean shouldRecreateOnLocaleChange() {
        return false;
    }
}
