/*
 * Downloaded menu result. sites is a list of groups, and each group is a list of entries.
 */
package com.renvivik.mobile.mvp.model.user.sync.down.menu;

import java.util.List;

import app.model.list.OperationResult;

public class DownMenu extends OperationResult {

    public List<List<DownMenuData>> sites;
}
