/*
 * Web fragment with no extra views. On top of the base handling, it relays progress, title, URL
 * text and page start to the context it is attached to, if that context implements BrowserView.
 */
package app.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import app.browser3.BrowserView;
import app.browser3.BrowserViewActions;
import app.image.ResourceUtils;

public class CommonWebFragment extends BaseWebFragment {
    /**
     * Stays null when the attached context is not a BrowserView, which is why each relay checks
     * it.
     */
    private BrowserView parentListener;

    @Override
    public void setProgressValue(int p0) {
        BrowserViewActions.setProgress(this, p0);
        if (parentListener != null)
            parentListener.setProgressValue(p0);
    }


    @Override
    public void bindViews(Bundle bundle, View view) {
        super.bindViews(bundle, view);
        // Runs after super.bindViews, so it undoes the loading-container style the base class has
        // just applied.
        ResourceUtils.resetContainerStyle(getLoadingContainer());
    }

    @Override
    public void setPageTitle(String title) {
        BrowserViewActions.loadUrl(this, title);
        if (parentListener != null)
            parentListener.setPageTitle(title);
    }

    @Override
    public void setUrlText(String url) {
        super.setUrlText(url);
        if (parentListener != null)
            parentListener.setUrlText(url);
    }

    @Override
    public void onPageBegin(String url, Bitmap favicon) {
        super.onPageBegin(url, favicon);
        if (parentListener != null)
            parentListener.onPageBegin(url, favicon);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BrowserView)
            this.parentListener = (BrowserView) context;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.browser_web_common;
    }
}
