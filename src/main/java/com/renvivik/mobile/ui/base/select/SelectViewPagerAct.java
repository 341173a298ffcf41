/*
 * Base activity hosting one selectable list fragment per tab and relaying selection controls
 * between them and animController. initLayoutViews creates fragmentManager and animController,
 * which setupTabs and every button method use, and tabLayout must be assigned before onInitViews
 * runs. setupTabs expects fragments already filled, for instance through createTabEntry. A tab
 * change shows only the chosen fragment and rereads its selection state to drive the delete,
 * select-all, more and top buttons. setAllSelected and setEditMode forward to the fragments, and
 * click events on the views registered in initLayoutViews and onInitViews go to deleteSelected.
 */
package com.renvivik.mobile.ui.base.select;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.image.ResourceUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import fragment.holder.FragmentEntry;

import java.util.ArrayList;

public abstract class SelectViewPagerAct extends ActivityBaseSwipeBack implements Selectable, OnTabSelectListener, View.OnClickListener {
    public CommonTabLayout tabLayout;
    public FragmentManager fragmentManager;
    public SelectAllAnimController animController;

    /**
     * Index i holds the page for tab i, as onTabSelect and setAllSelected assume.
     */
    public ArrayList<FragmentEntry> fragments = new ArrayList<>();

    public abstract void bindTabLayout();

    public abstract void onTabsReady();

    public abstract boolean isCurrentListEmpty();

    public abstract SelectAllAnimController createAnimController();

    public void setSelectAllEnabled(boolean flag) {
        animController.setSelectAllChecked(flag);
    }


    /**
     * Entries marked retained were found in the FragmentManager by tag, for example after a
     * recreation, so they are only hidden, not added a second time. fragments needs at least one
     * entry for get(0).
     */
    public void setupTabs(CommonTabLayout tabLayout, ArrayList<CustomTabEntity> tabList) {
        this.tabLayout = tabLayout;
        bindTabLayout();
        tabLayout.setTabData(tabList);
        tabLayout.setCurrentTab(0);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (FragmentEntry entry : fragments) {
            Fragment fragment = entry.fragment;
            String tag = entry.tag;
            boolean isRetained = entry.retained;
            if (!isRetained) {
                ft.add(R.id.container_layout, fragment, tag);
            }
            // Every page is hidden first, then tab 0's page is shown within the same transaction.
            ft.hide(fragment);
        }
        ft.show(fragments.get(0).fragment);
        ft.commit();

        onTabsReady();
    }

    @Override
    public void onTabReselect(int planIndex) {
        // Reselecting a tab reapplies the selection logic so the button states are refreshed.
        onTabSelect(planIndex);
    }

    @Override
    public abstract void deleteSelected();

    public void setDeleteEnabled(boolean flag) {
        animController.animateDelButtons(flag);
    }

    @Override
    public  boolean hasSelection() {
        return SelectDefaults.defaultHasSelection(this);
    }

    @Override
    public int getItemCount() {
        return SelectDefaults.getDefaultCount(this);
    }

    /**
     * Reuses a fragment the FragmentManager already holds under tag, otherwise the given one; the
     * flag records which, and setupTabs skips add for reused ones.
     */
    public FragmentEntry createTabEntry(Fragment baseFlowFragment, String tag) {
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        Fragment fragment = existing != null ? existing : baseFlowFragment;
        boolean isExisting = existing != null;
        return new FragmentEntry(fragment, tag, isExisting);
    }

    @Override
    public boolean isAllSelected() {
        return SelectDefaults.defaultIsAllSelected(this);
    }


    @Override
    public void setAllSelected(boolean select) {
        // A current tab with no entry in fragments changes nothing; otherwise the page is cast to
        // SelectListFragment.
        if (tabLayout.getCurrentTab() >= fragments.size())
            return;
        Fragment fragment = fragments.get(tabLayout.getCurrentTab()).fragment;
        SelectListFragment selectable = (SelectListFragment) fragment;
        selectable.setAllSelected(select);
    }

    @Override
    public void initLayoutViews(Bundle bundle) {
        super.initLayoutViews(bundle);
        fragmentManager = getSupportFragmentManager();
        ResourceUtils.showView(getRootView());
        animController = createAnimController();
        // Registering the controller ties it to this activity's lifecycle.
        addLifecycleObserver(animController);
        findViewById(R.id.del_button_layout).setOnClickListener(this);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        tabLayout.setOnTabSelectListener(this);
        findViewById(R.id.del_action_button).setOnClickListener(this);
    }

    @Override
    public void onTabSelect(int newPosition) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i).fragment;
            if (i == newPosition) {
                ft.show(fragment);
                // Each page must implement Selectable or the cast fails. More shows only outside
                // select mode and the top buttons only inside it, both needing more than one row;
                // e.g. a list holding only the placeholder hides both.
                Selectable selectable = (Selectable) fragment;
                setDeleteEnabled(selectable.hasSelection());
                setSelectAllEnabled(selectable.isAllSelected());
                animController.animateMoreButton(selectable.getItemCount() > 1 && !animController.selectMode);
                animController.animateTopButtons(selectable.getItemCount() > 1 && animController.selectMode);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        deleteSelected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the current page's selection and turns delete and select-all off. In
        // select mode the top buttons show unless the list is empty; outside it, only an empty
        // list hides the more button.
        boolean listEmpty = isCurrentListEmpty();
        if (animController.selectMode) {
            animController.animateMoreButton(false);
            animController.animateTopButtons(!listEmpty);
        } else if (listEmpty) {
            animController.animateMoreButton(false);
        }
        setAllSelected(false);
        setDeleteEnabled(false);
        setSelectAllEnabled(false);
    }

    @Override
    public void setEditMode(boolean editMode) {
        // Fragments that do not implement Selectable are skipped.
        for (FragmentEntry entry : fragments) {
            Fragment fragment = entry.fragment;
            if (fragment instanceof Selectable) {
                Selectable selectable = (Selectable) fragment;
                selectable.setEditMode(editMode);
            }
        }
    }
}
