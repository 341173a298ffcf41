/*
 * Base for browser activities: it routes web file-chooser requests and their activity results
 * through a BrowserWebDelegate and switches immersive fullscreen with orientation. initLayoutViews
 * creates the delegate, so showFileChooser and onActivityResult depend on it having run.
 * Subclasses supply onEnterFullscreen and onExitFullscreen, each called after the system bars are
 * updated.
 */
package com.renvivik.mobile.ui.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.renvivik.baselib.act.ActivityBaseSwipeBack;

import app.browser3.FileChooser;
import permission.BrowserWebDelegate;

public abstract class BrowserBaseAct extends ActivityBaseSwipeBack implements FileChooser {
    private BrowserWebDelegate browserDelegate;

    @Override
    public void showFileChooser(ValueCallback<Uri[]> callback) {
        browserDelegate.showFileChooser(callback);
    }

    public abstract void onExitFullscreen();

    public abstract void onEnterFullscreen();

    /**
     * Landscape hides the system bars and enters fullscreen. Portrait shows them and restores the
     * status-bar font shade (statusBarDarkFont) from isStatusBarFitsWindow.
     */
    @Override
    public void setLandscape(boolean landscape) {
        super.setLandscape(landscape);
        if (landscape) {
            ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).statusBarDarkFont(false).init();
            onEnterFullscreen();
        } else {
            ImmersionBar.with(this).fullScreen(false).hideBar(BarHide.FLAG_SHOW_BAR).statusBarDarkFont(isStatusBarFitsWindow()).init();
            onExitFullscreen();
        }
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        applyDefaultStatusBar(false);
        browserDelegate = new BrowserWebDelegate(this, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delegate receives every result after super, whatever the requestCode.
        browserDelegate.handleActivityResult(requestCode, resultCode, data);
    }

}
