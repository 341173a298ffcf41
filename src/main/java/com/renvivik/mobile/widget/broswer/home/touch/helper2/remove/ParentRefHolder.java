/*
 * Holds the IconLayout parent of an icon dropped as its page's only child and binds itself when
 * started; when a folder is selected, it removes that page from the fragment's pager.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.remove;

import android.view.ViewParent;

import app.home.HomeFragment;

import widget.listener.FolderListener;
import widget.listener.FolderListenerBinder;

public final class ParentRefHolder implements FolderListener {
    public final ViewParent parent;

    public ParentRefHolder(ViewParent parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        FolderListenerBinder.bind(this);
    }

    @Override
    public final void onFolderSelected(HomeFragment fragment) {
        IconRemoveController.removePageOf(this.parent, fragment);
    }
}
