/*
 * Container variant that shows the text view in place of the search edit. Before the parent's
 * setPercent runs, it adds the height of an optional bottom view to the end bottom margin.
 */
package com.renvivik.mobile.widget.broswer.search.enter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renvivik.mobile.widget.broswer.search.edit.BrowserSearchContainerView;

public class BrowserSearchEnterView extends BrowserSearchContainerView {
    private View bottomView;
    private int baseHeight;

    public BrowserSearchEnterView(Context context) {
        this(context, null);
    }

    public BrowserSearchEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserSearchEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        searchEdit.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        // Captured once so every setPercent recomputes from the base: base 16 plus a 40 px bottom
        // view gives 56 on each call instead of growing.
        baseHeight = marginBottomEnd;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void setPercent(float percent) {
        if (bottomView != null) {
            marginBottomEnd = baseHeight + bottomView.getHeight();
        }
        super.setPercent(percent);
    }
}
