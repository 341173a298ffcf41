/*
 * Drop-down that lists every stored search engine. The list is loaded from EngineAllDaoManager
 * when the pop is built, and the select view's add action opens the engine settings screen. The
 * pop is as wide as the screen less a dp_30 margin on each side and slides in when shown. refresh
 * only closes it.
 */
package com.renvivik.mobile.pop.engine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import engine.Refreshable;

import com.renvivik.baselib.pop.BasePop;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.ui.browser.engine.SearchEngineSettingAct;
import com.renvivik.mobile.widget.broswer.engine.select.SearchEngineSelectView;

import app.image.ResourceUtils;

import java.util.List;

public class SearchEngineSelectPop extends BasePop implements Refreshable {

    private SearchEngineSelectView selectView;

    public SearchEngineSelectPop(Context context) {
        super(context);

        int margin = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
        // For example, a 1080 px wide screen with dp_30 at 90 px gives a width of 900 px.
        setWidth(ResourceUtils.getScreenWidth() - margin * 2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        selectView = contentView.findViewById(R.id.search_engine_select_view);
        selectView.setAddClickedListener(this);

        setOnDismissListener(this);

        List<EngineAllMode> modes = EngineAllDaoManager.getInstance().queryAll();
        updateEngineList(modes);
    }

    public void updateEngineList(List<EngineAllMode> modes) {
        // Skipped when the layout has no select view.
        if (selectView != null) {
            selectView.setData(modes);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_engine_select_pop;
    }

    @Override
    public void onClick(View v) {
        // 添加搜索引擎
        dismiss();

        Intent intent = new Intent(context, SearchEngineSettingAct.class);
        context.startActivity(intent);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The pop sits under the anchor, shifted down 4 dp. Its content then slides in from dp_74
        // above over 300 ms.
        super.showAsDropDown(anchor, 0, ResourceUtils.dpToPx(4));

        int h = context.getResources().getDimensionPixelSize(R.dimen.dp_74);
        TranslateAnimation japJumpAnim = new TranslateAnimation(0, 0, -h, 0);
        japJumpAnim.setDuration(300);
        contentView.startAnimation(japJumpAnim);


        if (selectView != null) {
            // Every time the pop is shown, the select view starts out of edit state.
            selectView.setEdtStatus(false);
        }
    }

    @Override
    public void refresh() {
        dismiss();
    }
}
