/*
 * Overlays one of three placeholder pages (empty, error or loading). Each page is a
 * CommonDefaultPage held in a ViewStub of engine_status_layout and inflated the first time it is
 * shown. Each show method hides the other two pages and shows the chosen one together with this
 * layout, while hide hides the whole layout. The show methods apply icon and text ids only on that
 * first inflation, and the error page gets its retry callback only then. Setters called later take
 * effect only if the public inflate methods run again, and even then the callback is not rebound.
 */
package com.renvivik.mobile.widget.broswer.webview.overall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ViewUtils;

public class StatusLayout extends FrameLayout {

    private CommonDefaultPage errorPage;
    private CommonDefaultPage loadingPage;
    private CommonDefaultPage emptyPage;


    /**
     * Defaults used unless OverallRefreshLayout or a caller replaces them; the loading page starts
     * with no text id (0).
     */
    private int emptyTipsId = R.string.x_recycler_data_empty,
            emptyIconId = R.mipmap.icon_empty_search;

    private int errorTipsId = R.string.error_network_tips,
            errorIconId = R.mipmap.icon_empty_search;

    private int loadingTipsId = 0,
            loadingIconId = R.mipmap.loading;

    private Runnable netErrorCallback;

    public StatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaches the stub layout to this frame so the stubs can be found by id later.
        LayoutInflater.from(context).inflate(R.layout.engine_status_layout, this, true);
    }

    public void showEmpty() {
        // The other pages may still be null here; they are passed to setViewsVisibility as they
        // are.
        if (null == emptyPage) inflateEmptyPage();
        ViewUtils.setViewsVisibility(View.GONE, errorPage, loadingPage);
        ViewUtils.showViews(this, emptyPage);
    }

    public void showError() {
        if (null == errorPage) inflateErrorPage();
        ViewUtils.setViewsVisibility(View.GONE, emptyPage, loadingPage);
        ViewUtils.showViews(this, errorPage);
    }

    public void showLoading() {
        if (null == loadingPage) inflateLoadingPage();
        ViewUtils.setViewsVisibility(View.GONE, errorPage, emptyPage);
        ViewUtils.showViews(this, loadingPage);
    }

    /**
     * Only the container is hidden and the pages keep their own visibility, so each show call
     * still hides the other pages.
     */
    public void hide() {
        ViewUtils.setViewsVisibility(View.GONE, this);
    }

    public void inflateEmptyPage() {
        // A ViewStub can be inflated only once, so the page reference guards the call; later calls
        // only re-apply the ids.
        if (null == emptyPage) {
            ViewStub stub = findViewById(R.id.emptyPage);
            emptyPage = (CommonDefaultPage) stub.inflate();
        }
        emptyPage.setContent(emptyIconId, emptyTipsId);
    }

    public void inflateErrorPage() {
        if (null == errorPage) {
            ViewStub stub = findViewById(R.id.errorPage);
            errorPage = (CommonDefaultPage) stub.inflate();
            // Bound only here, so a callback set after this inflation is never attached.
            errorPage.setErrorClickListener(netErrorCallback);
        }
        errorPage.setContent(errorIconId, errorTipsId);
    }

    public void inflateLoadingPage() {
        if (null == loadingPage) {
            ViewStub stub = findViewById(R.id.loadingPage);
            loadingPage = (CommonDefaultPage) stub.inflate();
        }
        loadingPage.setContent(loadingIconId, loadingTipsId);
    }

    public void setEmptyIconId(int emptyIconId) {
        this.emptyIconId = emptyIconId;
    }

    public void setEmptyTipsId(int emptyTipsId) {
        this.emptyTipsId = emptyTipsId;
    }

    public void setErrorIconId(int errorIconId) {
        this.errorIconId = errorIconId;
    }

    public void setErrorTipsId(int errorTipsId) {
        this.errorTipsId = errorTipsId;
    }

    public void setLoadingIconId(int loadingIconId) {
        this.loadingIconId = loadingIconId;
    }

    public void setLoadingTipsId(int loadingTipsId) {
        this.loadingTipsId = loadingTipsId;
    }

    public void setNetErrorCallback(Runnable netErrorCallback) {
        this.netErrorCallback = netErrorCallback;
    }
}
