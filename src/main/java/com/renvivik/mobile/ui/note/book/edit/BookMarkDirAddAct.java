/*
 * Creates a new bookmark folder: the name typed on the shared edit screen becomes a fresh
 * BookmarkDir, which is handed to the manager before the screen closes.
 */
package com.renvivik.mobile.ui.note.book.edit;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.bookmark.BookmarkDir;

import app.bookmark.BookmarkDirManager;

/**
 * 创建Dir目录
 */
public class BookMarkDirAddAct extends BookMarkDirEditBaseAct {

    @Override
    public void saveDirName(String newName) {
        final BookmarkDir dir = new BookmarkDir();
        dir.name = newName;
        BookmarkDirManager.getInstance().add(dir);
        finish();
    }

    @Override
    public int getTitleRes() {
        return R.string.dir_create;
    }
}
