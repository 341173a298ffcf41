/*
 * A menu dialog with two panels that share one window: an index panel driven by
 * MenuIndexAddController and a custom panel driven by MenuCustomAddController, both built in
 * onCreate. showWithUrl shows the dialog, refreshes the index panel and then picks a panel through
 * setEditMode. A non-empty url opens straight into the custom panel, while show() passes null and
 * opens the index panel. Taps outside the content first close the soft keyboard and dismiss only
 * once it is hidden.
 */
package com.renvivik.mobile.dialog.browser.menu;

import app.context.ContextProvider;
import app.dialog.MoveTopDialog;
import app.keyboard.KeyboardUtils;
import app.menu.MenuIndexAddController;
import app.ui.ActivityStack;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.home.add.custom.MenuCustomAddController;
import com.renvivik.mobile.widget.dialog.DisMissDialogLinearLayout;

import mvp.view.MenuDialogView;

public class MenuAddDialog extends MoveTopDialog implements MenuDialogView, ContextProvider, LifecycleObserver {

    private MenuIndexAddController indexController;

    private View indexView;

    private MenuCustomAddController customController;

    private View customView;

    /**
     * Non-empty only when the dialog was opened for a link; setEditMode then closes the dialog
     * instead of falling back to the index panel.
     */
    private String url;

    public MenuAddDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public void show() {
        showWithUrl(null);
    }

    public void showWithUrl(String url) {
        // Must come first: the first show runs onCreate, which creates indexController and the
        // panel views used below.
        super.show();

        this.url = url;
        indexController.refresh();

        setEditMode(!TextUtils.isEmpty(url));
    }

    @Override
    public void onConfirm() {
        dismiss();
    }

    @Override
    public void setEditMode(boolean editMode) {
        if (!editMode && !TextUtils.isEmpty(url)) {
            // 为链接直接打开时，退出编辑模式即关闭弹窗。
            dismiss();
        }

        // Edit mode shows only the custom panel and otherwise only the index panel, so the two are
        // never visible together.
        indexView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        customView.setVisibility(editMode ? View.VISIBLE : View.GONE);

        KeyboardUtils.hideKeyboardDelayed(indexView);
    }

    /**
     * Returns false so the touch is not consumed and the data area can still scroll and handle
     * clicks.
     */
    private static boolean hideKeyboardOnTouch(View view, MotionEvent event) {
        KeyboardUtils.hideKeyboardDelayed(view);

        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_menu_dialog_add;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        indexView = findViewById(R.id.index_view);
        customView = findViewById(R.id.custom_view);
        DisMissDialogLinearLayout disMissDialogLinearLayout = findViewById(R.id.touch_view);

        getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;

        indexController = new MenuIndexAddController(indexView, this);
        customController = new MenuCustomAddController(this, customView, this);

        // 设置取消弹窗监听
        disMissDialogLinearLayout.setDisMissListener(this);
        findViewById(R.id.dis_miss_view).setOnClickListener(this);

        // 移动View
        setMoveTopView(findViewById(R.id.move_top_view));

        // 触摸数据区域时隐藏键盘
        findViewById(R.id.data_view).setOnTouchListener((view, event) -> {
            return hideKeyboardOnTouch(view, event);
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        if (customController != null) {
            customController.onDestroy(owner);
        }
    }

    @Override
    public void onClick(View view) {
        // While the keyboard is open this tap only hides it, so a second tap is needed to dismiss.
        if (KeyboardUtils.isKeyboardShowing(ActivityStack.getInstance().getCurrentActivity())) {
            KeyboardUtils.hideKeyboardDelayed(rootView);
        } else {
            dismiss();
        }
    }

}
