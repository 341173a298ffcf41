/*
 * Edits an existing icon. bindIcon fills the inputs and the icon controller from the record's
 * MenuData and picks the matching tab. saveData copies the new values back into that same
 * MenuData, persists it through app.menu.MenuDataManager, rebuilds the affected views, and
 * refreshes the home fragments. bindIcon must run first, because saveData does nothing while
 * iconView has no record or the record's data has no _mid. lastMenu and forceRefresh decide which
 * home fragments skip the refresh.
 */
package com.renvivik.mobile.mvp.presenter.home.add.custom;

import android.text.TextUtils;
import android.view.View;

import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.custom.IconType;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import app.home.HomeFragment;
import app.home.HomeFragmentView;

import app.home.menu.IconMenuItemView;

import app.context.ContextProvider;

import app.menu.MenuDataManager;


import mvp.view.MenuDialogView;

/**
 * 编辑icon控制器
 */
public class MenuCustomEditController extends MenuCustomBasePresenter {

    /**
     * Optional second view, rebuilt after each save.
     */
    private IconMenuItemView changeListener;
    /**
     * When true, every home fragment is refreshed, including lastMenu.
     */
    private boolean forceRefresh;
    /**
     * The home view whose refresh is skipped unless forceRefresh is set.
     */
    private HomeFragmentView lastMenu;
    private IconItemBaseView iconView;

    public MenuCustomEditController(ContextProvider provider, View view, MenuDialogView listener) {
        super(provider, view, listener);
    }

    public void setChangeListener(IconMenuItemView changeListener) {
        this.changeListener = changeListener;
    }

    public void setLastMenu(HomeFragmentView _lastTopMenu) {
        lastMenu = _lastTopMenu;
    }

    public void setForceRefresh(boolean force) {
        forceRefresh = force;
    }

    public void bindIcon(IconItemBaseView icon) {
        iconView = icon;
        // With no record or no menu data, nothing is bound and the confirm state is left
        // unchanged.
        if (icon != null && icon.getRecord() != null && icon.getRecord().menuData != null) {
            MenuData data = icon.getRecord().menuData;
            if (websiteView != null) {
                websiteView.setTextWithDelay(data.target, false);
                nameView.setTextWithDelay(data.name, true);
                // 搜索关联的图标
                iconController.searchIcons(data.target);
            }

            // 判断是哪个类型
            if (data.bgType.equals(IconType.color.type)) {
                // 纯色
                iconController.selectTab(1);
                // A bgColor that fails to parse is ignored, and the solid page keeps its current
                // state.
                try {
                    // 显示出来
                    int colorInt = ColorUtils.parseColor(data.bgColor);
                    iconController.getSolidController().onShowPage(colorInt);
                    iconController.getSolidController().setContent(data.bgText);
                } catch (Exception e) {
                }
            } else {
                // 图片
                iconController.selectTab(0);
                //当名称为空时使用网址显示
                String name = data.name;
                // An icon with an empty name shows its target text on the solid page instead.
                if (TextUtils.isEmpty(name)) {
                    name = data.target;
                }
                iconController.getSolidController().setContent(name);
            }

            // Checked regardless of bgType, so a colour icon that still holds a bgImage also
            // preloads it. A missing bgColor falls back to fully transparent "#00000000".
            if (!TextUtils.isEmpty(data.bgImage)) {
                // 显示出来
                String bgImage = data.bgImage;
                String bgColor = TextUtils.isEmpty(data.bgColor) ? "#00000000" : data.bgColor;
                iconController.getOnlineController().cutIcon(bgImage, ColorUtils.parseColor(bgColor));
            }
            // Passes true as the selection state, so the confirm button depends only on the two
            // fields being non-empty.
            onSelectionChanged(true);
        }
    }

    @Override
    public void saveData(MenuData data, String name, String target) {
        if (iconView != null && iconView.getRecord() != null) {
            // Without a _mid nothing is changed, and the listener is not notified.
            if (iconView.getRecord().menuData != null && iconView.getRecord().menuData._mid != null) {
                iconView.getRecord().menuData.name = name;
                iconView.getRecord().menuData.type = data.type;
                iconView.getRecord().menuData.bgType = data.bgType;
                // Colour icons keep their old bgImage, and image icons keep their old bgFont and
                // bgText. Only the fields of the new type are overwritten.
                if (data.bgType.equals(IconType.color.type)) {
                    iconView.getRecord().menuData.bgFont = data.bgFont;
                    iconView.getRecord().menuData.bgText = data.bgText;
                } else {
                    iconView.getRecord().menuData.bgImage = data.bgImage;
                }
                iconView.getRecord().menuData.bgColor = data.bgColor;
                iconView.getRecord().menuData.bgColorImage = data.bgColorImage;
                iconView.getRecord().menuData.updatetime = System.currentTimeMillis();
                iconView.getRecord().menuData.target = target;
                // Persisted before any view is rebuilt, so the rebuilt views and updateMenuData
                // see the saved values.
                MenuDataManager.getInstance().update(iconView.getRecord().menuData);
                MenuPageHelper.getInstance().refreshDirIcon(iconView);
                iconView.rebuild();
                if (this.changeListener != null) {
                    this.changeListener.rebuild();
                }
                MenuPageHelper.getInstance().updateMenuData(iconView.getRecord().menuData);
                // Each home fragment passed back by loadAllFolders goes through refreshIfChanged.
                MenuPageHelper.getInstance().loadAllFolders(home -> requestRefresh(this, home));
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }
    }

    @Override
    public void onBackClick() {
        // Back closes the dialog through onConfirm, unlike the add controller, which only leaves
        // edit mode.
        listener.onConfirm();
    }

    private void refreshIfChanged(HomeFragment home) {
        // This is a reference comparison: only the fragment that is lastMenu is skipped, and only
        // while forceRefresh is false.
        if (lastMenu != home || forceRefresh) {
            home.getCollectionView().refresh();
        }
    }

    public static void requestRefresh(MenuCustomEditController controller, HomeFragment home) {
        controller.refreshIfChanged(home);
    }

}
