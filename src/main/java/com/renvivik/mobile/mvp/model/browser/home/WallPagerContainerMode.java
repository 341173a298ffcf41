/*
 * Response model for one page of wallpaper entries with next page, total pages and count.
 */
package com.renvivik.mobile.mvp.model.browser.home;

import java.util.List;

import app.model.list.OperationResult;

public class WallPagerContainerMode extends OperationResult {
    public List<WallPaperPageMode> list;
    public int nextPage;
    public int totalPages;
    public int count;

}
