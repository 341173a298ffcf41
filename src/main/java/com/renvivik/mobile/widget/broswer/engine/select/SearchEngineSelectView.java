/*
 * A scrollable grid for picking search engines. A FrameLayout holds the tiles, each placed by
 * margins computed from its child index. The order is fixed: the preset default engine, then each
 * engine from setData, then an add button. The column count and gap come from the width in
 * onSizeChanged, and the grid is rebuilt when that width changes or when data arrives after
 * layout. The view's height fits at most four rows. Only one tile at a time shows its delete
 * button in edit mode.
 */
package com.renvivik.mobile.widget.broswer.engine.select;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import engine.EditStatusListener;
import engine.EngineClickListener;
import engine.EngineItemClickListener;
import engine.EngineLongClickListener;
import engine.Refreshable;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.widget.broswer.engine.SearchEngineItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import preset.PresetEngines;
import app.image.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchEngineSelectView extends NestedScrollView implements EditStatusListener {

    private int horizontalPadding = 0;
    private int verticalPadding = 0;

    private int horizontalGap = 0;

    private int minItemGap = 0;

    private int columnCount;

    private int itemHeight = 0;

    private int itemWidth = 0;

    private FrameLayout itemContainer;

    private Refreshable addClickListener;
    private boolean editing = false;

    private int contentWidth;

    private SearchEngineItemView editingItemView;

    private List<EngineAllMode> engineList = new ArrayList<>();

    public SearchEngineSelectView(@NonNull Context context) {
        this(context, null);
    }

    public SearchEngineSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEngineSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);

        setClickable(true);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SearchEngineSelectView);
            // Indexes 0, 1 and 2 follow the attribute order in the SearchEngineSelectView
            // styleable: horizontal padding, vertical padding and minimum gap.
            horizontalPadding = array.getDimensionPixelSize(0, 0);
            verticalPadding = array.getDimensionPixelSize(1, 0);
            minItemGap = array.getDimensionPixelSize(2, 0);
            array.recycle();
        }

        itemHeight = getResources().getDimensionPixelSize(R.dimen.dp_74);
        itemWidth = getResources().getDimensionPixelSize(R.dimen.dp_56);


        // 添加容器
        itemContainer = new FrameLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemContainer.setLayoutParams(params);
        addView(itemContainer);

        // 设置填充
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        itemContainer.setOnClickListener(new EngineClickListener(null, this, addClickListener));
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Posted so the layout work runs after the current size pass finishes.
        post(() -> {
            if (w == 0) {
                // 宽度为0不管
                return;
            }

            // 宽度是否发生了变化
            if (w != oldw) {
                contentWidth = w - horizontalPadding * 2;
                // Fits as many columns as the minimum gap allows, then spreads the leftover width
                // over the gaps; for example, a 300px content width, 56px items and a 10px minimum
                // gap give (300-56)/66+1 = 4 columns and a gap of (300-224)/3 = 25px.
                columnCount = (contentWidth - itemWidth) / (itemWidth + minItemGap) + 1;
                horizontalGap = (contentWidth - itemWidth * columnCount) / (columnCount - 1);

                rebuildItems();
            }
        });
    }

    private void rebuildItems() {
        // columnCount stays 0 until the first non-zero width, so nothing is built before then.
        if (columnCount <= 0) {
            return;
        }
        // Order matters here: each tile's grid slot comes from the child count at the moment it is
        // added.
        itemContainer.removeAllViews();
        // 显示固定在首位的引擎按钮
        addEngineItem(PresetEngines.defaultEngine(), false);
        // 添加所有引擎
        for (EngineAllMode engine : engineList) {
            // Only list engines get long-press, edit and delete handling; the preset default
            // engine is added with editable set to false.
            addEngineItem(engine, true);
        }
        // 最后添加特殊的添加按钮
        SearchEngineItemView addButtonView = new SearchEngineItemView(getContext());
        addButtonView.setLayoutParams(layoutParamsFor(itemContainer.getChildCount()));
        addButtonView.getEngineView().setImageResource(R.mipmap.icon_add_gray);
        // 四周缩进7dp
        int padding = ResourceUtils.getDimen(R.dimen.dp_7);
        addButtonView.getEngineView().getEngineLogoIv().setPadding(padding, padding, padding, padding);

        addButtonView.getEngineTitleTv().setText(ResourceUtils.getString(R.string.add));
        // The add button gets a click listener only if one was set before this rebuild.
        if (addClickListener != null) {
            addButtonView.getBackgroundView().setOnClickListener(addClickListener);
        }
        itemContainer.addView(addButtonView);


        // Posted so the height update runs after the current call returns.
        postUpdateContainerHeight();
    }

    private void addEngineItem(EngineAllMode engine, boolean editable) {
        int childCount = itemContainer.getChildCount();

        SearchEngineItemView itemView = new SearchEngineItemView(getContext(), engine);
        itemView.setLayoutParams(layoutParamsFor(childCount));

        // 添加触摸事件
        if (editable) {
            itemView.getBackgroundView().setOnLongClickListener(new EngineLongClickListener(itemView, this));
            itemView.getBackgroundView().setOnClickListener(new EngineItemClickListener(itemView, engine, this, addClickListener));
            itemView.getDelView().setOnClickListener(new EngineItemClickListener(itemView, engine, this, addClickListener));
        } else {
            itemView.getBackgroundView().setOnClickListener(new EngineClickListener(engine, this, addClickListener));
        }

        itemContainer.addView(itemView);
    }

    /**
     * Converts a child index into a grid cell: index 5 with 4 columns and a 25px gap lands in
     * column 1, row 1, at a left margin of 81px and a top margin of one itemHeight.
     */
    private FrameLayout.LayoutParams layoutParamsFor(int index) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        params.setMargins(
                (itemWidth + horizontalGap) * (index % columnCount),
                itemHeight * (index / columnCount),
                0,
                0
        );
        return params;
    }

    private void postUpdateContainerHeight() {
        post(this::updateContainerHeight);
    }

    private void updateContainerHeight() {
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();

        // Counts two tiles beyond the list: the preset default engine and the add button. The row
        // count is the ceiling of tiles over columns, capped at four; for example, 7 engines make
        // 9 tiles, which fill 3 rows of 4.
        int itemCount = engineList.size() + 2;
        int rowCount = (itemCount / columnCount) + (itemCount % columnCount == 0 ? 0 : 1);
        rowCount = rowCount > 4 ? 4 : rowCount;

        layoutParams.height = rowCount * itemHeight + verticalPadding * 2;
        setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean isEditing() {
        return editing;
    }

    @Override
    public void setEdtStatus(boolean editing) {
        this.editing = editing;
        if (editingItemView != null) {
            editingItemView.getDelView().setVisibility(INVISIBLE);
            editingItemView.getBackgroundView().setSelected(false);
        }
    }

    @Override
    public void setEdtStatus(SearchEngineItemView itemView) {
        // Clears the previous tile first, so only this one shows its delete button.
        setEdtStatus(true);

        itemView.getBackgroundView().setSelected(true);
        itemView.getDelView().setVisibility(VISIBLE);

        editingItemView = itemView;
    }

    public void setAddClickedListener(Refreshable l) {
        this.addClickListener = l;
    }


    public void setData(List<EngineAllMode> list) {
        if (list == null) {
            return;
        }
        engineList.clear();
        engineList.addAll(list);

        // Before the first layout only the list is stored; the posted size handler builds the grid
        // from it once a width exists.
        if (horizontalGap > 0 && contentWidth > 0) {
            rebuildItems();
        }
    }
}
