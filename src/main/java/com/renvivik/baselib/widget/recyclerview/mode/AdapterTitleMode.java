/*
 * Carries a title string with viewType 8. getViewType is overridden to return 8 even if the
 * inherited field is later changed.
 */
package com.renvivik.baselib.widget.recyclerview.mode;

import app.model.list.OperationResult;

/**
 * 标题Mode
 */
public class AdapterTitleMode extends OperationResult {
    public String title;

    public AdapterTitleMode(String title){
        super();
        viewType = 8;
        this.title = title;
    }

    @Override
    public int getViewType() {
        return 8;
    }
}
