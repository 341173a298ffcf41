/*
 * Response model that adds a payload, a message and a timestamp to OperationResult. A code of 0
 * means success, and an empty or null message falls back to the generic request-failed string.
 */
package com.renvivik.baselib.mode;

import android.text.TextUtils;

import app.image.ResourceUtils;
import app.model.list.OperationResult;
import core.R;

import java.io.Serializable;

public class BaseRequestMode<D> extends OperationResult implements Serializable {
    public D data;
    public String message;
    public long timestamp;


    @Override
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String message() {
        return TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.request_failed) : message;
    }

}
