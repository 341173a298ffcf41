/*
 * Shared screen for naming a bookmark folder; subclasses supply the toolbar title and decide what
 * happens to the entered name. Layout setup binds the input and the toolbar's right button. A
 * click on that button passes the input's current content to saveDirName. Each text report from
 * the input enables the button only while the text is non-empty.
 */
package com.renvivik.mobile.ui.note.book.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.input.CustomInputView;

import search.text.TextReadyListener;
import app.image.ResourceUtils;

/**
 * 抽象Dir目录的编辑基类
 */
public abstract class BookMarkDirEditBaseAct extends ActivityBaseSwipeBack implements TextReadyListener, View.OnClickListener {

    public CustomInputView nameInputView;
    private View confirmButton;

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_book_mark_dir_edt_activity;
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);

        ResourceUtils.adaptNavigationBar(getContentLayout());

        // getTitleRes is called from here during layout setup, and the right toolbar button is
        // labelled with the complete string.
        setSubtitleAndTitleRes(getTitleRes(), R.string.complete);
        nameInputView = findViewById(R.id.name_enter_view);
        confirmButton = findViewById(R.id.toolbar_right_button);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        nameInputView.setTextWatcher(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        saveDirName(nameInputView.getContent());
    }

    public abstract void saveDirName(String newName);

    public abstract int getTitleRes();

    @Override
    public void onTextReady(String text) {
        confirmButton.setEnabled(!TextUtils.isEmpty(text));
    }
}
