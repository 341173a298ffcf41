/*
 * Groups PageChildMode entries under one tag, with a database key. The child list starts as an
 * empty ArrayList, so a fresh object can be added to without a null check.
 */
package com.renvivik.mobile.db.page;

import java.util.ArrayList;
import java.util.List;

import app.model.list.OperationResult;

public class PageMode extends OperationResult {

    //数据库ID
    public Long _id;

    //标签
    public String tag;

    public List<PageChildMode> pageChildModeList = new ArrayList<>();

    public List<PageChildMode> getPageChildModeList() {
        return pageChildModeList;
    }

    public String getTag() {
        return tag;
    }

    public Long get_id() {
        return _id;
    }

    public void setPageChildModeList(List<PageChildMode> pageChildModeList) {
        this.pageChildModeList = pageChildModeList;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Sets only the tag; _id stays null and the child list stays empty.
     */
    public PageMode(String tag) {
        this.tag = tag;
    }

    /**
     * Stores the list passed in as is; passing null replaces the empty default with null.
     */
    public PageMode(Long _id, String tag, List<PageChildMode> pageChildModeList) {
        this._id = _id;
        this.tag = tag;
        this.pageChildModeList = pageChildModeList;
    }

    public PageMode() {
    }
}
