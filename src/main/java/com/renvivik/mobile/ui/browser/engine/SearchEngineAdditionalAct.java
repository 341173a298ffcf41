/*
 * Adds or edits an "additional" search engine entry whose icon comes from one of three tabs: a
 * solid colour, an online image or a local image. onClick picks the route. The solid tab builds a
 * colour entry at once through onUploadSuccess(null). The image tabs hand a bitmap to
 * uploadBitmap; the no-argument onUploadSuccess then turns uploadedPath into an UpLoadMode, either
 * via the upload presenter or directly. onUploadSuccess(UpLoadMode) builds the entry, saves it
 * with EngineAdditionalModeManager and closes the screen. When an edit key arrives in the intent,
 * the stored entry is loaded into the form first, and the same key goes along with the save.
 */
package com.renvivik.mobile.ui.browser.engine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.network.upload.UpLoadMode;
import com.renvivik.mobile.ui.browser.engine.base.SearchEngineBaseEditAct;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.custom.IconType;

import app.user.UserModeManager;
import search.EngineAdditionalModeManager;
import app.transform.RoundedCornersTransformation;

public class SearchEngineAdditionalAct extends SearchEngineBaseEditAct {
    private ImageView gifImageView;
    private String editKey;

    // Logged-in users upload the icon first; otherwise the local path is used directly.
    @Override
    public void onUploadSuccess() {
        if (UserModeManager.getInstance().isLoggedIn()) {
            uploadPresenter.uploadSearchEngineAddImage(uploadedPath);
        } else {
            // Wrapping the local path in an UpLoadMode lets the save step read mode.url the same
            // way whether or not an upload took place.
            UpLoadMode upLoadMode = new UpLoadMode();
            upLoadMode.url = uploadedPath;
            onUploadSuccess(upLoadMode);
        }
    }

    /**
     * mode is read only on the two image tabs, which is why onClick can pass null while the solid
     * tab is selected. The name and resolved URL are read at save time. editKey is empty when the
     * entry is new.
     */
    @Override
    public void onUploadSuccess(UpLoadMode mode) {
        EngineAdditionalMode additionalMode = null;
        if (iconController.isSolidTabSelected()) {
            additionalMode = buildColorMode();
        } else if (iconController.isOnlineTabSelected()) {
            String logo = mode.url;
            additionalMode = createImageMode(iconController.getOnlineController().getSelectedBackground(), logo);
        } else if (iconController.isLocalTabSelected()) {
            String logo = mode.url;
            additionalMode = createImageMode(iconController.getLocalController().getPosition(), logo);
        }
        String title = websiteNameView.getContent();
        String webUrl = iconController.resolveWebsiteUrl();
        EngineAdditionalModeManager.getInstance().saveSearchEngine(additionalMode, title, webUrl, editKey);
        finish();
    }

    /**
     * bgText keeps at most the first two characters of the website name: "Wikipedia" gives "Wi",
     * while "Go" stays "Go". The int argument is stored as a hex string through
     * ColorUtils.colorToHex.
     */
    private EngineAdditionalMode createImageMode(int bgColor, String logo) {
        String colorString = ColorUtils.colorToHex(bgColor);
        EngineAdditionalMode additionalMode = new EngineAdditionalMode();
        additionalMode.bgColor = colorString;
        additionalMode.bgType = IconType.image.type;
        additionalMode.logo = logo;
        String title = websiteNameView.getContent();
        if (title.length() > 2) title = title.substring(0, 2);
        additionalMode.bgText = title;
        return additionalMode;
    }

    /**
     * A colour icon has no image, so logo is the empty string, and both the label and the
     * background come from the solid controller.
     */
    public EngineAdditionalMode buildColorMode() {
        String text = iconController.getSolidController().getContent();
        int color = iconController.getSolidController().getBackgroundColor();
        String colorHex = ColorUtils.colorToHex(color);
        EngineAdditionalMode mode = new EngineAdditionalMode();
        mode.bgColor = colorHex;
        mode.bgText = text;
        mode.bgType = IconType.color.type;
        mode.logo = "";
        return mode;
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        setSubtitleAndTitleRes(R.string.engine_additional, R.string.complete);
        gifImageView = findViewById(R.id.gif_iv);
        setMoveTopView(findViewById(R.id.move_top_view));
        // A non-empty edit key means an existing entry is being edited. It is looked up by uuid
        // and its values are written back into the form.
        editKey = getIntent().getStringExtra("SEARCH_ENGINE_EDIT_ENTER_KEY");
        if (TextUtils.isEmpty(editKey)) {

        } else {
            EngineAdditionalMode mode = EngineAdditionalModeManager.getInstance().findFirstByUuid(editKey);
            applyMode(mode);
        }
    }

    /**
     * A lookup that found nothing leaves the form untouched. A colour entry selects tab 1 and
     * restores the solid controller's colour. Any other type selects tab 0 and re-cuts the saved
     * logo on the online controller with the saved background.
     */
    private void applyMode(EngineAdditionalMode mode) {
        if (mode == null) return;
        websiteView.setTextWithDelay(mode.target, false);
        websiteNameView.setTextWithDelay(mode.name, true);
        iconController.getSolidController().setContent(mode.bgText);
        iconController.searchIcons(mode.target);
        if (IconType.color.type.equals(mode.bgType)) {
            iconController.selectTab(1);
            iconController.getSolidController().onShowPage(ColorUtils.parseColor(mode.bgColor));
        } else {
            iconController.selectTab(0);
            iconController.getOnlineController().cutIcon(mode.logo, ColorUtils.parseColor(mode.bgColor));
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The GIF is loaded from the app's assets with corners rounded to dp_8. gifImageView must
        // already have been found by initLayoutViews.
        int radius = getResources().getDimensionPixelSize(R.dimen.dp_8);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius));
        Glide.with(this).asGif().apply(options).load("file:///android_asset/engine_addition.gif").into(gifImageView);
    }

    /**
     * Only the solid tab saves immediately. The image tabs first hand their bitmap, the selected
     * one online or the local thumbnail, to uploadBitmap.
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
        return R.layout.search_engine_additional_activity;
    }
}
