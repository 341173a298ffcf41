/*
 * Builds rows of tappable search-type labels for an engine mode. setCurrentEngine clears the view,
 * then for each type asks getLinearLayout for the row to fill, and addTypeButton appends a styled
 * TextView to that row. Rows are horizontal LinearLayouts stacked inside this vertical, centred
 * layout, and a weight-1 Space between neighbouring buttons spreads them evenly across the row. A
 * tap passes the type's url to the listener given through setTypeListener.
 */
package com.renvivik.mobile.widget.broswer.search.type;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.SearchTypeBean;
import com.renvivik.mobile.db.engine.all.EngineAllMode;

import androidx.annotation.Nullable;

import search.SearchTypeListener;

import app.image.ResourceUtils;

public class SelectTypeView extends LinearLayout {
    /**
     * Compared in getLinearLayout with the number of buttons already in the last row; because that
     * check is count <= columnCount, a row stops taking buttons only once it holds six.
     */
    private int columnCount = 5;
    private SearchTypeListener listener;

    public SelectTypeView(Context context) {
        this(context, null);
    }

    public SelectTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
    }

    private void addTypeButton(LinearLayout linearLayout, SearchTypeBean bean) {
        TextView button = new TextView(getContext());
        button.setText(bean.name);
        int padding_x = ResourceUtils.getDimen(R.dimen.dp_12);
        int padding_y = ResourceUtils.getDimen(R.dimen.dp_4);
        button.setPadding(padding_x, padding_y, padding_x, padding_y);
        button.setTextColor(ResourceUtils.getColor(R.color.color_back_1c1c));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.sp_12));
        button.setBackgroundResource(R.drawable.button_white_alpha_100_2_80_radius_4);
        // A spacer goes only before buttons after the first, so a row of n buttons holds 2n-1
        // children; getLinearLayout's button count depends on this.
        if (linearLayout.getChildCount() > 0) {
            Space space = new Space(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
            space.setLayoutParams(params);
            linearLayout.addView(space);
        }
        // Each button's lambda captures its own bean, so a tap reports that type's url.
        button.setOnClickListener(v -> onTypeClick(bean, v));
        linearLayout.addView(button);
    }

    private void onTypeClick(SearchTypeBean bean, View view) {
        if (listener != null) {
            listener.onSearchTypeSelected(bean.url);
        }
    }

    private LinearLayout getLinearLayout() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first row gets no top margin; only rows added later get the dp_5 gap.
        if (getChildCount() <= 0) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(layoutParams);
            addView(linearLayout);
            return linearLayout;
        }

        LinearLayout linearLayout = (LinearLayout) getChildAt(getChildCount() - 1);

        // buttons and spacers alternate in a row
        int count = (linearLayout.getChildCount() + 1) / 2;
        // With five buttons the row has 9 children, so (9+1)/2 = 5 passes and a sixth button joins
        // it; with 11 children the count is 6 and a new row starts.
        if (count <= columnCount) {
            return linearLayout;
        } else {
            linearLayout = new LinearLayout(getContext());
            layoutParams.topMargin = ResourceUtils.getDimen(R.dimen.dp_5);
            linearLayout.setLayoutParams(layoutParams);
            addView(linearLayout);
            return linearLayout;
        }
    }

    public void setCurrentEngine(EngineAllMode mode) {
        removeAllViews();
        if (mode == null) {
            return;
        }
        // removeAllViews has already run, so a mode with one type or none leaves the view empty.
        if (mode.types == null || mode.types.size() <= 1) {
            return;
        }

        for (SearchTypeBean bean : mode.types) {
            LinearLayout linearLayout = getLinearLayout();
            addTypeButton(linearLayout, bean);
        }
    }

    public void setTypeListener(SearchTypeListener listener) {
        this.listener = listener;
    }
}
