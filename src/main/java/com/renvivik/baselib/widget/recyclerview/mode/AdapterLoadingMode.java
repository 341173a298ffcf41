/*
 * An OperationResult subtype whose constructor only fixes the inherited viewType at 7.
 */
package com.renvivik.baselib.widget.recyclerview.mode;

import app.model.list.OperationResult;

/**
 * 加载页面
 */
public class AdapterLoadingMode extends OperationResult {
    public AdapterLoadingMode() {
        super();
        viewType = 7;
    }
}
