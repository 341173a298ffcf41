/*
 * One tile of the engine picker. It inflates search_engine_select_item into itself and exposes the
 * background, icon, title and delete views through getters, so the parent grid can attach
 * listeners and change their state. The one-argument constructor leaves the tile empty for the
 * caller to fill, as is done for the add button; the other constructor also binds an engine's name
 * and icon.
 */
package com.renvivik.mobile.widget.broswer.engine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.all.EngineAllMode;

public class SearchEngineItemView extends RelativeLayout {

    private View backgroundView;
    private EngineView engineView;
    private TextView engineTitleTv;
    private View delView;

    public SearchEngineItemView(Context context) {
        super(context);
        initViews();
    }


    public SearchEngineItemView(Context context, EngineAllMode allEngineMode) {
        super(context);
        initViews();
        bindEngine(allEngineMode);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_engine_select_item, this, true);
        backgroundView = findViewById(R.id.item_background);
        engineView = findViewById(R.id.engine_icon_view);
        engineTitleTv = findViewById(R.id.engine_title_tv);
        delView = findViewById(R.id.del_iv_button);
    }

    /**
     * Expects a non-null record; its name becomes the title and EngineView draws its icon.
     */
    private void bindEngine(EngineAllMode allEngineMode) {
        engineTitleTv.setText(allEngineMode.name);
        engineView.setCurrentEngine(allEngineMode);
    }

    public View getBackgroundView() {
        return backgroundView;
    }

    public View getDelView() {
        return delView;
    }

    public TextView getEngineTitleTv() {
        return engineTitleTv;
    }

    public EngineView getEngineView() {
        return engineView;
    }
}
