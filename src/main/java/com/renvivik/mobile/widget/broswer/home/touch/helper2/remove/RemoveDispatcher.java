/*
 * Routes a remove request by where the icon sits: inside the open folder's content view it goes to
 * IconRemoveHelper, and on a home page grid it goes to IconRemoveController.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.remove;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.home.HomeFragmentView;

import com.renvivik.mobile.widget.broswer.home.dir.DirContentView;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

public class RemoveDispatcher {
    private static RemoveDispatcher instance;

    public static synchronized RemoveDispatcher getInstance() {
        if (instance == null) {
            instance = new RemoveDispatcher();
        }
        return instance;
    }

    public void dispatchRemove(IconItemBaseView toDeleteItem, boolean needDelete,
                               HomeFragmentView fragment) {
        // Only IconItemView items with a non-null fragment are handled; anything else returns
        // silently.
        if (!(toDeleteItem instanceof IconItemView)) return;
        if (fragment == null) return;

        IconItemView toRemoveItem = (IconItemView) toDeleteItem;
        RelativeLayout dirView = fragment.getIndexView().dirView;
        ViewGroup parentLayout = (ViewGroup) toRemoveItem.getParent();
        // Both conditions are needed, so an icon on a page behind a visible folder still takes the
        // page path, and a parent of neither type is ignored.
        boolean isInDirMode = dirView.getVisibility() == View.VISIBLE && parentLayout instanceof DirContentView;
        if (isInDirMode) {
            IconRemoveHelper.getInstance().removeItem(toRemoveItem, needDelete, true, fragment);
        } else if (parentLayout instanceof IconLayout) {
            IconRemoveController.getInstance().removeFromLayout(toRemoveItem, needDelete, fragment);
        }
    }

}
