/*
 * Sends collection changes and collection queries for wallpapers. Each is wrapped in a task handed
 * to UserTokenManager.runWithValidToken, and the resulting state goes to an ItemStateView if one
 * is still attached.
 */
package com.renvivik.mobile.mvp.presenter.home.background;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.mvp.presenter.user.info.UserTokenManager;
import com.renvivik.mobile.network.JsonCallBack;

import mvp.view.ItemStateView;

import progress.BaseProgressPresenter;

import app.constants2.RequestHeaders;

import app.web.HttpHelper;

public class WallCollectionPresenter extends BaseLifecycleObserver<ItemStateView> {

    public WallCollectionPresenter(ItemStateView itemView) {
        super(itemView);
    }

    public void updateCollectionState(String id, boolean isState, int index) {
        // 创建一个异步任务来处理收藏状态更新
        UserTokenManager.getInstance().runWithValidToken(new CollectionStateTask(this, null, id, isState, index));
    }

    /**
     * 查询壁纸是否被收藏
     */
    public void queryCollectionState(String id) {
        // The GET is issued from hideProgress of an anonymous BaseProgressPresenter built with a
        // null observer, the same pattern CollectionStateTask uses.
        UserTokenManager.getInstance().runWithValidToken(new BaseProgressPresenter(null) {
            @Override
            public void hideProgress() {
                HttpHelper.getWithHeaders(BuildConfig.API_HOST + "/v2/query_collect_wallpaper/" + id, null, RequestHeaders.getHeaders(), new JsonCallBack<BaseRequestMode<Integer>>() {
                    @Override
                    public void onData(BaseRequestMode<Integer> mode, Integer index) {
                        if (WallCollectionPresenter.this.view != null) {
                            // Only a data value of 1 counts as collected, and the result is always
                            // reported at position 0.
                            WallCollectionPresenter.this.view.updateItemState(mode.data == 1, 0);
                        }
                    }
                });
            }
        });
    }
}
