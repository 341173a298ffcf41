/*
 * Page-event handler for a browser view that intercepts links that aren't http. shouldOverrideUrl
 * sends them to handleOuterLink, which acts only when isSearchRedirect agrees and then, keyed by a
 * string built from the link, either asks the user in a confirm dialog or opens the link outside
 * the app right away. The choice is kept in SettingPrefs under "ACTION_BLOCK_DIALOG" plus a url.
 * The remaining callbacks pass through to BrowserViewActions.
 */
package com.renvivik.mobile.widget.broswer.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import storage.prefs.SettingPrefs;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.url.UrlHelper;

import dialog.CenterConfirmDialog;

import app.browser3.BrowserView;
import app.browser3.BrowserViewActions;
import app.browser3.FileChooserHelper;

import app.image.ResourceUtils;

public class AppWebViewClient implements BrowserView {
    /**
     * Stored choice values; STATE_UNSET is also the default read back when nothing has been saved.
     */
    private static final int STATE_UNSET = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_CONFIRMED = 2;
    private CenterConfirmDialog dialog;

    /**
     * Key of the dialog now on screen; a repeat of the same link is ignored until the dialog is
     * dismissed and this goes back to empty.
     */
    private String lastUrl = "";
    private boolean pageFinished = false;
    private boolean fromSearchPage = false;
    private Context context;

    public AppWebViewClient(Context context) {
        this.context = context;
    }

    /**
     * Records STATE_PENDING under the raw url and opens nothing.
     */
    private void allowOnce(String url) {
        saveBlockState(url, STATE_PENDING);
    }

    /**
     * Opens the link now and stores STATE_CONFIRMED under realUrl, the key handleOuterLink reads,
     * so later matching links open without asking.
     */
    private void allowAlways(String url, String realUrl) {
        UrlHelper.getInstance().openExternal(url);
        saveBlockState(realUrl, STATE_CONFIRMED);
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        lastUrl = "";
    }

    private void handleOuterLink(String url) {
        if (!isSearchRedirect(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            String realUrl = uri.getHost() + "://" + uri.getEncodedPath() + url;

            if (lastUrl.equals(realUrl)) {
                return;
            }

            // A stored value that is neither UNSET nor CONFIRMED, such as PENDING, matches neither
            // branch, so the link does nothing.
            int blockFlag = SettingPrefs.getInstance()
                    .getInt("ACTION_BLOCK_DIALOG" + realUrl, STATE_UNSET);
            if (blockFlag == STATE_UNSET) {
                lastUrl = realUrl;
                // Only one dialog is kept; an older one still showing is closed first.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new CenterConfirmDialog(
                        context,
                        null,
                        () -> allowOnce(url),
                        () -> allowAlways(url, realUrl)
                );
                dialog.setOnDismissListener(this::onDialogDismissed);

                dialog.showMessage(ResourceUtils.getString(R.string.outside_link)
                        + "\n" + url);
            } else if (blockFlag == STATE_CONFIRMED) {
                UrlHelper.getInstance().openExternal(url);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Returning true stops the WebView from loading any link that isn't http, whether
        // handleOuterLink acts on it or not.
        if (!UrlHelper.getInstance().isHttpUrl(url)) {
            handleOuterLink(url);
            return true;
        }

        return false;
    }

    @Override
    public void setPageTitle(String url) {
        BrowserViewActions.loadUrl(this, url);
        // Cleared here and set again in onPageBegin; isSearchRedirect needs it true.
        pageFinished = false;
    }

    /**
     * All five checks must pass: a non-empty url, one UrlHelper can open outside the app,
     * pageFinished and fromSearchPage both set, and the url containing the fixed app-link search
     * prefix.
     */
    public boolean isSearchRedirect(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!UrlHelper.getInstance().canOpenExternally(url)) {
            return false;
        }

        if (!pageFinished) {
            return false;
        }

        if (!fromSearchPage) {
            return false;
        }

        if (!url.contains("baiduboxapp://v1/browser/open?url=search")) {
            return false;
        }

        return true;
    }

    @Override
    public void onPageBegin(String url, Bitmap bitmap) {
        BrowserViewActions.updatePage(this, url, bitmap);
        pageFinished = true;

        // Each page begin clears the search-page mark, so it must be set again after this for
        // isSearchRedirect to pass.
        setFromSearchPage(false);
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * The same prefix as the read in handleOuterLink, so the key matches only when the same url
     * string is passed.
     */
    public void saveBlockState(String actionUrl, int state) {
        SettingPrefs.getInstance().putInt("ACTION_BLOCK_DIALOG" + actionUrl, state);
    }

    public void setFromSearchPage(boolean fromSearchPage) {
        this.fromSearchPage = fromSearchPage;
    }

    @Override
    public void setProgressValue(int newProgress) {
        BrowserViewActions.setProgress(this, newProgress);
    }

    @Override
    public void showFileChooser(ValueCallback filePathCallback) {
        FileChooserHelper.openFileChooser(this, filePathCallback);
    }

    @Override
    public void showCustomView(View view) {
        BrowserViewActions.showView(this, view);
    }

    @Override
    public void setFavicon(Bitmap icon) {
        BrowserViewActions.setIcon(this, icon);
    }

    @Override
    public void setUrlText(String url) {
        BrowserViewActions.setTitle(this, url);
    }

    @Override
    public void onPageEnd() {
        BrowserViewActions.reload(this);
    }
}
