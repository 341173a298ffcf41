/*
 * FolderListener carrying a MenuPageHelper and an expanded flag, both fixed at construction. On
 * folder selection it calls MenuPageHelper.toggleDir with both values and the fragment. onStart
 * registers it with FolderListenerBinder.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2;

import app.home.HomeFragment;

import widget.listener.FolderListener;
import widget.listener.FolderListenerBinder;

public final class ToggleDirCallback implements FolderListener {
    public final MenuPageHelper home;
    public final boolean expanded;

    public ToggleDirCallback(MenuPageHelper menuPageHelper, boolean expanded) {
        this.home = menuPageHelper;
        this.expanded = expanded;
    }

    @Override
    public final void onFolderSelected(HomeFragment presenter) {
        MenuPageHelper.toggleDir(home, expanded, presenter);
    }

    @Override
    public void onStart() {
        FolderListenerBinder.bind(this);
    }
}
