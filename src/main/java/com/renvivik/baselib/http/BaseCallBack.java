/*
 * Base for OkGo string-response callbacks that carries display options for each request. At
 * request start it asks showLoadingDialog to show the loading message, depending on showLoading.
 * On error it passes a generic request-failed string to onFailure. These display hooks are empty
 * here, for subclasses to fill in. Subclasses also supply checkData to judge parsed data and
 * onData to receive it along with a tag.
 */
package com.renvivik.baselib.http;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.image.ResourceUtils;
import core.R;

public abstract class BaseCallBack<T> extends StringCallback {
    public int tag = -1;
    public String loadingMessage;
    public boolean showLoading;
    public boolean showError;
    public boolean cancelable;

    public BaseCallBack(int tag, String loadingMessage, boolean showLoading, boolean showError, boolean canceledOnTouchOutside) {
        // These defaults are all overwritten by the arguments below, so only the arguments take
        // effect.
        this.loadingMessage = "正在加载中...";
        this.showLoading = true;
        this.showError = true;
        this.cancelable = true;
        this.tag = tag;
        this.loadingMessage = loadingMessage;
        this.showLoading = showLoading;
        this.showError = showError;
        this.cancelable = canceledOnTouchOutside;
    }


    public abstract void onData(T data, Integer dataTag);

    /**
     * 在请求数据后，对数据的判断
     */
    public abstract boolean checkData(T data);


    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        String message = ResourceUtils.getString(R.string.request_failed);
        onFailure(message);
    }

    /**
     * 触发错误信息提示
     */
    public void onFailure(String message) {

    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // The third argument is always false here, whatever the cancelable field holds.
        showLoadingDialog(loadingMessage, showLoading, false);
    }


    public void showLoadingDialog(String message, boolean show, boolean cancelable) {

    }

    public void showMessage(String message, final boolean error) {

    }

    public void onLoadingChanged(boolean enable) {

    }

}
