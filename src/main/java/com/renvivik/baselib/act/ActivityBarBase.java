package com.renvivik.baselib.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ResourceUtils;
import app.ui.MessageKeys;

import com.gyf.immersionbar.i_2;

/**
 * Title bar and status bar helpers. Every view lookup is null-checked, so a layout without a back
 * button, title, subtitle or icon is accepted.
 */
public abstract class ActivityBarBase extends ActivityBaseStatus {

    private void finishOnClick(View view){
        finish();
    }


    public void setStatusBarLight() {
        setStatusBar(false, 19);
    }

    public void setStatusBarDark() {
        setStatusBar(true, 3);
    }

    public void bindBackButton(){
        View backBtn = findViewById(MessageKeys.id.back_btn);
        if (null != backBtn) {
            backBtn.setOnClickListener(this::finishOnClick);
        }
    }

    public void setTitleRes(int resid){
        setTitleText(ResourceUtils.getString(resid));
    }

    public void setTitleText(String text){
        TextView titleTv = findViewById(MessageKeys.id.title_tv);
        if (null != titleTv)
            titleTv.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the status bar is set before the content view is inflated
        // and before onInitViews runs.
        setStatusBarDark();
        super.onCreate(savedInstanceState);
    }

    public void setIconRes(int resid){
        ImageView iconView = findViewById(MessageKeys.id.icon_iv);
        if (null != iconView) iconView.setImageResource(resid);
    }

    public void setSubtitleRes(int resid){
        setSubtitleText(ResourceUtils.getString(resid));
    }

    public void setSubtitleText(String text) {
        // Setting a subtitle also wires the back button, so screens that only set a subtitle still
        // finish when it is tapped.
        bindBackButton();
        TextView subtitleTv = findViewById(MessageKeys.id.subtitle_tv);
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
     * Keeps the current w3 from the i_2 config and changes only islight.
     */
    public void applyDefaultStatusBar(boolean islight){
        setStatusBar(islight, i_2.n3(this).j0().w3);
    }

    /**
     * Subclass hook. When this returns false, getStatusBarColor is passed to J2 in place of g3.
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
        applyStatusBar(islight, gravity, isStatusBarFitsWindow());
    }

    /**
     * Each call starts a fresh i_2.n3(this) chain. The order is options, then the optional a3
     * view, then o1, then X0 last.
     */
    public void applyStatusBar(boolean islight, int gravity, boolean fitsWindow) {
        i_2 immersionBar = i_2.n3(this)
                .V2(false)
                .F1(false)
                .Q2(fitsWindow);

        if (isImmersionEnabled()) {
            immersionBar.g3();
        } else {
            immersionBar.J2(getStatusBarColor());
        }

        View statusBarView = getStatusBarView();
        // a3 is skipped when getStatusBarView returns null, which is the default here.
        if (statusBarView != null) {
            immersionBar.a3(statusBarView);
        }
        immersionBar.o1(islight, gravity);
        immersionBar.X0();
    }

    /**
     * Reuses v3 and w3 read back from the i_2 config and changes only fitsWindow.
     */
    public void applyStatusBarFromConfig(boolean fitsWindow) {
        i_2 config = i_2.n3(this);
        applyStatusBar(config.j0().v3, config.j0().w3, fitsWindow);
    }
}
