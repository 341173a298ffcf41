/*
 * Thin presenter that forwards each icon request to the MenuDataManager singleton, passing the
 * view held by BaseLifecycleObserver, so results reach the view directly and no state is kept
 * here.
 */
package com.renvivik.mobile.mvp.presenter.home.add;

import com.renvivik.baselib.mvp.BaseLifecycleObserver;

import mvp.view.MenuDataView;

/**
 * 菜单数据相关
 */
public class MenuDataPresenter extends BaseLifecycleObserver<MenuDataView> {

    public MenuDataPresenter(MenuDataView view) {
        super(view);
    }

    // 通过条件加载图标
    public void loadBySource(int page, String source) {
        MenuDataManager.getInstance().loadIconsBySource(page, source, view);
    }

    // 通过类型加载图标
    public void loadByType(int page, String type) {
        MenuDataManager.getInstance().loadIconsByType(page, type, view);
    }

    // 关键词搜索图标
    public void search(int page, String keyword) {
        MenuDataManager.getInstance().searchIcons(page, keyword, view);
    }

}
