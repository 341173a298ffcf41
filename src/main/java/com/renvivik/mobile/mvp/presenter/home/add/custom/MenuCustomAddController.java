/*
 * Adds a new custom website icon. It builds a MenuData from the chosen style, inserts it with a
 * record, animates the record into the page layout, and refreshes each home fragment that
 * loadAllFolders calls back with. After that it notifies the dialog listener.
 */
package com.renvivik.mobile.mvp.presenter.home.add.custom;

import android.view.View;

import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;

import app.anim.icon.IconAnimationManager;

import app.context.ContextProvider;

import app.home.HomeFragment;

import app.menu.MenuDataManager;


import mvp.view.MenuDialogView;

/**
 * 添加icon控制器
 */
public class MenuCustomAddController extends MenuCustomBasePresenter {

    public MenuCustomAddController(ContextProvider provider, View view, MenuDialogView listener) {
        super(provider, view, listener);
    }

    @Override
    public void saveData(MenuData data, String name, String website) {
        // This MenuDataManager is the one in app.menu, not the icon-loading manager of the same
        // name in the presenter package.
        MenuData menuData = MenuDataManager.getInstance().initWebSite(data, name, website);
        final MenuDataRecord record = MenuDataManager.getInstance().addWithRecord(menuData);
        // 区域动画
        IconAnimationManager animationManager = IconAnimationManager.obtain();
        // The last argument is run as the completion step, and it starts the animation manager.
        MenuPageHelper.getInstance().placeRecordIntoLayout(animationManager, record, null, false, null, () -> dismissDialog(animationManager));
        MenuPageHelper.getInstance().loadAllFolders(MenuCustomAddController::refreshHome);
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onBackClick() {
        // Back only leaves edit mode. Unlike in saveData, the listener is not null-checked here.
        listener.setEditMode(false);
    }

    private static void refreshParent(HomeFragment home) {
        home.getCollectionView().refresh();
    }

    private static void dismissDialog(IconAnimationManager animationManager) {
        animationManager.start(null);
    }

    public static void refreshHome(HomeFragment home) {
        refreshParent(home);
    }
}
