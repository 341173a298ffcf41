/*
 * Search engine management screen with three swipeable tabs that list default, custom and
 * additional engines. The right toolbar button is tinted dark and opens a SearchAddPop for adding
 * an engine. The content layout gets status bar padding before the tabs are wired.
 */
package com.renvivik.mobile.ui.browser.engine;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.pop.engine.SearchAddPop;

import app.engine.AdditionalEngineListFragment;
import app.engine.CustomEngineListFragment;
import app.engine.DefaultEngineListFragment;
import app.image.ResourceUtils;

import java.util.ArrayList;

public class SearchEngineSettingAct extends ActivityBaseSwipeBack {
    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ImageView rightImageView = (ImageView) findViewById(R.id.right_iv_button);
        setSubtitleResAndIcon(R.string.engine_manger, R.mipmap.icon_add_withle_2);
        ImageViewCompat.setImageTintList(rightImageView, ColorStateList.valueOf(ResourceUtils.getColor(R.color.color_back_1c1c)));
        ResourceUtils.applyStatusBarPadding(findViewById(R.id.content_layout));
        SlidingTabLayout slidingTabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.viewpager);
        SearchAddPop searchAddPop = new SearchAddPop(this);
        // The same right-hand button is passed as both arguments to bindTrigger.
        searchAddPop.bindTrigger(rightImageView, rightImageView);
        // setViewPager pairs titles and fragments by index, so this array and the fragment list
        // must stay in the same order: default, custom, additional.
        String titles[] = {ResourceUtils.getString(R.string.default_value), ResourceUtils.getString(R.string.custom), ResourceUtils.getString(R.string.additional)};
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new DefaultEngineListFragment());
        fragmentArrayList.add(new CustomEngineListFragment());
        fragmentArrayList.add(new AdditionalEngineListFragment());
        slidingTabLayout.setViewPager(viewPager, titles, this, fragmentArrayList);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.search_engine_setting_activity;
    }
}
