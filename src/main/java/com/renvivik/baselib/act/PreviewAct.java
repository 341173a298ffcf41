/*
 * Shows a swipeable pager of photos built from path strings passed in the launch intent, with a
 * "page/total" indicator. launchAtPosition puts the list and start index into intent extras.
 * initLayoutViews runs during ActivityBaseStatus.onCreate; it reads the extras back, builds one
 * PhotoFragment per path in list order, installs them through FragmentListAdapter and selects the
 * start page. onPageSelected rewrites the indicator on every page change.
 */
package com.renvivik.baselib.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.image.ResourceUtils;
import app.ui.FragmentListAdapter;
import com.renvivik.mobile.R;

import fragment.PhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewAct extends ActivityBaseSwipeBack
        implements ViewPager.OnPageChangeListener {

    private List<Fragment>           fragments      = new ArrayList<>();
    private TextView pageIndicator;

    private static final String EXTRA_KEY = "KEY";
    private static final String EXTRA_SELECT_POSITION = "SELECT_POSITION";

    public static final void launch(Context context, ArrayList<String> paths) {
        launchAtPosition(context, paths, 0);
    }

    public static final void launchAtPosition(Context context, ArrayList<String> paths, int position) {
        Intent intent = new Intent(context, PreviewAct.class);
        intent.putExtra(EXTRA_KEY, paths);
        intent.putExtra(EXTRA_SELECT_POSITION, position);
        context.startActivity(intent);
    }

    private ViewPager viewPager;

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_preview;
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        {
            View bottomLayout = findViewById(R.id.bottom_layout);
            ResourceUtils.applyInsets(bottomLayout);
        }
        // No subtitle setter runs on this screen, so the back button is wired explicitly.
        bindBackButton();

        viewPager      = findViewById(R.id.view_pager);
        pageIndicator  = findViewById(R.id.page_indicator_tv);
        viewPager.addOnPageChangeListener(this);
        {
            ArrayList<String> data = getIntent().getStringArrayListExtra(EXTRA_KEY);
            int selectPosition = getIntent().getIntExtra(EXTRA_SELECT_POSITION, 0);
            // A missing extra gives no pages; the indicator then reads "1/0", because position 0
            // is kept and the size is 0.
            if (null == data) {
                data = new ArrayList<>();
            }

            fragments.clear();
            for (String item : data) {
                fragments.add(PhotoFragment.newInstance(item));
            }

            // Only positions at or past the end are reset; for example, position 5 with 3 paths
            // starts at 0.
            if (selectPosition >= fragments.size()) {
                selectPosition = 0;
            }
            viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
            // The limit equals the page count, so the pager keeps every photo page alive.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setCurrentItem(selectPosition);
            // Called directly so the indicator is filled for the starting page whether or not the
            // pager reports that selection.
            onPageSelected(selectPosition);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position,
                                  float positionOffset,
                                  int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Converts the zero-based position to one-based text; for example, position 0 of 3 pages
        // shows "1/3".
        String pageIndicatorStr = (position + 1) + "/" + fragments.size();
        pageIndicator.setText(pageIndicatorStr);
    }

}
