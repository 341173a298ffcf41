/*
 * Adds or edits a custom search engine entry. Its icon comes from a solid colour, an online image
 * or a local image, chosen by tab. onClick saves a colour entry at once, or sends a bitmap to
 * uploadBitmap for the image tabs. The no-argument onUploadSuccess then turns uploadedPath into an
 * UpLoadMode, either through the upload presenter or directly. Saving runs in a fixed order: the
 * entry is stored with CustomEngineManager, the returned entry updates the combined engine list in
 * EngineAllDaoManager, and that whole list is posted on EventBus. An edit key from the intent
 * preloads the stored entry and goes along with the save.
 */
package com.renvivik.mobile.ui.browser.engine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.network.upload.UpLoadMode;
import com.renvivik.mobile.ui.browser.engine.base.SearchEngineBaseEditAct;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.custom.IconType;

import app.user.UserModeManager;
import engine.custom.CustomEngineManager;
import org.greenrobot.eventbus.EventBus;

public class SearchEngineCustomAct extends SearchEngineBaseEditAct {

    private String editKey;

    // Logged-in users upload the icon first; otherwise the local path is used directly.
    @Override
    public void onUploadSuccess() {
        if (UserModeManager.getInstance().isLoggedIn()) {
            uploadPresenter.uploadCustomIcon(uploadedPath);
        } else {
            // The local path is wrapped so that the save step reads mode.url the same way with or
            // without an upload.
            UpLoadMode upLoadMode = new UpLoadMode();
            upLoadMode.url = uploadedPath;
            onUploadSuccess(upLoadMode);
        }
    }

    /**
     * mode is dereferenced only on the image tabs, so onClick may pass null for the solid tab.
     * updateCustom uses the entry that saveCustom returns, so it must come after it. The queryAll
     * result is posted after both calls, so subscribers receive a list that already holds this
     * change.
     */
    @Override
    public void onUploadSuccess(UpLoadMode mode) {
        EngineCustomMode customMode = null;
        if (iconController.isSolidTabSelected()) {
            customMode = buildColorMode();
        } else if (iconController.isOnlineTabSelected()) {
            String logo = mode.url;
            customMode = createImageMode(iconController.getOnlineController().getSelectedBackground(), logo);
        } else if (iconController.isLocalTabSelected()) {
            String logo = mode.url;
            customMode = createImageMode(iconController.getLocalController().getPosition(), logo);
        }
        String title = websiteNameView.getContent();
        String webUrl = iconController.resolveWebsiteUrl();
        EngineCustomMode customModeResult = CustomEngineManager.getInstance().saveCustom(customMode, title, webUrl, editKey);
        EngineAllDaoManager.getInstance().updateCustom(customModeResult, editKey);
        EventBus.getDefault().post(EngineAllDaoManager.getInstance().queryAll());
        finish();
    }

    /**
     * bgText is the website name cut to two characters, e.g. "GitHub" becomes "Gi". The hex colour
     * is upper-cased, so entries from both builders share one letter case.
     */
    private EngineCustomMode createImageMode(int bgColor, String logo) {
        String colorString = ColorUtils.colorToHex(bgColor);
        EngineCustomMode customMode = new EngineCustomMode();
        customMode.bgColor = colorString.toUpperCase();
        customMode.bgType = IconType.image.type;
        customMode.logo = logo;
        String title = websiteNameView.getContent();
        if (title.length() > 2) title = title.substring(0, 2);
        customMode.bgText = title;
        return customMode;
    }

    /**
     * Colour entries store an empty logo. Their label and background are read from the solid
     * controller, with the hex upper-cased as in createImageMode.
     */
    public EngineCustomMode buildColorMode() {
        String text = iconController.getSolidController().getContent();
        int color = iconController.getSolidController().getBackgroundColor();
        String colorHex = ColorUtils.colorToHex(color);
        EngineCustomMode mode = new EngineCustomMode();
        mode.bgColor = colorHex.toUpperCase();
        mode.bgText = text;
        mode.bgType = IconType.color.type;
        mode.logo = "";
        return mode;
    }


    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        setSubtitleAndTitleRes(R.string.engine_custom, R.string.complete);
        setMoveTopView(findViewById(R.id.move_top_view));
        // An empty key starts a new entry. Otherwise the entry with that uuid is loaded into the
        // form.
        editKey = getIntent().getStringExtra("SEARCH_ENGINE_EDIT_ENTER_KEY");
        if (TextUtils.isEmpty(editKey)) {

        } else {
            EngineCustomMode mode = CustomEngineManager.getInstance().findByUuid(editKey);
            applyMode(mode);
        }
    }

    /**
     * The solid tab saves straight away. The online tab uploads its selected bitmap and the local
     * tab its thumbnail.
     */
    @Override
    public void onClick(View view) {
        if (iconController.isSolidTabSelected()) {
            onUploadSuccess(null);
        } else if (iconController.isOnlineTabSelected()) {
            uploadBitmap(iconController.getOnlineController().getSelectedBitmap());
        } else if (iconController.isLocalTabSelected()) {
            uploadBitmap(iconController.getLocalController().getThumbnail());
        }
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.search_engine_custom_activity;
    }

    /**
     * Nothing is restored when the lookup returned null. The colour is parsed once and used on
     * either branch. Colour entries open tab 1 on the solid controller; all other types open tab 0
     * and re-cut the saved logo on the online controller.
     */
    private void applyMode(EngineCustomMode mode) {
        if (mode == null) return;
        Log.e("==``", "=====" + JSON.toJSONString(mode));
        websiteView.setTextWithDelay(mode.target, false);
        websiteNameView.setTextWithDelay(mode.name, true);
        iconController.searchIcons(mode.target);
        iconController.getSolidController().setContent(mode.bgText);
        int color = ColorUtils.parseColor(mode.bgColor);
        if (IconType.color.type.equals(mode.bgType)) {
            iconController.selectTab(1);
            iconController.getSolidController().onShowPage(color);
        } else {
            iconController.selectTab(0);
            iconController.getOnlineController().cutIcon(mode.logo, color);
        }
    }
}
