/*
 * Base for login-flow screens that share a title view: initLayoutViews sets a light status bar,
 * applies the content layout and fills the login title with the subclass's title and subtitle
 * strings, and a returning activity result with code -1 closes this screen.
 */
package com.renvivik.mobile.ui.user.base;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.show.LoginTitleView;

import androidx.annotation.StringRes;
import app.image.ResourceUtils;

public abstract class LoginBaseAct extends ActivityBaseSwipeBack {

    private LoginTitleView titleView;


    @StringRes
    public abstract int getTitleResId();

    @StringRes
    public abstract int getSubtitleResId();


    @Override
    public void onActivityResult(ActivityResult result) {
        super.onActivityResult(result);
        // A null result is ignored before its code is read.
        if(null==result){
            return;
        }
        //如果结果码为RESULT_OK
        if(result.getResultCode()== -1){
            //关闭当前Activity
            finish();
        }
    }



    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        setStatusBarLight();
        ResourceUtils.applyContentLayout(getContentLayout());
        titleView = findViewById(R.id.login_title_view);
        if (titleView != null) {
            titleView.setTitleAndSubtitle(getTitleResId(), getSubtitleResId());
        }

    }
}
