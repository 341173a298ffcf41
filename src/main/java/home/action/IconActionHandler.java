/*
 * Handles taps, drag ends and folder opening for home screen icons. A tap opens the item's edit
 * dialog when in edit mode with non-default menu data, and otherwise opens the shortcut URL on the
 * top page. A drag end notifies the transition listener and then settles the move view. Opening a
 * folder points the move view at the folder content before the folder helper opens it. One lazily
 * created instance is shared, and the state it acts on lives in the passed HomeFragmentView and
 * the managers it reaches.
 */
package home.action;

import android.view.View;

import com.renvivik.mobile.widget.broswer.home.dir.DirView;
import com.renvivik.mobile.widget.broswer.home.touch.TransitionListener;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import app.home.HomeFragmentView;
import app.home.menu.IconMenuItemView;
import app.browser2.PageStack;
import app.constants2.ShortcutUrlHelper;
import app.menu.MenuDataManager;
import setting.HomeSettingManager;
import iconview.IconItemView2;

public class IconActionHandler {
    private static IconActionHandler instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static IconActionHandler getInstance() {
        if (instance == null) {
            instance = new IconActionHandler();
        }
        return instance;
    }

    /**
     * Only IconItemView taps with a non-null fragment view are handled; anything else is ignored.
     */
    public void onIconClick(IconItemBaseView iconItemView, HomeFragmentView homeFragmentView) {
        if (iconItemView instanceof IconItemView && homeFragmentView != null) {

            // Items without menu data have nothing to edit or open.
            if (iconItemView.getRecord().menuData == null) {

                return;
            }

            homeFragmentView.getIndexView().moveView.setTouchView(null);

            // Default items are never edited; in edit mode they fall through to the else branch
            // and open their URL.
            if (MenuPageHelper.isEditMode && !MenuDataManager.getInstance().isDefault(iconItemView.getRecord().menuData)) {
                DirView dirView = homeFragmentView.getIndexView().dirView;

                // When the folder view is visible and has a current item, that item is passed to
                // the dialog as the highlight; otherwise the dialog gets null.
                boolean hasDir = dirView.getVisibility() == View.VISIBLE;
                IconMenuItemView dirItem = dirView.getDirHelper().getCurrentInfo();

                IconMenuItemView hightLightView = null;
                if (hasDir && dirItem != null) {
                    hightLightView = dirItem;
                }

                homeFragmentView.getEditDialog().setIconItemView(iconItemView).setCallback(homeFragmentView).setItem(hightLightView)
                        .setForceRefresh(true).show();
            } else {
                boolean isIncognito = HomeSettingManager.getInstance().isIncognito();
                // The URL is built from the item's target and uuid and opened on the current top
                // page with the incognito setting.
                String target = ShortcutUrlHelper.buildUrl(iconItemView.getRecord().menuData.target, iconItemView.getRecord().menuData.uuid);

                PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), target, isIncognito);
            }
        }
    }

    public void onDragEnd(IconItemBaseView iconItemBaseView, HomeFragmentView homeFragmentView) {

        // Only IconItemView2 icons are handled; the listener, when present, is told the collection
        // switched before the move view settles.
        if (iconItemBaseView instanceof IconItemView2 && homeFragmentView != null) {

            TransitionListener listener = homeFragmentView.getTouchListener();
            if (listener != null) {

                listener.onCollectionSwitch(true);
            }

            homeFragmentView.getIndexView().moveView.settle();
        }
    }


    public void openFolder(IconItemBaseView iconItemView, HomeFragmentView homeFragmentView) {

        if (iconItemView instanceof IconMenuItemView && homeFragmentView != null) {

            DirView dirView = homeFragmentView.getIndexView().dirView;

            // Reparenting first makes the move view operate within the folder's content view once
            // it opens.
            homeFragmentView.getIndexView().moveView.setParentView(dirView.getContentView());
            dirView.getDirHelper().openDir((IconMenuItemView) iconItemView, homeFragmentView);
        }
    }

}
