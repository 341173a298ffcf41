/*
 * Shows the icons of one group's grid and wires each icon to its actions. Binding gives every
 * IconItemView a record wrapping its MenuData, the global edit flag from MenuPageHelper, and
 * click, long-press, touch and delete handlers. A delete removes the item from this adapter, the
 * record store, the menu store and MenuPageHelper. It then tells the owning group adapter, through
 * OnItemDeleteListener, whether this list is now empty. Touches on an icon or its delete button
 * mark the host's content RecyclerView as moving.
 */
package com.renvivik.mobile.widget.broswer.home.collection;

import app.keyboard.KeyboardUtils;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import app.constants2.ShortcutUrlHelper;

import app.browser2.PageStack;

import app.home.HomeFragmentView;

import app.menu.MenuDataManager;

import app.menu.MenuDataRecordManager;

import menu.model.MenuNode;

import setting.HomeSettingManager;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class CollectionItemAdapter extends BaseRecyclerAdapter<MenuNode, BaseHolder> {
    private HomeFragmentView host;
    private OnItemDeleteListener listener;
    private RecyclerView recyclerView;
    /**
     * Set when a delete starts and cleared only by the callback passed to
     * MenuPageHelper.removeData, so taps in between are ignored.
     */
    private boolean clickLocked = false;

    public CollectionItemAdapter(RecyclerView recyclerView, HomeFragmentView host, OnItemDeleteListener listener) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.host = host;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_menu_collection_item_default, viewGroup, false);
        return new BaseHolder(view);
    }

    /**
     * Maps each position to the icon view last bound there, for setEditStatus; a rebind overwrites
     * the entry.
     */
    private HashMap<Integer, IconItemView> itemViews = new HashMap<>();

    public void setEditStatus(boolean isEdit) {
        for (int i = 0; i < getItemCount(); i++) {
            IconItemView itemView = itemViews.get(i);
            if (itemView != null) {
                itemView.setEdtStatus(isEdit);
            }
        }
    }

    private void resetClickLock() {
        this.clickLocked = false;
    }

    /**
     * Acts only when the delete button is fully opaque (alpha exactly 1) and no earlier delete is
     * still pending.
     */
    private void onDeleteClicked(int position, MenuNode menuNode, View view) {
        if (view.getAlpha() == 1 && !clickLocked) {
            clickLocked = true;
            // The item leaves this adapter before the listener runs, so the emptiness check below
            // is read after removeItem has run.
            removeItem(position);
            // The record is looked up by the node's title. A folder record only loses this item's
            // id and is saved, while any other record is deleted outright.
            MenuDataRecord dataRecord = MenuDataRecordManager.getInstance().findRecord(menuNode.title);
            if (dataRecord != null) {
                if (dataRecord.isDir()) {
                    dataRecord.ids.remove(menuNode.menuData.id);
                    MenuDataRecordManager.getInstance().update(dataRecord);
                } else {
                    MenuDataRecordManager.getInstance().del(dataRecord);
                }
            }
            if (listener != null) {
                listener.onItemRemoved(menuNode, getData().isEmpty());
            }
            MenuDataManager.getInstance().del(menuNode.menuData);

            MenuPageHelper.getInstance().refreshMenus();
            // The menu page is refreshed and the item removed from it; the click lock is released
            // only when removeData calls back.
            MenuPageHelper.getInstance().removeData(menuNode.menuData, () -> resetClickLock());
        }
    }

    /**
     * Flags the content RecyclerView as moving and returns false, so the touch event is not
     * consumed here.
     */
    private boolean onDeleteTouch(View v, MotionEvent event) {
        host.getCollectionView().getContentRecyclerView().setMove(true);
        return false;
    }

    private void onItemClicked(IconItemView itemView, MenuNode menuNode, View view) {
        // In edit mode, a non-default entry opens the edit dialog. A default entry, or any entry
        // outside edit mode, falls through to opening its URL, but only when the host has both a
        // collection view and a base fragment.
        if (MenuPageHelper.isEditMode && !MenuDataManager.getInstance().isDefault(itemView.getRecord().menuData)) {
            host.getEditDialog().setForceRefresh(false).setIconItemView(itemView).setCallback(host).show();
        } else if (host.getCollectionView() != null && host.getBaseFragment() != null) {
            boolean isNewWindow = HomeSettingManager.getInstance().isNewWindow();
            MenuData menuData = menuNode.menuData;
            // The URL is built from the entry's target and uuid and opened from the top page, in a
            // new window if the home setting asks for one.
            String url = ShortcutUrlHelper.buildUrl(menuData.target, menuData.uuid);
            PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), url, isNewWindow);
        }

    }

    /**
     * A long press turns on edit mode for all menus, hides the keyboard after a delay, and returns
     * true so the press is consumed.
     */
    private static boolean onItemLongClicked(IconItemView itemView, View view) {
        MenuPageHelper.getInstance().setEditMode(true);
        KeyboardUtils.hideKeyboardDelayed(itemView);
        return true;
    }

    private boolean onItemTouch(View v, MotionEvent event) {
        host.getCollectionView().getContentRecyclerView().setMove(true);
        return false;
    }

    /**
     * Position and node are captured at bind time, so each handler acts on the data bound with it.
     */
    public void bindItemListeners(IconItemView itemView, MenuNode menuNode, int position) {
        itemView.setDelItemClickedListener(view -> onDeleteClicked(position, menuNode, view));
        itemView.setDelItemTouchListener((view, motionEvent) -> onDeleteTouch(view, motionEvent));
        itemView.setItemClicked(view -> onItemClicked(itemView, menuNode, view));
        itemView.setItemLongClickListener(view -> onItemLongClicked(itemView, view));
        itemView.setItemTouchListener((view, motionEvent) -> onItemTouch(view, motionEvent));
    }


    @Override
    public void bindItem(BaseHolder holder, MenuNode menuNode, int position) {
        super.bindItem(holder, menuNode, position);
        IconItemView itemView = holder.getView(R.id.icon_view);
        // A fresh record carrying only the MenuData is built for the view on each bind.
        MenuDataRecord record = new MenuDataRecord();
        record.menuData = menuNode.menuData;
        itemView.setMenuRecordMode(record);
        // The icon's edit state is taken from the static flag, so icons bound later match the
        // current mode.
        itemView.setEdtStatus(MenuPageHelper.isEditMode);

        bindItemListeners(itemView, menuNode, position);
        itemViews.put(position, itemView);
    }
}
