/*
 * An OperationResult subtype whose constructor only fixes the inherited viewType at 4.
 */
package com.renvivik.baselib.widget.recyclerview.mode;

import app.model.list.OperationResult;

/**
 * 充当头部布局
 */
public class AdapterHeaderMode extends OperationResult {
    public AdapterHeaderMode() {
        super();
        viewType = 4;
    }
}
