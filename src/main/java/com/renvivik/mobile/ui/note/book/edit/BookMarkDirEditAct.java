/*
 * Renames an existing bookmark folder whose id arrives in the intent extra "id". The shared input
 * is prefilled with the folder's current name, and saving writes the new name back through
 * BookmarkDirManager.
 */
package com.renvivik.mobile.ui.note.book.edit;

import android.os.Bundle;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.bookmark.BookmarkDir;

import app.bookmark.BookmarkDirManager;

/**
 * 编辑Dir目录
 */
public class BookMarkDirEditAct extends BookMarkDirEditBaseAct {

    private long dirId = 0;

    @Override
    public void saveDirName(String newName) {
        final BookmarkDir dir = BookmarkDirManager.getInstance().findById(dirId);
        dir.name = newName;
        // A folder whose id is -1 has its id reset to 0 and is added as a new entry instead of
        // being updated.
        if (dir.id == -1) {
            dir.id = 0L;
            BookmarkDirManager.getInstance().add(dir);
        } else {
            BookmarkDirManager.getInstance().update(dir);
        }
        finish();
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        dirId = getIntent().getLongExtra("id", -1L);
        final BookmarkDir dir = BookmarkDirManager.getInstance().findById(dirId);
        nameInputView.setTextWithDelay(dir.name, true);
    }

    @Override
    public int getTitleRes() {
        return R.string.dir_edit;
    }

}
