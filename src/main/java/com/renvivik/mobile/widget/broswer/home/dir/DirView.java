/*
 * Folder panel that inflates a title view, a content grid and a scroll container, sizes itself to
 * match its parent, and adds 77dp of bottom padding. It acts as the title's text listener. Each
 * edited title becomes the name of the record held by DirViewAnimator's current info, which is
 * then saved and rebuilt. setEdtStatus pushes the edit state to every icon in the content grid.
 */
package com.renvivik.mobile.widget.broswer.home.dir;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.DirViewAnimator;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.menu.MenuDataRecordManager;

import search.text.TextReadyListener;

public class DirView extends RelativeLayout implements TextReadyListener {
    private DirContentView contentView;
    private DirTitleView titleView;
    private NestedScrollView scrollView;

    /**
     * Built in a field initializer, so the animator receives this view before the constructor body
     * inflates the layout.
     */
    private DirViewAnimator touchHelper = new DirViewAnimator(this);
    public AnimatorSet animatorSet;

    public DirView(Context context) {
        this(context, null);
    }

    public void addMenuData(MenuData menuData) {
        // Does nothing if the inflated layout had no content view.
        if (contentView != null) {
            contentView.updateMenuData(menuData);
        }
    }

    public DirContentView getContentView() {
        return contentView;
    }

    public DirViewAnimator getDirHelper() {
        return touchHelper;
    }

    public DirTitleView getDirTitleView() {
        return titleView;
    }

    public NestedScrollView getScrollView() {
        return scrollView;
    }

    /**
     * 设置 view 编辑状态
     */
    public void setEdtStatus(boolean th) {
        // Casts each child of the content grid, so every child must be an IconItemBaseView.
        for (int i = 0; i < contentView.getChildCount(); i++) {
            ((IconItemBaseView) contentView.getChildAt(i)).setEdtStatus(th);
        }
    }

    public DirView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.home_menu_dir, this, true);
        titleView = findViewById(R.id.title_view);
        contentView = findViewById(R.id.content_view);
        scrollView = findViewById(R.id.scroll_view);

        // The 77dp is added to the existing bottom padding rather than replacing it: a bottom
        // padding of 10 px becomes 10 plus the dp_77 pixel size.
        int dp77 = getResources().getDimensionPixelSize(R.dimen.dp_77);
        int bottom = getPaddingBottom();
        int bt = dp77 + bottom;

        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bt);

        // Both -1 values are MATCH_PARENT.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        titleView.setTextWatcher(this);
        setLayoutParams(layoutParams);
        // Being clickable, the panel consumes taps on its empty areas instead of letting them
        // reach the views behind it.
        setClickable(true);
    }

    @Override
    public void onTextReady(String text) {
        // A title edit made while no current info is set is dropped; otherwise the record is
        // renamed, saved and its view rebuilt, in that order.
        if (touchHelper != null && touchHelper.getCurrentInfo() != null) {
            touchHelper.getCurrentInfo().getRecord().name = text;
            MenuDataRecordManager.getInstance().update(touchHelper.getCurrentInfo().getRecord());
            touchHelper.getCurrentInfo().rebuild();
        }
    }
}
