/*
 * Loads wallpaper lists into a WallPaperView. Tagged lists come page by page from the wallpaper
 * list endpoint. The user's collection first fetches collected ids behind a valid token and then
 * fetches those wallpapers by id. containerMode holds the last page received; it is one field for
 * all tags, and refreshWallpapers clears it so the next request starts at page 0 as a refresh.
 */
package com.renvivik.mobile.mvp.presenter.home.background;

import android.text.TextUtils;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.mvp.model.browser.home.WallPagerContainerMode;
import com.renvivik.mobile.mvp.model.browser.home.WallPaperPageMode;
import com.renvivik.mobile.mvp.presenter.user.info.UserTokenManager;
import com.renvivik.mobile.network.JsonCallBack;

import mvp.view.WallPaperView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import progress.ProgressCallback;

import app.constants2.RequestHeaders;

import app.web.HttpHelper;

public class WallPagePresenter extends BaseLifecycleObserver<WallPaperView> {
    private WallPagerContainerMode containerMode;

    public WallPagePresenter(WallPaperView view) {
        super(view);
    }

    private void showWallpapers(WallPagerContainerMode mode, boolean refresh) {
        if (view == null) {
            return;
        }
        if (mode != null) {
            // More pages remain while nextPage is below totalPages, for example nextPage 2 with
            // totalPages 3; a null mode, from a failure or a response without data, shows an empty
            // list with no more pages.
            view.showWallPapers(mode.list, refresh, mode.nextPage < mode.totalPages, true);
        } else {
            view.showWallPapers(new ArrayList<>(), refresh, false, false);
        }
    }

    public void loadCollections() {
        UserTokenManager.getInstance().runWithValidToken(new ProgressCallback() {
            @Override
            public void showError(String s) {
                // An error from the token step shows an empty list as a refresh.
                showWallpapers(null, true);
            }

            @Override
            public void hideProgress() {
                HttpHelper.getWithHeaders(BuildConfig.API_HOST + "/v2/get_collection_wallpaper", null, RequestHeaders.getHeaders(),
                        new JsonCallBack<BaseRequestMode<List<String>>>() {
                    @Override
                    public void onFailure(String s) {
                        showError(s);
                    }

                    @Override
                    public void onData(BaseRequestMode<List<String>> mode, Integer code) {
                        // The collected ids go straight into loadByIds, which shows the result as
                        // one refreshed page with no more pages.
                        loadByIds(mode.data);
                    }
                });
            }
        });
    }

    public void loadWallpapers(String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("client", "mobile");
        params.put("order", "weight");
        params.put("tag", tag);
        WallPagerContainerMode current = containerMode;
        // The page number is the previous response's nextPage, or 0 when no page is held.
        params.put("page", current == null ? "0" : String.valueOf(current.nextPage));
        // 没有上一页数据时视为刷新
        boolean refresh = containerMode == null;
        // The request tag is the URL plus the tag, so a new request for a tag replaces only that
        // tag's earlier one.
        HttpHelper.getTagged(BuildConfig.API_HOST + "/v2/get_wallpaper_list",
                BuildConfig.API_HOST + "/v2/get_wallpaper_list" + tag, params,
                new JsonCallBack<BaseRequestMode<WallPagerContainerMode>>() {
            @Override
            public void onFailure(String s) {
                showWallpapers(null, refresh);
            }

            @Override
            public void onData(BaseRequestMode<WallPagerContainerMode> mode, Integer code) {
                // Storing the page here, even when it is null, sets where the next request
                // continues; a null page makes the next call start again at 0 as a refresh.
                containerMode = mode.data;
                showWallpapers(mode.data, refresh);
            }
        });
    }

    public void loadByIds(List<String> ids) {
        if (ids != null && ids.size() > 0) {
            HashMap<String, String> params = new HashMap<>();
            // 把 id 拼接成逗号分隔的字符串
            StringBuffer buffer = new StringBuffer();
            for (String id : ids) {
                // A comma is added only once the buffer is non-empty, so the ids a, b and c become
                // a,b,c, and an empty first id adds no leading comma.
                if (!TextUtils.isEmpty(buffer.toString())) {
                    buffer.append(",");
                }
                buffer.append(id);
            }
            params.put("id", buffer.toString());
            HttpHelper.get(BuildConfig.API_HOST + "/v2/get_wallpapers_by_id", params,
                    new JsonCallBack<BaseRequestMode<List<WallPaperPageMode>>>() {
                @Override
                public void onFailure(String s) {
                    WallPaperView pageView = WallPagePresenter.this.view;
                    if (pageView != null) {
                        pageView.showWallPapers(new ArrayList<>(), true, false, false);
                    }
                }

                @Override
                public void onData(BaseRequestMode<List<WallPaperPageMode>> mode, Integer code) {
                    WallPaperView pageView = WallPagePresenter.this.view;
                    if (pageView != null) {
                        pageView.showWallPapers(mode.data, true, false, true);
                    }
                }
            });
            return;
        }
        // A null or empty id list skips the request and shows an empty list right away.
        if (view != null) {
            view.showWallPapers(new ArrayList<>(), true, false, true);
        }
    }

    public void refreshWallpapers(String tag) {
        containerMode = null;
        loadWallpapers(tag);
    }
}
