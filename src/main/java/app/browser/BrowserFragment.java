/*
 * Browser page with a bottom bar. On top of the base web handling, it mirrors load progress, URL
 * text and page start into the bar's progress bar and title, and shows the PageStack page count on
 * the window button. Tapping the title opens search from the browser with the current URL, or the
 * title text when the URL is empty. setPageTitle also records a browser-type child mode for the
 * top page. bottomBrowserView is set only in bindViews, so the callbacks that use it need
 * bindViews to have run first.
 */
package app.browser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.page.PageChildType;
import com.renvivik.mobile.widget.broswer.bottom.BottomBrowserView;
import com.renvivik.mobile.widget.broswer.bottom.BottomTitleTextView;

import app.browser2.PageStack;
import app.browser3.BrowserViewActions;
import app.converter.PageModeManager;

public class BrowserFragment extends BaseWebFragment implements View.OnClickListener {
    public BottomBrowserView bottomBrowserView;

    @Override
    public void onDisplayChanged() {
        bottomBrowserView.resetNaviDialog(getContext());
    }

    @Override
    public void setProgressValue(int p0) {
        BrowserViewActions.setProgress(this, p0);
        bottomBrowserView.getProgressBar().setRealProgress(p0);
    }

    @Override
    public void bindViews(Bundle bundle, View view) {
        super.bindViews(bundle, view);
        bottomBrowserView = (BottomBrowserView) view.findViewById(R.id.bottomLayout);
        // The title shows the start URL until a page reports its own URL.
        bottomBrowserView.getTitleTextView().setText(initialUrl);
        bottomBrowserView.getTitleTextView().setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Each time onResume runs, the page count is refreshed and the status bar gets the dark font
        // a web page needs.
        super.onResume();
        refreshViews();
        getBrowser().applyStatusBarFromConfig(true);
    }

    public void refreshViews() {
        // onResume can run when bindViews has not set the bar, so the count is updated only when
        // it exists.
        if (bottomBrowserView != null) {
            bottomBrowserView.getWindowButton().setNum(PageStack.getInstance().getPageCount());
        }
    }

    public BottomTitleTextView getTitleTextView2() {
        return bottomBrowserView.getTitleTextView();
    }

    @Override
    public View getCustomView() {
        return bottomBrowserView;
    }

    @Override
    public void onClick(View view) {

        String fetchUrl = null;
        if (refreshLayout != null) {
            fetchUrl = refreshLayout.getUrl();
        }
        AppCompatTextView textView = bottomBrowserView.getTitleTextView();
        // If the layout has no URL, the trimmed title text is used. With a URL such as a search
        // page, that URL is passed instead.
        String keyword = TextUtils.isEmpty(fetchUrl) ? textView.getText().toString().trim() : fetchUrl;
        getBrowser().getSearchController().showSearchFromBrowser(this, keyword);
    }

    @Override
    public void setPageTitle(String title) {
        BrowserViewActions.loadUrl(this, title);
        // A title counts as a finished load, so the bar is filled to 100.
        bottomBrowserView.getProgressBar().setRealProgress(100);
        PageModeManager.getInstance().addPageChildMode(PageStack.getInstance().getTopPage().pageId, title, PageChildType.browser.type, title);
    }

    @Override
    public void setUrlText(String url) {
        super.setUrlText(url);
        // The trimmed value is used only to test for emptiness; a blank or whitespace-only URL
        // leaves the title unchanged, while a non-blank one is shown untrimmed.
        String temp = url.trim();
        if (!TextUtils.isEmpty(temp)) {
            bottomBrowserView.getTitleTextView().setText(url);
        }
    }

    @Override
    public void onPageBegin(String url, Bitmap favicon) {
        super.onPageBegin(url, favicon);
        bottomBrowserView.getProgressBar().startProgress();
        // Fills the title only when it is blank, so an existing title is not replaced at page
        // start.
        if (TextUtils.isEmpty(bottomBrowserView.getTitleTextView().getText().toString().trim()))
            bottomBrowserView.getTitleTextView().setText(url);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.browser_web_common_bottom;
    }
}
