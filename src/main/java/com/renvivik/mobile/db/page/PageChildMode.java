/*
 * Holds a tag and a url for one child entry of a PageMode, built empty or from values.
 */
package com.renvivik.mobile.db.page;

import app.model.list.BaseMode;

public class PageChildMode extends BaseMode {

    //标签
    public String tag;
    //地址
    public String url;

    public PageChildMode(String tag, String tag_name, String url) {
        this.tag = tag;
        this.url = url;
    }

    public PageChildMode() {
    }
}
