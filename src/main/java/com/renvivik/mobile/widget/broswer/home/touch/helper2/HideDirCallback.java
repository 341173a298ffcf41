/*
 * Stateless shared FolderListener that hides the directory for the given fragment when a folder is
 * selected. onStart registers it with FolderListenerBinder.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2;

import app.home.HomeFragment;

import widget.listener.FolderListener;
import widget.listener.FolderListenerBinder;

public final class HideDirCallback implements FolderListener {

    public static final HideDirCallback instance = new HideDirCallback();

    @Override
    public final void onFolderSelected(HomeFragment presenter) {
        MenuPageHelper.hideDir(presenter);
    }

    @Override
    public void onStart() {
        FolderListenerBinder.bind(this);
    }
}
