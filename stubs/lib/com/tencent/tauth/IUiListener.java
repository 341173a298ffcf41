/*
 * Stand-in for the QQ SDK's com.tencent.tauth.IUiListener (not served by any registry).
 */
package com.tencent.tauth;

/**
 * Outcome of a QQ SDK call: onComplete with a JSONObject, or onError, onCancel, onWarning.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
