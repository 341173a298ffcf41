/*
 * An OperationResult subtype whose constructor only fixes the inherited viewType at 5.
 */
package com.renvivik.baselib.widget.recyclerview.mode;

import app.model.list.OperationResult;

/**
 * 断网页面
 */
public class AdapterNotNetMode extends OperationResult {
    public AdapterNotNetMode() {
        super();
        viewType = 5;
    }
}
