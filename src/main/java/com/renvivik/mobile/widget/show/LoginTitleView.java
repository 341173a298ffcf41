/*
 * Lays out a bold 24sp title above a grey 14sp subtitle in a vertical column. Both texts come from
 * string resources through setTitleAndSubtitle.
 */
package com.renvivik.mobile.widget.show;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * The heading of the account screens: a large bold title with a smaller grey line under it that
 * says what the screen is for.
 */
public class LoginTitleView extends LinearLayout {

    private final TextView titleView;
    private final TextView subtitleView;

    public LoginTitleView(Context context) {
        this(context, null);
    }

    public LoginTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        // Both sizes are in sp, so they grow with the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(0xFF222222);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subtitleView.setTextColor(0xFF999999);
        // The order of the addView calls puts the title above the subtitle.
        addView(titleView);
        addView(subtitleView);
    }

    /** The screens pass the line under the heading first, then the heading. */
    public void setTitleAndSubtitle(@StringRes int subtitleRes, @StringRes int titleRes) {
        // The subtitle resource comes first in the parameters but lands in the lower view.
        titleView.setText(titleRes);
        subtitleView.setText(subtitleRes);
    }
}
