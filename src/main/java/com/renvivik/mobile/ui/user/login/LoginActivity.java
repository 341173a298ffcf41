/*
 * Login screen that puts a UserLoginAccountFragment into the login_fragment container. It builds a
 * tab bar with password and phone entries but hides it, so the tab callbacks do nothing. Activity
 * results go to the Tencent SDK only once a QQ listener has been assigned to the public
 * tencentListener field.
 */
package com.renvivik.mobile.ui.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.flyco.tablayout.CommonTabLayout;
import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.user.base.LoginBaseAct;
import com.renvivik.umemg.QqLogin;
import com.tencent.tauth.Tencent;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.image.ResourceUtils;
import app.login.UserLoginAccountFragment;
import tab.TabEntity;

import java.util.ArrayList;

public class LoginActivity extends LoginBaseAct implements OnTabSelectListener {

    private FragmentManager fragmentManager;

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        setStatusBarLight();
        fragmentManager = getSupportFragmentManager();
        CommonTabLayout tabLayout = findViewById(R.id.tab_layout);
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Tab order fixes positions: 0 is the password entry and 1 is the phone entry, with 0
        // selected below.
        mTabEntities.add(new TabEntity(ResourceUtils.getString(R.string.login_pass)));
        mTabEntities.add(new TabEntity(ResourceUtils.getString(R.string.login_phone)));
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setCurrentTab(0);
        // Only the account login fragment is shown, so the tabs stay hidden
        tabLayout.setVisibility(View.GONE);
        // replace swaps out any fragment already in the container rather than stacking a second
        // one on top of it.
        fragmentManager.beginTransaction().replace(R.id.login_fragment, new UserLoginAccountFragment()).commit();
    }

    /**
     * Empty because the tabs are hidden and only one fragment is ever shown.
     */
    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }


    @Override
    public int getContentLayoutRes() {
        return R.layout.user_login_activity;
    }


    @Override
    public int getTitleResId() {
        return R.string.login_now_tip;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.login_welcome;
    }

    /**
     * Public and null until something assigns it. No code in this class sets it.
     */
    public QqLogin tencentListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a listener the result is not forwarded, which avoids passing null to the SDK.
        if (tencentListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
        }
    }

    @Override
    public int getDefaultLayoutRes() {
        // Supplies the progress layout to the base class as its default layout.
        return R.layout.layout_progress;
    }
}
