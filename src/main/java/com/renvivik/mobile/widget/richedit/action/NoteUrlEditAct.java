/*
 * Screen where the user enters a link name and URL for the editor. The opener stores a
 * RichActionListener in the static callback before starting it. The confirm button passes both
 * fields to that listener and finishes, and onDestroy clears the field. Each text change re-checks
 * both fields and enables confirm only for a non-empty name and a URL that UrlHelper accepts after
 * getFormattedUrl has prefixed it.
 */
package com.renvivik.mobile.widget.richedit.action;

import app.keyboard.KeyboardUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.url.UrlHelper;
import com.renvivik.mobile.widget.input.CustomInputView;

import app.image.ResourceUtils;

import search.text.TextReadyListener;

import editorkit.RichActionListener;

public class NoteUrlEditAct extends ActivityBaseSwipeBack implements TextReadyListener, View.OnClickListener {

    public static RichActionListener callback;

    private CustomInputView websiteNameView;
    private CustomInputView websiteUrlView;
    private View confirmButton;

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_url_edit_activity;
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ResourceUtils.setupView(getContentLayout());
        setSubtitleText(ResourceUtils.getString(R.string.add_links));
        websiteNameView = (CustomInputView) findViewById(R.id.website_name_view);
        websiteUrlView = (CustomInputView) findViewById(R.id.website_view);
        confirmButton = findViewById(R.id.toolbar_right_button);
        websiteNameView.setTextWatcher(this);
        websiteUrlView.setTextWatcher(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Sends the URL exactly as typed; the prefixing in getFormattedUrl only feeds the enable
        // check.
        String webSiteName = websiteNameView.getContent();
        String webSite = websiteUrlView.getContent();
        if (callback!=null){
            callback.onLinkInserted(webSiteName, webSite);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs 100 ms after each resume, on the main looper.
        handler.postDelayed(() -> focusNameInput(), 100);
    }

    /**
     * The text argument is unused: both fields are read again, so a change in either one
     * re-evaluates both.
     */
    @Override
    public void onTextReady(String text) {
        String webSiteName = websiteNameView.getContent();
        String webSite = getFormattedUrl();

        boolean isNameEmpty = TextUtils.isEmpty(webSiteName);
        boolean isValidUrl = UrlHelper.getInstance().isValidUrl(webSite);
        confirmButton.setEnabled(!isNameEmpty && isValidUrl);
    }

    private String getFormattedUrl() {
        String webSite = websiteUrlView.getContent();
        if (TextUtils.isEmpty(webSite)) {
            return "";
        }

        if (!webSite.startsWith("http://") && !webSite.startsWith("https://") && !webSite.startsWith("ftp://")) {
            webSite = "http://" + webSite.replace(":", "").replace("//", "");
        }
        return webSite;
    }

    private void focusNameInput() {
        // Moves the cursor to the end of any existing name, then opens the keyboard on that field.
        websiteNameView.getEditText().setSelection(websiteNameView.getEditText().getText().length());
        KeyboardUtils.showKeyboard(this, websiteNameView.getEditText());
    }
}
