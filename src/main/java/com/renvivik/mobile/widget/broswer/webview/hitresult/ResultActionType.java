/*
 * Actions a menu row can run: openLink for links, the rest for images.
 */
package com.renvivik.mobile.widget.broswer.webview.hitresult;

public enum ResultActionType {
    openLink,
    downFile,
    scanImage,
    shareImage,
    noImage,
    noImageClose,
    goImage
}
