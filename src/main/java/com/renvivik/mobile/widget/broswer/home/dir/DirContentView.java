/*
 * Lays out a folder's icons as an absolutely positioned grid inside an IconLayout. Each item gets
 * fixed-size FrameLayout params whose margins place it by its index. The content width is the
 * screen width less two 45dp insets, and fixed padding values feed the column count. setMenuData
 * rebuilds the children from a list of MenuData. onDraw fills the view with a background colour,
 * and hideView also hands the hidden icon to the MoveView as its touch view.
 */
package com.renvivik.mobile.widget.broswer.home.dir;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.MoveView;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import icon.IconSizeHelper;

import java.util.List;

import app.image.ResourceUtils;

public class DirContentView extends IconLayout {
    public DirContentView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void hideView(MoveView moveView, IconItemBaseView view) {
        super.hideView(moveView, view);
        moveView.setTouchView(view);
    }

    public DirContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDefaultWidth() {
        // The parent's default width narrowed by 45dp on each side, matching the content width
        // used in createLayoutParams.
        return super.getDefaultWidth() - ResourceUtils.getDimension(R.dimen.dp_45) * 2;
    }

    /**
     * The padding getters return fixed dimensions and ignore any padding set on the view;
     * createLayoutParams reads left and right from them.
     */
    @Override
    public int getPaddingLeft() {
        return ResourceUtils.getDimension(R.dimen.dp_15);
    }

    @Override
    public int getPaddingRight() {
        return ResourceUtils.getDimension(R.dimen.dp_10);
    }

    @Override
    public int getPaddingBottom() {
        return 0;
    }

    @Override
    public int getPaddingTop() {
        return 0;
    }

    @Override
    public IconItemBaseView createItemView(MenuDataRecord dataRecord, int count) {
        return new IconItemView(getContext(), count, dataRecord, false);
    }

    /**
     * Places item number count. With 4 columns and count 5, it lands in column 5%4 = 1 and row 5/4
     * = 1, so its margins are start+(spacing+width) and top+(spacingHeight+height).
     */
    @Override
    public FrameLayout.LayoutParams createLayoutParams(int count) {
        int width = IconSizeHelper.getIconWidth();
        int height = IconSizeHelper.getIconHeight();
        int contentWidth = ResourceUtils.getScreenWidth() - ResourceUtils.getDimension(R.dimen.dp_45) * 2;

        int widthCount = IconSizeHelper.getColumnCount(contentWidth, getPaddingLeft(), getPaddingRight());
        int top = IconSizeHelper.getVerticalSpacing();
        int start = IconSizeHelper.getStartOffset();
        int spacingHeight = IconSizeHelper.getVerticalSpacing();
        int spacingWidth = 0;
        // A single column has no gaps, so the spacing stays 0 and the division by widthCount-1 is
        // never reached.
        if (widthCount != 1) {
            // Unlike the gap arithmetic in CollectionGroupAdapter, this one also subtracts the
            // start offset before splitting the width among the gaps.
            spacingWidth = (contentWidth - getPaddingLeft() - getPaddingRight() - start - (width * widthCount)) / (widthCount - 1);
        }

        int x = (count % widthCount) * (spacingWidth + width);
        int y = (count / widthCount) * (spacingHeight + height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.setMargins(start + x, top + y, 0, 0);
        return layoutParams;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rectangle is drawn after the parent's own drawing but before the children are
        // dispatched, so it covers the parent's drawing while the icons stay on top.
        super.onDraw(canvas);
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = getWidth();
        rectF.bottom = getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ResourceUtils.getColor(R.color.color_back_1c1c_26));
        canvas.drawRect(rectF, paint);
    }

    /**
     * Reload requests are a no-op for this view.
     */
    @Override
    public void requestReload() {

    }

    /**
     * Clears all children and adds one record per entry with its id copied from the MenuData; an
     * empty list leaves the view empty.
     */
    public void setMenuData(List<MenuData> datas) {
        removeAllViews();
        for (MenuData menuData : datas) {
            MenuDataRecord r = new MenuDataRecord();
            r.menuData = menuData;
            r.id = menuData.id;
            addRecord(r);
        }
    }
}
