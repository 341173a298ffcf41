package com.renvivik.mobile.ui.note;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.contract.TodoListener;
import app.image.ResourceUtils;
import app.list.ViewTypeItem;
import app.model.list.ListItem;
import app.todo.dialog.AddTodoDialog;
import app.todo.dialog.EditTodoDialog;
import app.ui.list.TodoAdapter;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.baselib.pop.BasePop;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.todo.Todo;

import pops.TodoMorePop;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import icon.IconSizeHelper;

import org.greenrobot.eventbus.Subscribe;

import todo.TodoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToDoAct extends ActivityBaseSwipeBack implements SwipeMenuCreator, OnItemMenuClickListener,
        TodoListener, View.OnClickListener {
    private SwipeRecyclerView recyclerView;
    private EditTodoDialog todoActionHelper;
    private TodoAdapter adapter;

    private View rightButton;
    private AddTodoDialog editDialog;

    /**
     * Both swipe actions share the dark background, text size 13, and a width taken from dp_70.
     * Only the label and its color differ.
     */
    private SwipeMenuItem createSwipeItem(@StringRes Integer textRes,
                                          @ColorRes Integer colorRes) {
        return new SwipeMenuItem(getContext())
                .setBackground(R.color.color_back_1c1c_6)
                .setText(textRes)
                .setTextColor(ResourceUtils.getColor(colorRes))
                .setTextSize(13)
                .setWidth(ResourceUtils.getDimension(R.dimen.dp_70))
                .setHeight(-1);
    }

    @Override
    public void clearList() {
        TodoManager.getInstance().deleteAll();
        onInitData();
    }

    @Subscribe
    public void refreshList(List<Todo> todos) {
        // any posted List reaches this subscriber; ignore lists that do not hold Todo items
        if (todos != null) {
            Iterator<Todo> iterator = todos.iterator();
            // Only the first element is checked. An empty list passes the check and leads to the
            // empty-state row.
            if (iterator.hasNext() && !(iterator.next() instanceof Todo)) {
                return;
            }
        }
        List<ListItem> list = new ArrayList<>();
        list.addAll(todos);

        rightButton.setVisibility(list.size() <= 0 ? View.GONE : View.VISIBLE);
        if (list.size() == 0) {
            list.add(new AdapterEmptyMode());
        } else {
            list.add(new ViewTypeItem());
        }

        adapter.setData(list);
    }

    @Override
    public void onItemMoved(Todo todo, int position) {
        adapter.removeItem(position);
        TodoManager.getInstance().del(todo);
        if (adapter.getItemCount() == 1) {
            onInitData();
        }
        IconSizeHelper.refresh();
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu,
                             SwipeMenu rightMenu, int position) {
        // Edit is added first and delete second. onItemClick relies on this order: menu
        // position 0 edits, 1 deletes.
        SwipeMenuItem editAction = createSwipeItem(R.string.edit, R.color.color_back_1c1c);
        SwipeMenuItem deleteAction = createSwipeItem(R.string.deleted, R.color.color_red_ff3b);

        rightMenu.addMenuItem(editAction);
        rightMenu.addMenuItem(deleteAction);
    }

    @Override
    public void onItemChecked(Todo todo, int position) {
        recyclerView.smoothCloseMenu();
        TodoManager.getInstance().update(todo);

        onInitData();
    }

    @Override
    public void initLayoutViews(Bundle bundle) {
        super.initLayoutViews(bundle);
        ResourceUtils.applyStatusBarPadding(getContentLayout());
        bindBackButton();

        setSubtitleResAndIcon(R.string.todo_title, R.mipmap.icon_more_black);

        recyclerView = findViewById(R.id.recyclerView);
        View addButton = findViewById(R.id.add_button);
        rightButton = findViewById(R.id.right_iv_button);
        addButton.setOnClickListener(this);

        BasePop pop2 = new TodoMorePop(this, this);
        pop2.bindTrigger(rightButton, rightButton);

        todoActionHelper = new EditTodoDialog(this, this);

        recyclerView.setSwipeMenuCreator(this);
        recyclerView.setOnItemMenuClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TodoAdapter(recyclerView, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTodoAdded(Todo todo) {
        TodoManager.getInstance().add(todo);
        onInitData();
        IconSizeHelper.refresh();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        List<Todo> todos = TodoManager.getInstance().queryAll();
        refreshList(todos);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menu, int position) {
        int menuPosition = menu.getPosition();
        ListItem obj = adapter.getItem(position);
        if (!(obj instanceof Todo)) {
            return;
        }
        Todo todo = (Todo) obj;
        if (menuPosition == 0) {
            todoActionHelper.showEdit(todo, position);
        } else if (menuPosition == 1) {
            onItemDelete(todo);
        }
    }

    @Override
    public void onClick(View view) {
        // Any previous add dialog is dismissed before a new one is created, so only one is open at
        // a time.
        if (editDialog != null) {
            editDialog.dismiss();
        }
        editDialog = new AddTodoDialog(this, this);
        editDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's ticker is cancelled when the screen is destroyed. The null check covers
        // destruction before initLayoutViews has created the adapter.
        if(adapter!=null){
            adapter.cancelTicker();
        }
    }

    @Override
    public void onItemDelete(Todo todo) {
        TodoManager.getInstance().del(todo);
        onInitData();
        IconSizeHelper.refresh();
    }

    @Override
    public void onItemClick(Todo todo) {
        todo.done = !todo.done;
        TodoManager.getInstance().update(todo);
        onInitData();
        IconSizeHelper.refresh();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_todo_act;
    }

}
