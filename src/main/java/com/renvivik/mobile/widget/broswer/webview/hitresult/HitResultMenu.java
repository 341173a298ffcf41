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

    /**
     * Drops the items of the last menu and hides it at once, before a new long press builds one.
     */
    void reset();

    /** The image menu for a long press on an image; url is its source. */
    void showImageMenu(float x, float y, String url);

    /** The link menu for a long press on a link; url is the link target. */
    void showLinkMenu(float x, float y, String url);

    /**
     * A phone number, an e-mail address, a map address or a text field has no menu of its own:
     * the press is left to the web view's own selection.
     */
    void showPhoneMenu(float x, float y, String phone);

    void showEmailMenu(float x, float y, String email);

    void showGeoMenu(float x, float y, String address);

    void showEditTextMenu(float x, float y, String text);
}
