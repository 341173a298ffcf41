/*
 * A single-panel dialog for editing an existing home menu icon, with the editing work delegated to
 * MenuCustomEditController. Callers configure it through the chainable setters, which may run
 * before or after the dialog is first shown. Each setter stores its value and forwards it at once
 * if the controller already exists, while onCreate builds the controller and replays every stored
 * value. Outside taps hide the keyboard first and dismiss on the next tap.
 */
package com.renvivik.mobile.dialog.browser.menu;

import app.context.ContextProvider;
import app.dialog.MoveTopDialog;
import app.home.HomeFragmentView;
import app.home.menu.IconMenuItemView;
import app.image.ResourceUtils;
import app.keyboard.KeyboardUtils;
import app.ui.ActivityStack;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.home.add.custom.MenuCustomEditController;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.dialog.DisMissDialogLinearLayout;

import mvp.view.MenuDialogView;

public class MenuEditDialog extends MoveTopDialog implements MenuDialogView, ContextProvider, LifecycleObserver {

    private MenuCustomEditController controller;

    private View customView;

    private TextView titleView;

    private HomeFragmentView callback;

    private IconMenuItemView item;

    private boolean forceRefresh;

    private IconItemBaseView iconItemView;

    public MenuEditDialog(@NonNull Activity context) {
        super(context);
    }

    /**
     * Returns this so calls can be chained, as the other three setters do; a value set before
     * onCreate reaches the controller only when onCreate replays it.
     */
    public MenuEditDialog setItem(IconMenuItemView item) {
        this.item = item;

        if (controller != null) {
            controller.setChangeListener(item);
        }

        return this;
    }

    public MenuEditDialog setCallback(HomeFragmentView callback) {
        this.callback = callback;

        if (controller != null) {
            controller.setLastMenu(callback);
        }

        return this;
    }

    public MenuEditDialog setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        if (controller != null) {
            controller.setForceRefresh(forceRefresh);
        }

        return this;
    }

    public MenuEditDialog setIconItemView(IconItemBaseView iconItemView) {
        this.iconItemView = iconItemView;

        if (controller != null) {
            controller.bindIcon(iconItemView);
        }

        return this;
    }

    /**
     * Has no effect in this class; the custom panel is made visible once in onCreate and no mode
     * switch hides it.
     */
    @Override
    public void setEditMode(boolean editMode) {
    }

    @Override
    public void onConfirm() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_menu_dialog_edit;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customView = findViewById(R.id.custom_view);
        titleView = findViewById(R.id.edit_title_tv);
        DisMissDialogLinearLayout disMissDialogLinearLayout = findViewById(R.id.touch_view);

        // Made visible here because setEditMode does nothing in this class, so nothing else ever
        // shows this panel.
        customView.setVisibility(View.VISIBLE);

        getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Replays the values the setters stored before the controller existed; a setter that ran
        // earlier saw a null controller and only kept its field.
        controller = new MenuCustomEditController(this, customView, this);
        controller.setChangeListener(item);
        controller.setForceRefresh(forceRefresh);
        controller.bindIcon(iconItemView);
        controller.setLastMenu(callback);

        // 设置取消弹窗监听
        disMissDialogLinearLayout.setDisMissListener(this);
        findViewById(R.id.dis_miss_view).setOnClickListener(this);

        // 移动View
        setMoveTopView(findViewById(R.id.move_top_view));

        titleView.setText(ResourceUtils.getString(R.string.edit_icon));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        if (controller != null) {
            controller.onDestroy(owner);
        }
    }

    @Override
    public void onClick(View view) {
        if (KeyboardUtils.isKeyboardShowing(ActivityStack.getInstance().getCurrentActivity())) {
            KeyboardUtils.hideKeyboardDelayed(rootView);
        } else {
            dismiss();
        }
    }

}
