/*
 * Lists read-mode entries of one type, taken from the "type" fragment argument (default 2), and
 * lets the user open, mark or delete them. Each change is written to ReadModeManager before the
 * displayed list changes, and onRetry rebuilds the whole list from storage. Marking from the swipe
 * menu posts the fragment itself on EventBus; onReadListChanged reacts by calling onRetry, so the
 * list is reloaded for its type. Opening an entry sets its type to 2. If the entry has a URL, it
 * is then handed to the top PageStack page and the activity is closed.
 */
package app.read;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.browser2.PageStack;
import app.list.ViewTypeItem;
import app.model.list.ListItem;
import app.ui.list.ReadModeAdapter;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.base.SelectableAdapter;
import com.renvivik.mobile.db.read.ReadMode;
import com.renvivik.mobile.ui.base.select.SelectListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import readmode.ReadModeManager;

public class ReadListFragment extends SelectListFragment {

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        int arg = getArguments().getInt("type", 2);
        // A list whose type is not 2 shows a read action first, which moves delete to menu
        // position 1; on a type-2 list, delete is position 0.
        if (arg != 2) {
            rightMenu.addMenuItem(createMenuItem(R.string.read_action_read, R.color.color_back_1c1c));
        }

        rightMenu.addMenuItem(createMenuItem(R.string.deleted, R.color.color_red_ea47));
    }

    @Override
    public void deleteSelected() {
        // Only ReadMode selections are deleted from storage; removeSelectedItems then drops every
        // selected row from the adapter.
        for (ListItem select:getSelectedItems()) {
            if (select instanceof ReadMode) {
                ReadModeManager.getInstance().del((ReadMode) select);
            }
        }

        removeSelectedItems();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // getArguments() must be non-null here, as in onCreateMenu and isListEmpty.
        int type = getArguments().getInt("type", 2);
        List<ReadMode> datas = ReadModeManager.getInstance().queryByType(type);
        List<ListItem> adapterDatas = new ArrayList<>();
        adapterDatas.addAll(datas);
        // The list always ends with one extra row: an empty-state row when storage has no entries,
        // otherwise a ViewTypeItem after them.
        if (datas.size() <= 0) {
            adapterDatas.add(new AdapterEmptyMode());
        } else {
            adapterDatas.add(new ViewTypeItem());
        }
        adapter.setData(adapterDatas);
    }

    @Override
    public void bindViews(Bundle savedInstanceState, View contentView) {
        super.bindViews(savedInstanceState, contentView);
        SwipeRecyclerView recycle = contentView.findViewById(R.id.recyclerView);
        initRecyclerView(recycle);
    }

    @Override
    public void onItemTapped(ListItem item, int index) {
        if (!(item instanceof ReadMode)) {
            return;
        }
        ReadMode readModel = (ReadMode) item;
        // Opening marks the entry as type 2 and saves it even when it has no URL to open.
        readModel.type = 2;
        ReadModeManager.getInstance().update(readModel);
        adapter.notifyItemChanged(index);
        if (TextUtils.isEmpty(readModel.url)) {
            return;
        }
        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), readModel.url, false);
        getActivity().finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.a_layout_recyclerview;
    }

    /**
     * Queries storage again instead of reading the adapter, so the trailing extra row is never
     * counted.
     */
    @Override
    public boolean isListEmpty() {
        int arg = getArguments().getInt("type", 2);

        List<ReadMode> datas = ReadModeManager.getInstance().queryByType(arg);
        return datas.size() <= 0;
    }

    @Override
    public SelectableAdapter createAdapter() {
        return new ReadModeAdapter(recyclerView);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        ListItem item = adapter.getItem(position);
        if (item instanceof ReadMode) {
            // Example on a type-1 list: position 0 is the read action, so a type-1 entry becomes
            // type 2 and the post reloads the list. Any other entry, and any entry on a type-2
            // list (where position 0 is delete), is deleted instead.
            if (menuBridge.getPosition() == 0) {
                ReadMode readModel = (ReadMode) item;
                if (readModel.type == 1) {
                    readModel.type = 2;
                    ReadModeManager.getInstance().update(readModel);
                    EventBus.getDefault().post(this);
                } else {
                    ReadModeManager.getInstance().del((ReadMode) item);
                    removeItem(position);
                }
            } else {
                ReadModeManager.getInstance().del((ReadMode) item);
                removeItem(position);
            }
        }
        // The swipe menu is closed whatever was tapped, including a row that is not a ReadMode.
        recyclerView.smoothCloseMenu();
    }

    /**
     * Enables the subscription that onReadListChanged relies on to receive the post from
     * onItemClick.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Triggered by the post in onItemClick; the payload is ignored and the list is rebuilt
     * from storage.
     */
    @Subscribe
    public void onReadListChanged(ReadListFragment history) {
        onRetry();
    }
}
