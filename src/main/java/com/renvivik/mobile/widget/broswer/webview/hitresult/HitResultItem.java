/*
 * One menu row: the action a tap runs, the label shown for it, and the image or link URL that the
 * action works on.
 */
package com.renvivik.mobile.widget.broswer.webview.hitresult;

public class HitResultItem {

    public ResultActionType actionType;
    public String title;
    public String url;


    public HitResultItem(ResultActionType actionType, String title, String url) {
        this.actionType = actionType;
        this.title = title;
        this.url = url;
    }
}
