package com.renvivik.mobile.widget.broswer.webview.hitresult;

import java.io.File;

/**
 * Coordinates are touch positions relative to the anchor; url is the image source.
 */
public interface HitResultMenu {
    void onTouchStart(float x, float y, String url);

    void onLongPress(float x, float y, String url);


    void showMenu(float x, float y, String url);

    void dismiss();

    void onDoubleTap(float x, float y, String url);

    void onTouchEnd(float x, float y, String url);

    void clearMenu();

    /**
     * file is null when fetching the image failed.
     */
    void onActionSelected(HitResultItem itemData, File file);

    void onScroll(float x, float y, String url);
}
