/*
 * Shows the saved notes as a swipeable list, each with swipe actions to toggle sticky or delete,
 * and opens the edit screen for a long-pressed note or for a new one. The list is rebuilt from
 * NoteService in loadNotes, which runs on every onResume and also as an EventBus subscriber for
 * posted note lists. The adapter data is always the notes followed by one extra item: an
 * AdapterEmptyMode when there are none, otherwise a ViewTypeItem. onCreateMenu and
 * onItemClick(SwipeMenuBridge, int) rely on the same menu order.
 */
package com.renvivik.mobile.ui.note.note;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.widget.show.AddBottomView;

import adapters.NoteAdapter;
import app.image.ResourceUtils;
import app.list.ViewTypeItem;
import app.model.list.ListItem;
import app.note.NoteService;
import app.ui.ItemClickCallback;
import app.ui.ItemClickHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NoteAct extends ActivityBaseSwipeBack implements
        SwipeMenuCreator, OnItemMenuClickListener, ItemClickCallback<ListItem>, View.OnClickListener {

    /**
     * Header icon shown by loadNotes only when the list is empty; like addButton, tapping it opens
     * a blank editor.
     */
    private ImageView rightButton;

    private NoteAdapter adapter;
    private AddBottomView addButton;
    private SwipeRecyclerView recyclerView;

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_node_activity;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        ListItem item = adapter.getData().get(viewType);
        // Only Note rows get swipe actions, so the trailing empty or ViewTypeItem row cannot be
        // swiped.
        if (item instanceof Note) {
            // Menu order matters: index 0 toggles sticky and index 1 deletes, matching the switch
            // in onItemClick.
            swipeRightMenu.addMenuItem(createSwipeMenuItem(
                    ((Note) item).sticky ? R.string.topping_cancel : R.string.topping,
                    R.color.color_back_1c1c_6,
                    ResourceUtils.getColor(R.color.color_back_1c1c)));
            swipeRightMenu.addMenuItem(createSwipeMenuItem(R.string.deleted,
                    R.color.color_back_1c1c_6,
                    ResourceUtils.getColor(R.color.color_red_ff3b)));
        }
    }

    /**
     * str and color are resource ids passed through as they are, while strColor must already be a
     * resolved color int; each item is dp_70 wide and fills the row height.
     */
    public SwipeMenuItem createSwipeMenuItem(
            int str,
            int color,
            int strColor) {
        return new SwipeMenuItem(getContext())
                .setBackground(color)
                .setText(str)
                .setTextColor(strColor)
                .setTextSize(13)
                .setWidth(ResourceUtils.getDimen(R.dimen.dp_70))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ResourceUtils.adaptLayout(getContentLayout());
        recyclerView = findViewById(R.id.recyclerView);
        rightButton = findViewById(R.id.right_iv_button);
        addButton = findViewById(R.id.add_button);

        setSubtitleResAndIcon(R.string.note, R.mipmap.icon_add_withle_2);

        ImageViewCompat.setImageTintList(rightButton,
                ColorStateList.valueOf(
                        ResourceUtils.getColor(R.color.color_back_1c1c)));
        // This activity both builds the swipe menus and receives their clicks, so both listeners
        // point here.
        recyclerView.setSwipeMenuCreator(this);
        recyclerView.setOnItemMenuClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NoteAdapter(this, R.dimen.dp_70);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        rightButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    /**
     * Any List posted on the bus reaches this subscriber because the element type is erased at
     * runtime, so the first element is checked before reloading.
     */
    @Subscribe
    public void loadNotes(List<Note> notes) {
        if (notes != null && notes.size() > 0 && !(notes.get(0) instanceof Note)) {
            return;
        }

        List<ListItem> itemList = new ArrayList<>();
        // The posted list only triggers the reload; its contents are replaced by a fresh queryAll.
        notes = NoteService.getInstance().queryAll();
        itemList.addAll(notes);
        boolean isNoData = notes.size() <= 0;
        // With 3 notes the data becomes 4 items (3 notes plus a ViewTypeItem); with none it is the
        // single empty-mode item.
        if (isNoData) {
            itemList.add(new AdapterEmptyMode());
        } else {
            itemList.add(new ViewTypeItem());
        }
        adapter.setData(itemList);
        // With no notes the bottom add button is hidden and the header button is the way to create
        // one.
        addButton.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(isNoData ? View.VISIBLE : View.GONE);

        recyclerView.smoothCloseMenu();
    }

    @Override
    public boolean onItemLongClick(ListItem item, int position) {
        // The cast assumes a long press comes from a Note row, not from the trailing item.
        Note note = (Note) adapter.getItem(position);
        Intent intent = new Intent(this, NoteEditAct.class);
        intent.putExtra("id", note.id);
        startActivity(intent);
        return false;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        Note note = (Note) adapter.getItem(adapterPosition);
        // The index matches the order in onCreateMenu: 0 is the sticky toggle, 1 is delete.
        switch (menuBridge.getPosition()) {
            case 0:
                note.sticky = !note.sticky;
                NoteService.getInstance().update(note);
                // Reloads the whole list from storage so the row and its menu label reflect the
                // flipped sticky flag.
                onResume();
                break;
            case 1:
                NoteService.getInstance().del(note);
                adapter.removeItem(adapterPosition);
                // 删除是最后一个了
                if ((adapter.getData().size()) <= 1) {
                    List<ListItem> itemList = new ArrayList<>();
                    itemList.add(new AdapterEmptyMode());
                    adapter.setData(itemList);
                    addButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.GONE);
                }
                break;
        }
        recyclerView.smoothCloseMenu();
    }

    @Override
    public void onClick(View v) {
        // No "id" extra is put, so NoteEditAct starts with no noteId and creates a new note on its
        // first save.
        Intent intent = new Intent(this, NoteEditAct.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing null skips the type guard and reloads, so returning from the editor shows its
        // saved changes.
        loadNotes(null);
    }

    @Override
    public boolean onItemClick(View view, ListItem item, int viewType) {
        return ItemClickHelper.handleItemClick(this, view, item, viewType);
    }
}
