/*
 * An OperationResult subtype whose constructor only fixes the inherited viewType at 3.
 */
package com.renvivik.baselib.widget.recyclerview.mode;

import app.model.list.OperationResult;

/**
 * 空数据模型
 */
public class AdapterEmptyMode extends OperationResult {
    public AdapterEmptyMode() {
        super();
        viewType = 3;
    }
}
