/*
 * Turns a raw HTTP response body into the result type a subclass declares and routes it to onData
 * or onFailure. onSuccess parses the body, finds the target type by reflection on the subclass's
 * generic superclass, lets checkData veto the result, then branches on isSuccess. Every
 * constructor funnels into the four-argument one, which fills in tag -1, the loading string,
 * cancelable true and showLoading true as defaults.
 */
package com.renvivik.mobile.network;

import com.alibaba.fastjson.JSON;
import com.renvivik.baselib.http.BaseCallBack;
import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.R;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.model.list.OperationResult;

import org.json.JSONObject;

import app.image.ResourceUtils;

/**
 * 网络回调类
 */
public abstract class JsonCallBack<T extends OperationResult> extends BaseCallBack<T> {

    public JsonCallBack() {
        this(-1);
    }

    @Override
    public boolean checkData(T data) {
        // Codes 3010 and 3012 call showLoginInvalidDialog and return false, so onSuccess then
        // calls neither onData nor onFailure for them.
        if ((data.code == 3010 || data.code == 3012)) {
            ActivityDialogManager.getInstance().showLoginInvalidDialog();
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Response<String> response) {
        onLoadingChanged(this.cancelable);

        if (response == null) {
            this.onFailure(ResourceUtils.getString(R.string.error_data));
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response.body());

            // The type argument is read from the direct superclass of the runtime class, so a
            // subclass must extend JsonCallBack<X> itself; otherwise the cast or the lookup throws
            // and the catch reports error_data.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            String json = jsonObject.toString();
            OperationResult data = JSON.parseObject(json, type);
            if (checkData((T) data)) {
                if (data.isSuccess()) {
                    onData((T) data, tag);
                } else {
                    this.onFailure(data.message());
                }
            }
        } catch (Exception e) {
            this.onFailure(ResourceUtils.getString(R.string.error_data));
        }

    }

    public JsonCallBack(int tag) {
        this(tag, ResourceUtils.getString(R.string.loading));
    }

    public JsonCallBack(String loadingTips) {
        this(-1, loadingTips);
    }

    public JsonCallBack(boolean cancelable) {
        this(-1, ResourceUtils.getString(R.string.loading), cancelable);
    }

    public JsonCallBack(int tag, String loadingTips) {
        this(tag, loadingTips, true);
    }

    public JsonCallBack(int tag, String loadingTips, boolean cancelable) {
        this(tag, loadingTips, cancelable, true);
    }

    public JsonCallBack(int tag, String loadingTips, boolean cancelable, boolean showLoading) {
        super(tag, loadingTips, cancelable, showLoading, true);
    }

}
