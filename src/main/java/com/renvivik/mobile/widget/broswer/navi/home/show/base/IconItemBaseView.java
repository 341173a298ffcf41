/*
 * Base view for one home-screen icon: a square icon frame, a badge layer over its right edge and a
 * single-line title at the bottom, all built from a MenuDataRecord. Subclasses fill the frame and
 * badge layer and supply the title. rebuild recreates the three layers in that order and
 * reattaches the stored listeners, so listeners set before the frame exists are not lost. Edit
 * mode makes the icon frame shake, and the shaking is reapplied whenever the view becomes visible.
 */
package com.renvivik.mobile.widget.broswer.navi.home.show.base;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.image.ResourceUtils;
import app.menu.MenuDataRecordManager;

import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import icon.IconSizeHelper;

import setting.HomeSettingManager;

/**
 * 代表图标的布局
 * 图标布局有几种样式，把共同属性封装一下
 */
public abstract class IconItemBaseView extends FrameLayout {
    /*全局属性数据绑定*/
    //shared data
    public int position;
    /**
     * Icon corner radius, loaded from HomeSettingManager and changed through the radius setters,
     * which call onRadiusChanged.
     */
    public int radius = 0;
    public boolean dirMode;
    public View.OnClickListener clickListener = null;
    public View.OnLongClickListener longClickListener = null;
    public View.OnTouchListener touchListener = null;

    //每个项目的尺寸
    public int itemSize;
    private MenuDataRecord record;
    public AnimatorSet animatorSet; //动画
    /**
     * Rotates between 0 and 5 degrees about the view's centre; the constructor sets its timing.
     */
    private Animation shakeAnimation = new RotateAnimation(0.0f, 5f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //旋转动画，用来模拟移动抖动

    /*View 属性*/
    public FrameLayout itemFrame; //实际包裹点击区域的
    private FrameLayout badgeLayer;  //Badge图层
    private TextView titleView; //标题

    public IconItemBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With 8 cycles every 2000 ms, this gives 8 wobbles every 2 seconds, and a repeat count of
        // -1 repeats it forever.
        shakeAnimation.setInterpolator(new CycleInterpolator(8f));
        shakeAnimation.setRepeatCount(-1);
        shakeAnimation.setDuration(2000);
    }

    public IconItemBaseView(@NonNull Context context, int idx, MenuDataRecord menuDataRecord) {
        this(context, idx, menuDataRecord, false);
    }

    public IconItemBaseView(@NonNull Context context, int idx, MenuDataRecord menuDataRecord, boolean dirMode) {
        this(context, null);
        // dirMode and position are set before setMenuRecordMode, because that call runs rebuild
        // and the subclass fill methods.
        this.dirMode = dirMode;
        position = idx;
        setMenuRecordMode(menuDataRecord); //加载记录并构建界面
    }

    private void initItemFrame() {
        LayoutParams layoutParams;
        itemFrame = new FrameLayout(getContext());
        // itemSize must already be set by setMenuRecordMode, or the frame is sized 0.
        layoutParams = new LayoutParams(itemSize, itemSize); //图标部分
        layoutParams.topMargin = IconSizeHelper.getIconTopMargin();
        itemFrame.setLayoutParams(layoutParams);
        addView(itemFrame);
        fillItemFrame(itemFrame); //由子类实现内部布局
        // The frame is new on every rebuild, so the listeners stored in the fields are reattached
        // here.
        setItemClicked(clickListener);
        setItemLongClickListener(longClickListener);
        setItemTouchListener(touchListener);
    }

    private void initTitle() {
        LayoutParams layoutParams;
        titleView = new TextView(getContext()); //标题部分
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // The size is in pixels, because IconSizeHelper supplies the text size in pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, IconSizeHelper.getTitleTextSize());
        titleView.setTextColor(Color.WHITE);
        layoutParams = new LayoutParams(itemSize, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        titleView.setIncludeFontPadding(false);
        String text = getTitle();
        if (text != null) {
            titleView.setText(text.trim());
        }
        titleView.setLayoutParams(layoutParams);
        addView(titleView);
    }

    public abstract void fillItemFrame(FrameLayout item);

    public abstract void fillBadgeFrame(FrameLayout item);

    /**
     * The badge layer is created and added before fillBadgeFrame, so a subclass can call
     * createBadgeView from inside it.
     */
    private void initBadgeLayer() {
        badgeLayer = new FrameLayout(getContext());
        int size = IconSizeHelper.getBadgeSize();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        layoutParams.gravity = Gravity.RIGHT;
        badgeLayer.setLayoutParams(layoutParams);
        badgeLayer.setMinimumWidth(size);
        addView(badgeLayer);
        fillBadgeFrame(badgeLayer);
    }

    /**
     * 设置摇晃动画
     */
    private void setAnimation(boolean open) {
        // Before the first rebuild there is no frame, so the call does nothing.
        if (itemFrame != null && shakeAnimation != null) {
            if (open) {
                itemFrame.startAnimation(shakeAnimation);
            } else {
                itemFrame.clearAnimation();
            }
        }
    }

    public MenuDataRecord getRecord() {
        return record;
    }

    public void resetAnimatorSet() {
        if (null != animatorSet) {
            // Cancels the old set so two animator sets never drive the view at once.
            animatorSet.cancel();
        }
        animatorSet = ViewAnimHelper.createDefaultSet();
        animatorSet.setInterpolator(new LinearInterpolator()); //线性变化
    }

    public TextView createBadgeView() {
        int size = IconSizeHelper.getBadgeSize();
        TextView badgeView = new TextView(getContext());
        badgeView.setBackgroundResource(R.drawable.shape_red_fd3c_radius_30);
        badgeView.setLayoutParams(new LayoutParams(-2, size));
        badgeView.setMinWidth(size);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.sp_14));
        badgeView.setTextColor(Color.WHITE);
        badgeView.setVisibility(INVISIBLE);
        badgeView.setGravity(Gravity.CENTER);

        // Needs badgeLayer, so this must run after initBadgeLayer. The badge starts INVISIBLE, and
        // the subclass shows it.
        badgeLayer.addView(badgeView);
        return badgeView;
    }

    //标题文字
    public abstract String getTitle();

    public abstract void onRadiusChanged();

    public void setPosition(int newPos) {
        position = newPos;

        // Looks the record up again by id and keeps the old one if it is no longer found. The
        // current record must not be null.
        MenuDataRecord newRecord = MenuDataRecordManager.getInstance().findRecord(record.id);
        if (null != newRecord) {
            this.record = newRecord; //更新为最新记录
        }
    }

    //重新构建布局
    public void rebuild() {
        // Stops the shake first because the old frame is about to be removed. Adding frame, then
        // badge, then title draws the badge and title above the icon.
        setAnimation(false);
        removeAllViews();
        initItemFrame();
        initBadgeLayer();
        initTitle();
    }

    //重置编辑状态
    public void setEdtStatus(boolean edt) {
        setAnimation(edt);
    }

    //设置点击事件
    public void setItemClicked(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        if (itemFrame != null) {
            itemFrame.setOnClickListener(onClickListener);
        }
    }

    //设置长按事件
    public void setItemLongClickListener(OnLongClickListener onLongClickListener) {
        this.longClickListener = onLongClickListener;
        if (itemFrame != null) {
            itemFrame.setOnLongClickListener(onLongClickListener);
        }
    }

    //设置触摸事件
    public void setItemTouchListener(OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
        if (itemFrame != null) {
            itemFrame.setOnTouchListener(onTouchListener);
        }
    }

    //设置记录并重建布局
    public void setMenuRecordMode(MenuDataRecord record) {
        this.record = record;
        // The icon is a square narrower than the item by the top margin. For example, width 200
        // and margin 20 give 180.
        itemSize = IconSizeHelper.getItemWidth() - IconSizeHelper.getIconTopMargin();
        radius = HomeSettingManager.getInstance().getIconRadius();
        rebuild();
    }

    /**
     * Swaps the record without rebuilding, so the displayed views keep showing the old data until
     * rebuild is called.
     */
    public void setOnlyUpdateMode(MenuDataRecord record) {
        this.record = record;
    }

    public void setRadiusChangePercentage(float newRadius) {
        if (radius == newRadius) {
            return;
        }

        // The cast truncates, so 12.7 stores 12. A fractional value then never equals the stored
        // int and always calls onRadiusChanged again.
        radius = (int) newRadius;
        onRadiusChanged();
    }

    public void setRadiusPercentage(float newPercetage) {
        if (radius == newPercetage) {
            return;
        }

        radius = (int) newPercetage;
        onRadiusChanged();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing the view again reapplies the global edit mode, because rebuild or hiding may
        // have stopped the shake.
        if (visibility == VISIBLE) {
            setEdtStatus(MenuPageHelper.isEditMode);
        }
    }
}
