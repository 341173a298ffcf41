/*
 * Fetches suggestions for a custom online bookmark entry from the backend and hands them to a
 * CustomOnLineView. loadSuggestions is the entry point: it asks for the page title only when the
 * caller has none, then always asks for up to three logo icons for the URL's host. Both requests
 * go out asynchronously through HttpHelper, and each result reaches the view through its own
 * callback, so the title and the logo list may arrive in either order.
 */
package com.renvivik.mobile.widget.broswer.custom.mvp;

import android.text.TextUtils;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.network.JsonCallBack;
import com.renvivik.mobile.utils.url.UrlHelper;
import com.renvivik.mobile.widget.broswer.custom.mode.IconMode;

import java.util.ArrayList;
import java.util.HashMap;

import app.web.HttpHelper;
import site.SiteTitleMode;

public class CustomOnLinePresenter extends BaseLifecycleObserver<CustomOnLineView> {

    public CustomOnLinePresenter(CustomOnLineView mView) {
        super(mView);
    }

    private void fetchSiteTitle(String url) {
        int index = url.indexOf('?');
        if (index != -1) {
            url = url.substring(0, index + 1);
        }

        HashMap<String, String> param = new HashMap<>();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            param.put("url", url);
        } else {
            param.put("url", "http://" + url);
        }

        HttpHelper.get(BuildConfig.API_HOST + "/v2/icon/title", param,
                new JsonCallBack<BaseRequestMode<SiteTitleMode>>() {
                    @Override
                    public void onData(BaseRequestMode<SiteTitleMode> data, Integer allNum) {
                        if (view != null && data.data != null) {
                            view.showSiteTitle(data.data);
                        }
                    }
                });
    }

    private String trimAfter(String str, String pattern) {
        int index = str.indexOf(pattern);
        if (index != -1) {
            str = str.substring(0, index + 1);
        }
        return str;
    }


    /**
     * 填充标题，以及logo图标列表填充
     */
    public void loadSuggestions(String url, String currTitle) {
        // 标题为空，那么需要数据填充
        if (TextUtils.isEmpty(currTitle)) {
            fetchSiteTitle(url);
        }

        // 图标列表填充
        loadLogoList(url);
    }


    public void loadLogoList(final String url) {
        String host = UrlHelper.getInstance().getHost(url);
        HashMap<String, String> param = new HashMap<>();
        param.put("host", host);
        param.put("limit", "3");
        HttpHelper.get(BuildConfig.API_HOST + "/v2/icon/get_logo_list", param, new JsonCallBack<BaseRequestMode<ArrayList<IconMode>>>() {

            // A failed request still calls showLogoList, with an empty list, so the view hears
            // back on both the success and the failure path.
            @Override
            public void onFailure(String message) {
                super.onFailure(message);

                if (view != null) {
                    view.showLogoList(new ArrayList<>());
                }
            }

            @Override
            public void onData(BaseRequestMode<ArrayList<IconMode>> data, Integer allNum) {
                if (view != null && data.data != null) {
                    view.showLogoList(data.data);
                }
            }
        });
    }

}
