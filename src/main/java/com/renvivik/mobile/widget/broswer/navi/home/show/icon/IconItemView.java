package com.renvivik.mobile.widget.broswer.navi.home.show.icon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.menu.MenuDataManager;

import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import icon.IconContentView;
import icon.IconSizeHelper;

import java.util.List;

import todo.TodoManager;

import app.image.ResourceUtils;

/**
 * 主热键控件
 * 图标控件
 * 删除按钮控件
 * 编辑遮罩控件
 */
public class IconItemView extends IconItemBaseView {
    //图标控件
    public IconContentView contentView;
    //编辑遮罩控件
    public IconMaskView editMask;

    /**
     * Created in fillBadgeFrame and null until then, which the listener setters check for.
     */
    public ImageView delButton;
    private TextView countText;
    /**
     * Kept so the listener survives fillBadgeFrame replacing delButton; set through
     * setDelItemTouchListener.
     */
    public View.OnTouchListener touchListener2 = null;
    public View.OnClickListener clickListener2 = null;


    public IconItemView(@NonNull Context context, int signInt, MenuDataRecord record, boolean isEndView) {
        super(context, signInt, record, isEndView);
    }

    public IconItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化热键图标
     *
     * @param frameLayout 热键图标的放置的父布局
     */
    @Override
    public void fillItemFrame(FrameLayout frameLayout) {
        // Clearing first lets the tile be rebuilt without stacking duplicate layers.
        frameLayout.removeAllViews();
        // 图标内容
        contentView = new IconContentView(getContext(), getRecord().menuData, radius, dirMode);
        // -1 is MATCH_PARENT on both sides; the same params object is shared by the icon and the
        // mask, so both fill the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        contentView.setLayoutParams(params);

        editMask = new IconMaskView(getContext(), radius);
        editMask.setLayoutParams(params);
        editMask.setImageResource(R.mipmap.icon_edt);

        // The layer starts fully shown in edit mode and collapsed to zero scale and alpha
        // otherwise, so the later animation starts from the matching state.
        float scale = MenuPageHelper.isEditMode ? 1f : 0;
        editMask.setScaleX(scale);
        editMask.setScaleY(scale);
        editMask.setAlpha(scale);
        // The mask is visible only for records that are not default, and only while in edit mode.
        boolean isDel = !MenuDataManager.getInstance().isDefault(getRecord().menuData);
        isDel &= MenuPageHelper.isEditMode;
        editMask.setVisibility(isDel ? View.VISIBLE : View.INVISIBLE);

        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.dp_20);
        editMask.setPadding(padding, padding, padding, padding);

        // The mask is added after the content so it draws on top of the icon.
        frameLayout.addView(contentView);
        frameLayout.addView(editMask);
        // Runs the edit-state animation at once; it also passes delButton and countText, which
        // fillBadgeFrame assigns.
        setEdtStatus(MenuPageHelper.isEditMode);
    }

    /**
     * 初始化删除按钮和待办数量角标
     *
     * @param frameLayout 删除按钮的放置的父布局
     */
    @Override
    public void fillBadgeFrame(FrameLayout frameLayout) {
        frameLayout.removeAllViews();

        countText = createBadgeView();
        int delIvBtnSize = ResourceUtils.getDimensionPixelSize(R.dimen.dp_24);
        int paddingSize = ResourceUtils.getDimensionPixelSize(R.dimen.dp_6);

        delButton = new ImageView(getContext());
        // These params are replaced a few lines below by dp_24 params with right gravity, so the
        // button ends up dp_24 square at the frame's right edge.
        int size = IconSizeHelper.getDelButtonSize();
        delButton.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        delButton.setBackgroundResource(R.drawable.shape_gray_f5f5_radius_100);
        delButton.setImageResource(R.mipmap.icon_del_black_2);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(delIvBtnSize, delIvBtnSize);
        lp.gravity = Gravity.RIGHT;
        delButton.setLayoutParams(lp);
        delButton.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);

        // Same start rule as the mask: full size in edit mode, zero otherwise.
        float scale = MenuPageHelper.isEditMode ? 1f : 0;
        delButton.setScaleX(scale);
        delButton.setScaleY(scale);
        delButton.setAlpha(scale);

        frameLayout.addView(delButton);

        if (getRecord() != null && getRecord().menuData != null && getRecord().menuData.target != null && getRecord().menuData.target.equals("infinity://todos")) {
            List allTodos = TodoManager.getInstance().getTodoList(false);
            if (allTodos.size() > 0) {
                String count = allTodos.size() + "";
                if (allTodos.size() >= 99) {
                    count = "99+";
                }
                countText.setText(count);
                // The badge is the inverse of the delete button: scale 0 in edit mode and full
                // size otherwise.
                scale = MenuPageHelper.isEditMode ? 0f : 1f;
                countText.setScaleX(scale);
                countText.setScaleY(scale);
                countText.setVisibility(View.VISIBLE);
            } else {
                countText.setScaleX(0f);
                countText.setScaleY(0f);
            }
        }

        // Reattaches the stored listeners to the fresh delButton; null listeners are passed
        // straight through to the view.
        setDelItemClickedListener(clickListener2);
        setDelItemTouchListener(touchListener2);
    }

    @Override
    public void onRadiusChanged() {
        // The null checks cover calls that arrive before fillItemFrame has built the layers.
        if (contentView != null) {
            contentView.setRadiusPercentage(radius);
        }
        if (editMask != null) {
            editMask.setRadiusPercentage(radius);
        }
    }

    @Override
    public String getTitle() {
        if (getRecord() != null && getRecord().menuData != null) {
            return getRecord().menuData.name;
        }
        return null;
    }

    /**
     * Stores the listener even before delButton exists, so fillBadgeFrame can apply it later.
     */
    public void setDelItemClickedListener(OnClickListener clickListener) {
        this.clickListener2 = clickListener;
        if (delButton != null) {
            delButton.setOnClickListener(clickListener2);
        }
    }

    public void setDelItemTouchListener(OnTouchListener touchListener) {
        this.touchListener2 = touchListener;
        if (delButton != null) {
            delButton.setOnTouchListener(touchListener);
        }
    }

    /**
     * 设置当前控件的编辑状态
     * 编辑态：显示删除按钮和编辑遮罩，隐藏数量角标
     * 正常态：隐藏删除按钮和编辑遮罩，显示数量角标
     *
     * @param isEdt true:编辑态
     *              false:正常态
     */
    @Override
    public void setEdtStatus(boolean isEdt) {
        super.setEdtStatus(isEdt);

        resetAnimatorSet();
        // Every fade below joins the single base-class animatorSet through this builder, and all
        // of them start together at the end.
        AnimatorSet.Builder builder = ViewAnimHelper.playProgress(animatorSet);

        if (isEdt) {
            // Default records never show the edit mask; non-default ones are made visible before
            // the fade-in so the fade can be seen.
            if (!MenuDataManager.getInstance().isDefault(getRecord().menuData)) {
                editMask.setVisibility(View.VISIBLE);
                ViewAnimHelper.fadeIn(builder, editMask);
            }
            ViewAnimHelper.fadeIn(builder, delButton);
            ViewAnimHelper.fadeOut(builder, countText);
        } else {
            if (!MenuDataManager.getInstance().isDefault(getRecord().menuData)) {
                ViewAnimHelper.fadeOut(builder, editMask);
            }
            ViewAnimHelper.fadeOut(builder, delButton);
            ViewAnimHelper.fadeIn(builder, countText);
            // After the fade-out ends, the mask is set INVISIBLE so it stops drawing; for default
            // records it was never made visible.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    editMask.setVisibility(View.INVISIBLE);
                }
            });
        }
        animatorSet.start();
    }
}
