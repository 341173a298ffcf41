/*
 * Response model for a page of menu icons plus paging counters.
 */
package com.renvivik.mobile.mvp.model.browser.home;

import com.renvivik.mobile.db.menu.type.MenuItemData;

import java.io.Serializable;
import java.util.List;

import app.model.list.OperationResult;

public class MenuItemContainerMode extends OperationResult implements Serializable {
    public boolean success;
    public int status;
    public int totalPages;
    public int nextPage;
    public int count;
    public List<MenuItemData> icons;

    /**
     * Success depends only on icons being non-null, so an empty list counts as success and the
     * success and status fields are not consulted.
     */
    @Override
    public boolean isSuccess() {
        return icons != null;
    }
}
