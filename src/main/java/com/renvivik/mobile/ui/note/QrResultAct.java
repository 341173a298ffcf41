/*
 * Shows a scanned text passed in the intent extra "KEY" and offers two actions on it, both handled
 * in onClick. Copy puts the text on the clipboard and shows a toast. Search turns the text into a
 * URL and opens it. The extra is read again on each click and is not kept in a field.
 */
package com.renvivik.mobile.ui.note;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.browser2.PageStack;
import app.image.ResourceUtils;
import app.image.ToastUtils;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.utils.ClipboardUtils;
import com.renvivik.mobile.utils.url.UrlHelper;

public class QrResultAct extends ActivityBaseSwipeBack implements View.OnClickListener {


    @Override
    public void initLayoutViews(Bundle bundle) {
        super.initLayoutViews(bundle);
        bindBackButton();
        ResourceUtils.applyStatusBarPadding(getContentLayout());

        ((TextView) findViewById(R.id.tv)).setText(getIntent().getStringExtra("KEY"));
        findViewById(R.id.copy).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String result = getIntent().getStringExtra("KEY");
        int id = view.getId();
        if (id == R.id.copy) {
            ClipboardUtils.copyToClipboard(result);
            ToastUtils.show(getContext(), R.string.copy_success);
        } else if (id == R.id.search) {
            // resolveInput receives the raw text and the current search engine's URL. The URL it
            // returns opens in the top browser page, and this screen then finishes.
            String url = UrlHelper.getInstance().resolveInput(result, SearchEngineManager.getInstance().getSearchUrl());
            PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(),
                    url,
                    false);
            finish();
        }
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.qcode_scan_result_text;
    }
}
