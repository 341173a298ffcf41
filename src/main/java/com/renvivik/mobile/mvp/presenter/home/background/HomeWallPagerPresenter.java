/*
 * Wallpaper-page variant of the default presenter that sends mask levels to a separate
 * BackgroundMaskView.
 */
package com.renvivik.mobile.mvp.presenter.home.background;

import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.navi.home.setting.BackgroundImageView;
import com.renvivik.mobile.widget.show.BackgroundMaskView;

import mvp.view.MenuRefreshView;

public class HomeWallPagerPresenter extends HomeBackgroundDefaultPresenter {
    private BackgroundMaskView maskView;

    public HomeWallPagerPresenter(MenuRefreshView view, View rootView) {
        super(view, (BackgroundImageView) rootView.findViewById(R.id.background));
        this.maskView = (BackgroundMaskView) rootView.findViewById(R.id.mask_view);
    }

    /**
     * Replaces the base method entirely, so there is no change check and the background image
     * view's own mask is not updated here.
     */
    @Override
    public void updateMaskProgress(float progress) {
        maskView.setMaskProgress(progress);
    }
}
