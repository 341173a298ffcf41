/*
 * Language picker. A RecyclerView lists the languages from AppSettings, and tapping a row enables
 * the complete button only when that row's code differs from the current language. Confirming
 * stores the adapter's selected language, refreshes the localized menu names, resets and fetches
 * the search engines, and closes the page.
 */
package com.renvivik.mobile.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.baselib.widget.recyclerview.widget.SpacingItemDecoration;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.setting.LanguageAdapter;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;

import app.image.ResourceUtils;
import settings.AppSettings;
import settings.LanguageItem;
import app.ui.ItemClickCallback;
import menu.seed.MenuInitializer;

/**
 * 语言设置页面
 *
 */
public class LanguageActivity extends ActivityBaseSwipeBack implements ItemClickCallback<LanguageItem>, View.OnClickListener {


    private RecyclerView recyclerView;

    private LanguageAdapter adapter;

    private TextView confirmButton;

    @Override
    public boolean onItemClick(View view, LanguageItem data, int position) {
        // Codes are compared, not item objects, so tapping the row for the current language leaves
        // the button disabled.
        LanguageItem item = AppSettings.getInstance().getCurrentLanguage(this);
        confirmButton.setEnabled(!item.code.equals(data.code));
        return false;
    }

    /** Rows have no long-press action. */
    @Override
    public boolean onItemLongClick(LanguageItem data, int position) {
        return false;
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ResourceUtils.adjustStatusBarPadding(getContentLayout());
        setSubtitleAndTitleRes(R.string.language,R.string.complete);
        recyclerView = findViewById(R.id.recycler_view);
        confirmButton = findViewById(R.id.toolbar_right_button);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_8)));
        // The adapter field is assigned inside the call so that the next line and onInitViews can
        // use it.
        recyclerView.setAdapter(adapter = new LanguageAdapter(this));
        adapter.setData(AppSettings.getInstance().getLanguageList());
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        adapter.setItemClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This reads the adapter's selected item, and the button becomes enabled only after
        // onItemClick has seen a row with a different code.
        AppSettings.getInstance().setLanguage(adapter.getSelectedLanguage().code);
        // These refreshes run only after setLanguage has stored the new code.
        MenuInitializer.getInstance().refreshLocalizedNames();
        SearchEngineManager.getInstance().resetVersionAndFetch();
        finish();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.setting_language_activity;
    }

}
