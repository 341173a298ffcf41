/*
 * General-settings screen. Five switches mirror fields of the SettingMode held by
 * HomeSettingManager, and six buttons open sub-settings pages or reset everything. updateSwitches
 * is the only place that copies the stored mode into the switches. It runs at setup, after a
 * reset, and whenever a SettingMode event arrives on the EventBus, which isEventBusEnabled turns
 * on. Changes go the other way through onCheckedChanged, which calls the matching
 * HomeSettingManager setter.
 */
package com.renvivik.mobile.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.setting.SettingMode;
import com.renvivik.mobile.ui.browser.engine.SearchEngineSettingAct;
import com.renvivik.mobile.ui.browser.home.ShapeSettingActivity;

import org.greenrobot.eventbus.Subscribe;

import app.image.ResourceUtils;
import settings.AppSettings;
import setting.HomeSettingManager;

/**
 * app基本设置
 *
 */
public class ConventionalActivity extends ActivityBaseSwipeBack implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView languageText;
    private Switch openNewWebSwitch;
    private Switch openThirdPartySwitch;
    private Switch hindLogoSwitch;
    private Switch minimalistModeSwitch;
    private Switch noGraphModeSwitch;

    /**
     * Passing null detaches all five listeners, and passing this attaches them again.
     */
    private void setSwitchListeners(CompoundButton.OnCheckedChangeListener listener) {
        openNewWebSwitch.setOnCheckedChangeListener(listener);
        openThirdPartySwitch.setOnCheckedChangeListener(listener);
        hindLogoSwitch.setOnCheckedChangeListener(listener);
        minimalistModeSwitch.setOnCheckedChangeListener(listener);
        noGraphModeSwitch.setOnCheckedChangeListener(listener);
    }

    @Subscribe
    public void updateSwitches(SettingMode data) {
        // Listeners are removed first because setChecked fires onCheckedChanged, which would write
        // each value straight back to HomeSettingManager while it is being loaded.
        setSwitchListeners(null);
        SettingMode mode = HomeSettingManager.getInstance().getSettingMode();
        openNewWebSwitch.setChecked(mode.openLinkInNewtab);
        openThirdPartySwitch.setChecked(mode.openSearchResultInNewtab);
        hindLogoSwitch.setChecked(mode.appHiddenLogo);
        minimalistModeSwitch.setChecked(mode.miniMode);
        noGraphModeSwitch.setChecked(mode.appHiddenIcon);

        // Listeners are attached again only after every switch shows the stored value, so later
        // user taps are saved.
        setSwitchListeners(this);
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ResourceUtils.adjustStatusBarPadding(getContentLayout());

        setSubtitleRes(R.string.conventional);

        languageText = findViewById(R.id.language_tv);
        openNewWebSwitch = findViewById(R.id.open_new_web_switch);
        openThirdPartySwitch = findViewById(R.id.open_third_party_switch);
        hindLogoSwitch = findViewById(R.id.hind_logo_switch);
        minimalistModeSwitch = findViewById(R.id.minimalist_mode_switch);
        noGraphModeSwitch = findViewById(R.id.no_graph_mode_switch);

        findViewById(R.id.management_button).setOnClickListener(this);
        findViewById(R.id.user_agent_button).setOnClickListener(this);
        findViewById(R.id.icon_shape_button).setOnClickListener(this);
        findViewById(R.id.font_size_button).setOnClickListener(this);
        findViewById(R.id.language_button).setOnClickListener(this);
        findViewById(R.id.reset_setting_button).setOnClickListener(this);

        // The row shows the code field of the current LanguageItem.
        languageText.setText(AppSettings.getInstance().getCurrentLanguage(this).code);

        // This fills the switches once at startup. It must come after the findViewById calls
        // above, because updateSwitches dereferences every switch field.
        updateSwitches(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch id maps to one setter, and any other id is ignored.
        switch (buttonView.getId()){
            case R.id.open_new_web_switch:
                HomeSettingManager.getInstance().setOpenLinkInNewTab(isChecked);
                break;
            case R.id.open_third_party_switch:
                HomeSettingManager.getInstance().setOpenSearchResultInNewTab(isChecked);
                break;
            case R.id.hind_logo_switch:
                HomeSettingManager.getInstance().setHideLogo(isChecked);
                break;
            case R.id.minimalist_mode_switch:
                HomeSettingManager.getInstance().setMinimalistMode(isChecked);
                break;
            case R.id.no_graph_mode_switch:
                HomeSettingManager.getInstance().setNoGraphMode(isChecked);
                break;
            default:break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.management_button:
                startActivity(new Intent(this,SearchEngineSettingAct.class));
                break;
            case R.id.font_size_button:
                startActivity(new Intent(this, FontSizeSettingActivity.class));
                break;
            case R.id.icon_shape_button:
                startActivity(new Intent(this, ShapeSettingActivity.class));
                break;
            case R.id.language_button:
                startActivity(new Intent(this, LanguageActivity.class));
                break;
            case R.id.reset_setting_button:
                // A new SettingMode holds its field defaults, and it replaces the stored mode as a
                // whole.
                SettingMode mode = new SettingMode();
                HomeSettingManager.getInstance().update(mode);
                // The switches refresh right away. Listeners are off during the refresh, so no
                // setter runs again for the reset values.
                updateSwitches(mode);
                break;
            default:break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.setting_conventional_activity;
    }
}
