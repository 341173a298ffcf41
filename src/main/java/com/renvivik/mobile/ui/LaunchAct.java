/*
 * Launch screen that asks for privacy consent once per app version before the browser opens.
 * Consent is stored as the version code the user accepted. If that code is below the installed
 * version, the consent overlay shows; otherwise initialization runs and the browser opens at once.
 * Accepting stores the current version and continues, while cancelling exits the app. The hint
 * text gets two tappable spans that lead to the terms page and the privacy page.
 */
package com.renvivik.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import text.link.SpanLinker;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.MyApplication;
import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.ui.browser.browser.ActivityCommonWeb;

import app.constants2.ApiUrls;
import app.image.ResourceUtils;
import app.ui.ActivityStack;
import device.AppInfo;
import storage.prefs.SimplePrefs;

public class LaunchAct extends ActivityBaseSwipeBack implements View.OnClickListener {

    private View privacyBg;
    private View privacyView;
    private View cancelButton;
    private View submitButton;
    private TextView privacyHintTv;

    //隐私协议对应的key
    private String privacyKey = "launch_privacy";

    private void openTermsPage(View view) {
        ActivityCommonWeb.openWebPage(this, "https://policies.example/policies/terms.html");
    }

    private void openPrivacyPage(View view) {
        ActivityCommonWeb.openWebPage(this, ApiUrls.getPrivacyUrl());
    }

    public void enterBrowser() {
        // App initialization runs only here, after consent and before the browser starts.
        // Finishing this activity keeps the launch screen out of the back stack.
        MyApplication.startInitialization(getApplicationContext());

        Intent browserIntent = new Intent(this, BrowserAct.class);
        startActivity(browserIntent);
        this.finish();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_launch;
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);

        privacyBg = findViewById(R.id.privacy_bg);
        privacyView = findViewById(R.id.privacy_view);
        cancelButton = findViewById(R.id.cancel_button);
        submitButton = findViewById(R.id.submit_button);
        privacyHintTv = findViewById(R.id.privacy_hint_tv);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        String privacyTxt = privacyHintTv.getText().toString();
        SpannableString privacySpan = new SpannableString(privacyTxt);
        // Each protocol phrase found in the hint text is coloured and made to call the matching
        // page opener.
        SpanLinker.linkify(privacySpan, ResourceUtils.getString(R.string.login_user_protocol),
                ResourceUtils.getColor(R.color.color_blue_3653), this::openTermsPage);
        SpanLinker.linkify(privacySpan, ResourceUtils.getString(R.string.login_privacy_protocol),
                ResourceUtils.getColor(R.color.color_blue_3653), this::openPrivacyPage);

        privacyHintTv.setText(privacySpan);
        // Without LinkMovementMethod the spans would not receive taps. The transparent highlight
        // hides the background flash on tap.
        privacyHintTv.setMovementMethod(LinkMovementMethod.getInstance());
        privacyHintTv.setHighlightColor(ResourceUtils.getColor(R.color.transparent));

        // 是否显示隐私弹窗
        long storePrivacy = SimplePrefs.getInstance().getLong(privacyKey, 0L);
        long versionCode = AppInfo.getVersionCode(this);
        // The default of 0 means consent was never given, so a fresh install shows the overlay. A
        // stored 12 with an installed 13 shows it again after an update.
        if (storePrivacy < versionCode) {
            privacyBg.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);

        } else {
            privacyBg.setVisibility(View.GONE);
            privacyView.setVisibility(View.GONE);
            enterBrowser();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_button) {
            ActivityStack.getInstance().exitApp();
        } else if (id == R.id.submit_button) {
            // Storing the current version keeps the overlay hidden until the version code goes up.
            SimplePrefs.getInstance().putLong(privacyKey, AppInfo.getVersionCode(this));
            enterBrowser();
        }
    }
}
