/*
 * Read-list screen with two tabs. Each tab is a ReadListFragment built with an integer type in its
 * arguments: type 1 for the unread tab at index 0 and type 2 for the read tab at index 1.
 * initLayoutViews adds the tab titles in the same order, so tab positions and fragments indices
 * match. A delete request first shows a confirmation dialog and then goes to the current tab's
 * fragment. The more button is animated according to whether ReadModeManager holds any type-1
 * entries.
 */
package com.renvivik.mobile.ui.note.read;

import android.os.Bundle;

import com.flyco.tablayout.CommonTabLayout;
import com.renvivik.mobile.R;
import com.renvivik.mobile.dialog.node.ReadDialogDel;
import com.renvivik.mobile.ui.base.select.SelectAllAnimController;
import com.renvivik.mobile.ui.base.select.SelectListFragment;
import com.renvivik.mobile.ui.base.select.SelectViewPagerAct;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import app.image.ResourceUtils;
import app.read.ReadListFragment;
import tab.TabEntity;
import readmode.ReadModeManager;

public class ReadAct extends SelectViewPagerAct{
    private final static String READ_TAG = "READ_ED_";
    private final static String UNREAD_TAG = "READ_UN_";

    private ReadDialogDel readDialog;

    @Override
    public void bindTabLayout() {
        // Order matters here: index 0 must be the unread list, to match the first tab title added
        // in initLayoutViews.
        fragments.add(createTabEntry(createListFragment(1),UNREAD_TAG));
        fragments.add(createTabEntry(createListFragment(2),READ_TAG));
    }

    @Override
    public SelectAllAnimController createAnimController() {
        return new SelectAllAnimController(this,getRootView());
    }

    @Override
    public boolean isCurrentListEmpty() {
        // The current tab index picks the fragment, and the cast assumes every tab fragment is a
        // SelectListFragment. A negative index falls through to false.
        if (tabLayout.getCurrentTab() >= 0 && tabLayout.getCurrentTab() <= fragments.size()) {
            SelectListFragment md= (SelectListFragment) fragments.get(tabLayout.getCurrentTab()).fragment;
            return md.isListEmpty();
        }
        return false;
    }

    @Override
    public void onTabsReady() {
        // The more button is shown only when type 1, the type given to the unread tab, has at
        // least one entry.
        animController.animateMoreButton(ReadModeManager.getInstance().queryByType(1).size()>0);
    }

    @Override
    public void deleteSelected() {
        // Nothing is deleted until the dialog confirms; the dialog's callback then runs
        // deleteSelected3.
        readDialog.showWithCallback(this::deleteSelected3);
    }

    private void deleteSelected3() {
        // The current tab is read again at confirm time, so the deletion applies to whichever tab
        // is showing when the user confirms.
        if (tabLayout.getCurrentTab() >= 0 && tabLayout.getCurrentTab() <= fragments.size()) {
            SelectListFragment md= (SelectListFragment) fragments.get(tabLayout.getCurrentTab()).fragment;
            md.deleteSelected();

        }
    }

    /**
     * The type is passed in the fragment's argument bundle under "type", which Android keeps
     * across fragment recreation.
     */
    public ReadListFragment createListFragment(int type) {
        ReadListFragment fragment = new ReadListFragment();
        Bundle b = new Bundle();
        b.putInt("type",type);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);

        setSubtitleRes(R.string.readlist);

        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        tabEntityList.add(new TabEntity(ResourceUtils.getString(R.string.read_un)));
        tabEntityList.add(new TabEntity(ResourceUtils.getString(R.string.read_ed)));

        CommonTabLayout tabLayout = findViewById(R.id.tab_layout);
        setupTabs(tabLayout, tabEntityList);


        // The dialog is created here so that deleteSelected has it; it must exist before any
        // delete request arrives.
        readDialog = new ReadDialogDel(this);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_read_activity;
    }
}
