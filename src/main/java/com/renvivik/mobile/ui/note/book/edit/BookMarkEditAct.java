/*
 * Edits one bookmark's name and parent folder. The bookmark id comes in the intent extra "id";
 * when a bookmark is found, its name fills the input and its folder's name fills the tips view.
 * The folder button opens BookMarkSelectDirAct with the current parent id, and the picked folder
 * id comes back through onActivityResult into setParentDir. Confirming writes the name and parent
 * back through BookmarkManager and returns the bookmark id as an OK result.
 */
package com.renvivik.mobile.ui.note.book.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.bookmark.Bookmark;
import com.renvivik.mobile.db.bookmark.BookmarkDir;
import com.renvivik.mobile.ui.note.book.select.BookMarkSelectDirAct;
import com.renvivik.mobile.widget.input.CustomInputView;

import app.bookmark.BookmarkDirManager;
import app.bookmark.BookmarkManager;
import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;
import app.image.ResourceUtils;

public class BookMarkEditAct extends ActivityBaseSwipeBack implements TextReadyListener, View.OnClickListener {

    private TextView tipsView;
    private CustomInputView nameInputView;
    private View confirmButton;
    private long bookmarkId;
    private long parentDirId;

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_book_mark_edit_act;
    }

    /**
     * Stores the chosen folder id and shows that folder's name in the tips view; it reads
     * tipsView, so it can only run after initLayoutViews has bound that view.
     */
    public void setParentDir(long parentDirId) {
        this.parentDirId = parentDirId;
        BookmarkDir dir = BookmarkDirManager.getInstance().findById(parentDirId);
        tipsView.setText(dir.name);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        super.onActivityResult(result);
        // A cancelled result or one without data keeps the current folder.
        if (result.getResultCode() != Activity.RESULT_OK) return;
        if (result.getData() == null) return;
        setParentDir(result.getData().getLongExtra("id", -1L));
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);

        ResourceUtils.adaptNavigationBar(getContentLayout());

        bindBackButton();
        tipsView = findViewById(R.id.tips);
        nameInputView = findViewById(R.id.name_enter_view);
        confirmButton = findViewById(R.id.toolbar_right_button);
        // The button stays disabled until the watcher reports non-empty text through onTextReady.
        confirmButton.setEnabled(false);

        new ClearableTextWatcher(nameInputView.getEditText(), this);

        // With no id extra, -1 is looked up; when no bookmark is found, the fields stay blank and
        // confirming just closes the screen.
        bookmarkId = getIntent().getLongExtra("id", -1L);
        final Bookmark bookmark = BookmarkManager.getInstance().findById(bookmarkId);
        if (bookmark != null) {
            nameInputView.setTextWithDelay(bookmark.name, true);
            setParentDir(bookmark.parent);
            parentDirId = bookmark.parent;
        }
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        confirmButton.setOnClickListener(this);
        findViewById(R.id.select_dir_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Any click other than the confirm button comes from the folder-select button, which
        // launches the picker instead of saving.
        if (v.getId() != R.id.toolbar_right_button) {
            intent = new Intent(this, BookMarkSelectDirAct.class);
            intent.putExtra("id", parentDirId);
            launchIntent(intent);
            return;
        }
        final Bookmark bookmark = BookmarkManager.getInstance().findById(bookmarkId);
        if (bookmark == null) {
            finish();
            return;
        }
        bookmark.name = nameInputView.getContent();
        bookmark.parent = parentDirId;
        BookmarkManager.getInstance().update(bookmark);
        intent.putExtra("id", bookmarkId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTextReady(String text) {
        confirmButton.setEnabled(!TextUtils.isEmpty(text));
    }

}
