/*
 * Base for fragments shown inside the browser. On attach it disables swipe-back and edge swipe and
 * keeps the host if that host is a BrowserAct. When it creates its view it reads a page id from
 * the arguments. Subclasses may override the empty show, hide and refresh hooks and canGoBack,
 * which returns false by default.
 */
package ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.ui.browser.BrowserPageFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fragment.SwipeBackFragment;

/**
 * 浏览器的子fragment
 */
public abstract class BrowserChildFragment extends SwipeBackFragment {

    /**
     * Stays null when the fragment is attached to a context that is not a BrowserAct, so
     * getBrowser can return null.
     */
    private BrowserAct browser;

    /**
     * 页面id
     */
    public String pageId;

    @Override
    public void bindViews(Bundle savedInstanceState, View rootView) {
        super.bindViews(savedInstanceState, rootView);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    /**
     * 显示
     */
    public void onShow() {

    }

    /**
     * 隐藏
     */
    public void onHide() {

    }

    /**
     * 刷新
     */
    public void onRefresh() {

    }

    /**
     * 是否能后退
     */
    public boolean canGoBack() {
        return false;
    }

    public BrowserAct getBrowser() {
        return browser;
    }

    public BrowserPageFragment getBrowserFragment() {

        Fragment parent = getParentFragment();

        // Returns null when there is no parent fragment or the parent is not a
        // BrowserPageFragment.
        if (parent instanceof BrowserPageFragment) {

            return (BrowserPageFragment) parent;
        }

        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        Bundle data = getArguments();

        if (data != null) {

            // pageId stays unchanged when there are no arguments; Bundle.getString returns null
            // when the "id" key is absent.
            pageId = data.getString("id");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        setSwipeBackEnabled(false);
        setEdgeSwipeEnabled(false);
        if (context instanceof BrowserAct) {
            this.browser = (BrowserAct) context;
        }
    }
}
