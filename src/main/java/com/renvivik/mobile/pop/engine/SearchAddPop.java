/*
 * Drop-down menu with two ways to add a search engine: each button closes the pop and opens its
 * own activity, one for additional settings and one for custom entry. showAsDropDown lines the pop
 * up with the anchor's right edge and slides the content down into place.
 */
package com.renvivik.mobile.pop.engine;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.renvivik.baselib.pop.BasePop;
import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.browser.engine.SearchEngineAdditionalAct;
import com.renvivik.mobile.ui.browser.engine.SearchEngineCustomAct;

public class SearchAddPop extends BasePop implements View.OnClickListener {


    public SearchAddPop(Context context) {
        super(context);
        contentView.findViewById(R.id.custom_button).setOnClickListener(this);
        contentView.findViewById(R.id.additional_button).setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.search_engine_add_pop;
    }

    @Override
    public void onClick(View v) {
        // The pop is dismissed first, whichever view was clicked. A click on any id other than
        // these two buttons only closes it.
        dismiss();
        int id = v.getId();
        if (id == R.id.additional_button) {
            // 添加附加设置
            Intent additionalIntent = new Intent(context, SearchEngineAdditionalAct.class);
            context.startActivity(additionalIntent);
        } else if (id == R.id.custom_button) {
            // 自定义添加
            Intent customIntent = new Intent(context, SearchEngineCustomAct.class);
            context.startActivity(customIntent);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor, 0, 0, Gravity.RIGHT);

        int h = contentView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_88);
        // The content starts dp_88 above its resting place and slides down to 0 over 300 ms.
        TranslateAnimation japJumpAnim = new TranslateAnimation(0, 0, -h, 0);
        japJumpAnim.setDuration(300);
        contentView.startAnimation(japJumpAnim);
    }
}
