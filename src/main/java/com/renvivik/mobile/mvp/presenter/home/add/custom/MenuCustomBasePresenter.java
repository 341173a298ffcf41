/*
 * Holds the shared form of the custom-icon dialog: the website and name inputs, plus the confirm
 * and back buttons. Text watchers on both inputs call onTextReady, which recomputes whether
 * confirm is enabled from the field contents and the icon controller's selection. Confirm hides
 * the keyboard and starts the parent's onConfirmClick flow, while back goes to the subclass's
 * onBackClick. It also supplies the name text and the website URL, which onUploadSuccess passes to
 * saveData.
 */
package com.renvivik.mobile.mvp.presenter.home.add.custom;

import app.keyboard.KeyboardUtils;

import android.text.TextUtils;
import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.input.CustomInputView;

import app.context.ContextProvider;

import app.image.ResourceUtils;

import mvp.view.MenuDialogView;

import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

public abstract class MenuCustomBasePresenter extends MenuCustomBaseUpLoadPresenter implements View.OnClickListener, TextReadyListener {

    public CustomInputView websiteView, nameView;
    public MenuDialogView listener;
    private View confirmButton;

    public MenuCustomBasePresenter(ContextProvider provider, View view, MenuDialogView listener) {
        super(provider, view);
        this.listener = listener;
        // 右边按钮
        confirmButton = view.findViewById(R.id.right_button);
        // 网址
        websiteView = view.findViewById(R.id.website_view);
        // 名称
        nameView = view.findViewById(R.id.website_name_view);
        // 添加监听事件
        new ClearableTextWatcher(websiteView.getEditText(), this);
        new ClearableTextWatcher(nameView.getEditText(), this);

        confirmButton.setOnClickListener(this);
        websiteView.getEditText().setHint(ResourceUtils.getString(R.string.input_website_hint));
        //点击后关闭选择页
        view.findViewById(R.id.back_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.right_button) {
            // 确定
            KeyboardUtils.hideKeyboardDelayed(confirmButton);
            onConfirmClick();
        } else if (id == R.id.back_iv) {
            // 返回
            onBackClick();
        }
    }

    @Override
    public void onSelectionChanged(boolean isSymbolSelect) {
        if (nameView != null && websiteView != null) {
            boolean isWebsiteEmpty = TextUtils.isEmpty(websiteView.getContent());
            boolean isNameEmpty = TextUtils.isEmpty(nameView.getContent());
            // Confirm is enabled only when both fields are non-empty and an icon is selected. For
            // example, name "A" with an empty website leaves it disabled.
            confirmButton.setEnabled(!isNameEmpty && !isWebsiteEmpty && isSymbolSelect);
        }
    }

    @Override
    public String getFileName() {
        // Despite the method name, this returns the website URL. onUploadSuccess passes it to
        // saveData as the website or target argument.
        return iconController.resolveWebsiteUrl();
    }

    @Override
    public void onTextReady(String content) {
        // Called by both text watchers, so every edit re-checks the confirm state against the
        // current icon selection.
        onSelectionChanged(iconController.hasValidSelection());
    }

    @Override
    public String getNameText() {
        return nameView.getContent();
    }

    public abstract void onBackClick();
}
