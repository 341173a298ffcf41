/*
 * Adds title-bar helpers and ImmersionBar status-bar setup on top of ActivityBaseStatus. The
 * helpers look up optional views by id (back button, title, subtitle, icon) and touch them only
 * when the current layout contains them. The status-bar methods all end in applyStatusBar, which
 * builds a fresh ImmersionBar chain from the overridable hooks below. onCreate applies the dark
 * preset before the parent's onCreate inflates the content frame.
 */
package com.renvivik.baselib.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ResourceUtils;
import com.renvivik.mobile.R;

import com.gyf.immersionbar.ImmersionBar;

public abstract class ActivityBarBase extends ActivityBaseStatus {

    private void finishOnClick(View view){
        finish();
    }


    /**
     * Passes false and 19 through setStatusBar, so they reach keyboardEnable as its enable flag
     * and mode.
     */
    public void setStatusBarLight() {
        setStatusBar(false, 19);
    }

    /**
     * Passes true and 3 the same way; it is the preset onCreate uses.
     */
    public void setStatusBarDark() {
        setStatusBar(true, 3);
    }

    public void bindBackButton(){
        View backBtn = findViewById(R.id.back_btn);
        if (null != backBtn) {
            backBtn.setOnClickListener(this::finishOnClick);
        }
    }

    public void setTitleRes(int resid){
        setTitleText(ResourceUtils.getString(resid));
    }

    public void setTitleText(String text){
        TextView titleTv = findViewById(R.id.title_tv);
        if (null != titleTv)
            titleTv.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the ImmersionBar chain is initialised before
        // ActivityBaseStatus sets the content view.
        setStatusBarDark();
        super.onCreate(savedInstanceState);
    }

    public void setIconRes(int resid){
        ImageView iconView = findViewById(R.id.icon_iv);
        if (null != iconView) iconView.setImageResource(resid);
    }

    public void setSubtitleRes(int resid){
        setSubtitleText(ResourceUtils.getString(resid));
    }

    public void setSubtitleText(String text) {
        // Every subtitle setter also wires the back button, so screens that set a subtitle need no
        // separate bindBackButton call.
        bindBackButton();
        TextView subtitleTv = findViewById(R.id.subtitle_tv);
        if (null != subtitleTv)
            subtitleTv.setText(text);

    }

    public void setSubtitleAndTitleRes(int subtitleRes, int titleRes) {
        setSubtitleRes(subtitleRes);
        setTitleRes(titleRes);
    }

    public void setSubtitleResAndIcon(int subtitleRes, int iconRes) {
        setSubtitleRes(subtitleRes);
        setIconRes(iconRes);
    }

    /**
     * Keeps the current keyboardMode from the ImmersionBar config and changes only islight.
     */
    public void applyDefaultStatusBar(boolean islight){
        setStatusBar(islight, ImmersionBar.with(this).getBarParams().keyboardMode);
    }

    /**
     * Subclass hook. When this returns false, getStatusBarColor is passed to statusBarColorInt in place of transparentStatusBar.
     */
    public boolean isImmersionEnabled() {
        return true;
    }

    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    public View getStatusBarView() {
        return null;
    }

    public boolean isStatusBarFitsWindow() {
        return true;
    }

    public void setStatusBar(boolean islight, int gravity){
        // The islight argument ends up in keyboardEnable, while isStatusBarFitsWindow decides
        // statusBarDarkFont.
        applyStatusBar(islight, gravity, isStatusBarFitsWindow());
    }

    /**
     * Each call starts a fresh ImmersionBar.with(this) chain. The order is options, then the optional titleBarMarginTop
     * view, then keyboardEnable, then init last.
     */
    public void applyStatusBar(boolean islight, int gravity, boolean fitsWindow) {
        // The fitsWindow argument is what turns the dark status-bar font on or off.
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .supportActionBar(false)
                .navigationBarEnable(false)
                .statusBarDarkFont(fitsWindow);

        if (isImmersionEnabled()) {
            immersionBar.transparentStatusBar();
        } else {
            immersionBar.statusBarColorInt(getStatusBarColor());
        }

        View statusBarView = getStatusBarView();
        // titleBarMarginTop is skipped when getStatusBarView returns null, which is the default here.
        if (statusBarView != null) {
            immersionBar.titleBarMarginTop(statusBarView);
        }
        // islight and gravity are passed unchanged as keyboardEnable's flag and mode.
        immersionBar.keyboardEnable(islight, gravity);
        immersionBar.init();
    }

    /**
     * Reuses keyboardEnable and keyboardMode read back from the ImmersionBar config and changes only fitsWindow.
     */
    public void applyStatusBarFromConfig(boolean fitsWindow) {
        ImmersionBar config = ImmersionBar.with(this);
        applyStatusBar(config.getBarParams().keyboardEnable, config.getBarParams().keyboardMode, fitsWindow);
    }
}
