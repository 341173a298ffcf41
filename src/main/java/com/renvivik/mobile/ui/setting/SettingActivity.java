/*
 * Main settings menu. Each of eight rows opens another screen, shows a dialog, shares the app
 * link, opens the feedback page in the in-app browser, or closes this screen. The dialogs are
 * built once in initLayoutViews and reused on every tap. onClick ignores taps that ClickUtils
 * reports as too fast.
 */
package com.renvivik.mobile.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.dialog.setting.CommunityDialog;
import com.renvivik.mobile.dialog.setting.FollowDialog;
import com.renvivik.mobile.dialog.setting.ShareDialog;
import com.renvivik.mobile.ui.browser.browser.ActivityCommonWeb;
import com.renvivik.mobile.ui.browser.home.wall.WallPagerActivity;
import com.renvivik.mobile.utils.ClickUtils;

import app.constants2.ApiUrls;
import app.image.ResourceUtils;

/**
 * 设置页面
 *
 */
public class SettingActivity extends ActivityBaseSwipeBack implements View.OnClickListener {

	private CommunityDialog communityDialog;
	private FollowDialog followDialog;
	private ShareDialog shareDialog;

	@Override
	public void initLayoutViews(Bundle savedInstanceState) {
		super.initLayoutViews(savedInstanceState);
		ResourceUtils.adjustStatusBarPadding(getContentLayout());

		// The dialogs are built once here, and the same instances are shown again on each tap.
		communityDialog = new CommunityDialog(this);
		followDialog = new FollowDialog(this);
		shareDialog = new ShareDialog(this);
	}

	@Override
	public void onInitViews() {
		super.onInitViews();
		findViewById(R.id.conventional_button).setOnClickListener(this);
		findViewById(R.id.wall_pager_button).setOnClickListener(this);
		findViewById(R.id.follow_us_button).setOnClickListener(this);
		findViewById(R.id.official_community_button).setOnClickListener(this);
		findViewById(R.id.follow_button).setOnClickListener(this);
		findViewById(R.id.go_home_button).setOnClickListener(this);
		findViewById(R.id.share_button).setOnClickListener(this);
		findViewById(R.id.feed_back_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The fast-click check runs before the switch, so a rapid second tap cannot open a screen
		// or dialog twice.
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.conventional_button:
				startActivity(new Intent(this, ConventionalActivity.class));
				break;
			case R.id.wall_pager_button:
				startActivity(new Intent(this, WallPagerActivity.class));
				break;
			case R.id.follow_us_button:
				followDialog.show();
				break;
			case R.id.official_community_button:
				communityDialog.show();
				break;
			case R.id.follow_button:
				// The follow_button row opens the about screen.
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case R.id.go_home_button:
				// This only closes the settings screen, returning to whatever opened it.
				finish();
				break;
			case R.id.share_button:
				// Sharing goes through the static ShareDialog.share helper with the app URL from
				// ApiUrls and null as the third argument.
				ShareDialog.share(this, ApiUrls.getAppUrl(), null);
				break;
			case R.id.feed_back_button:
				ActivityCommonWeb.start(this, "https://support.qq.com/products/YOUR_PRODUCT_ID");
				break;
			default:
				break;
		}
	}

	@Override
	public int getContentLayoutRes() {
		return R.layout.setting_index_activity;
	}
}
