/*
 * About screen. It shows the app logo clipped to a circle and the installed version name, and
 * sends each of six rows to a web page in the in-app browser or to the app-store listing. onClick
 * drops rapid repeat taps through ClickUtils before it dispatches on the view id.
 */
package com.renvivik.mobile.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.browser.browser.ActivityCommonWeb;
import com.renvivik.mobile.utils.ClickUtils;

import app.constants2.ApiUrls;
import app.image.ResourceUtils;
import app.transform.RoundedCornersTransformation;
import device.AppInfo;

/**
 * 关于页面
 *
 */
public class AboutActivity extends ActivityBaseSwipeBack implements View.OnClickListener {

	@Override
	public void initLayoutViews(Bundle savedInstanceState) {
		super.initLayoutViews(savedInstanceState);
		ResourceUtils.adjustStatusBarPadding(getContentLayout());

		setSubtitleRes(R.string.about);

		ImageView appLogoImav = findViewById(R.id.logo_iv);
		TextView versionTv = findViewById(R.id.tv_version);

		// The corner radius is half the side length, so the rounded corners meet and form a
		// circle. For example, at 3x density 72dp is 216px, giving a radius of 108px.
		int size = getContext().getResources().getDimensionPixelSize(R.dimen.dp_72);
		RequestOptions requestOptions =  RequestOptions.bitmapTransform(new RoundedCornersTransformation(size/2));
		Glide.with(this).load(R.mipmap.ic_infinity_logo_dark).apply(requestOptions).into(appLogoImav);

		versionTv.setText(AppInfo.getVersionName(this));
	}

	@Override
	public void onInitViews() {
		super.onInitViews();
		findViewById(R.id.about_us_button).setOnClickListener(this);
		findViewById(R.id.contact_us_button).setOnClickListener(this);
		findViewById(R.id.privacy_policy_button).setOnClickListener(this);
		findViewById(R.id.terms_of_use_button).setOnClickListener(this);
		findViewById(R.id.feed_back_button).setOnClickListener(this);
		findViewById(R.id.five_star_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Returning early stops a double tap from opening the same page twice.
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (view.getId()){
			case R.id.about_us_button:
				ActivityCommonWeb.start(this, "https://policies.example/policies/about.html");
				break;
			case R.id.contact_us_button:
				ActivityCommonWeb.start(this, "https://policies.example/policies/contact.html");
				break;
			case R.id.privacy_policy_button:
				// The privacy link comes from ApiUrls, while the other pages use literal
				// addresses.
				ActivityCommonWeb.start(this, ApiUrls.getPrivacyUrl());
				break;
			case R.id.terms_of_use_button:
				ActivityCommonWeb.start(this, "https://policies.example/policies/terms.html");
				break;
			case R.id.feed_back_button:
				ActivityCommonWeb.start(this, "https://support.qq.com/products/YOUR_PRODUCT_ID");
				break;
			case R.id.five_star_button:
				// The market scheme is handled by an installed app store and opens the listing for
				// this package name.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// NEW_TASK starts the store in its own task instead of on top of this activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// A device with no app for the market scheme throws ActivityNotFoundException.
				// Catching it makes the tap do nothing instead of crashing.
				try { startActivity(intent); } catch (ActivityNotFoundException ignored) { }
				break;
			default:break;
		}
	}

	@Override
	public int getContentLayoutRes() {
		return R.layout.setting_about_activity;
	}
}
