/*
 * Coordinates the custom icon screen: three tabs for online icons, a solid color and a local
 * image, two address inputs, and a presenter that fetches suggestions. Tab indexes 0, 1 and 2 map
 * to the online, solid and local panels. onTabReselect shows one panel and reports
 * hasValidSelection to the listener. Typing in the website field goes through onTextReady to a
 * delayed run, which asks the presenter for suggestions using both fields. showLogoList and
 * showSiteTitle, the view callbacks given to the presenter, feed the online panel, the name field
 * and the solid panel.
 */
package com.renvivik.mobile.widget.broswer.custom.controller;

import app.keyboard.KeyboardUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvivik.mobile.BuildConfig;
import com.flyco.tablayout.CommonTabLayout;
import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.custom.IconSelectionListener;
import com.renvivik.mobile.widget.broswer.custom.mode.IconMode;
import com.renvivik.mobile.widget.broswer.custom.mvp.CustomOnLinePresenter;
import com.renvivik.mobile.widget.broswer.custom.mvp.CustomOnLineView;
import com.renvivik.mobile.widget.input.CustomInputView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import search.text.TextReadyListener;

import app.image.ResourceUtils;

import app.editor.ColorPickerHolder;
import app.editor.IconEditHolder;

import tab.TabEntity;

import site.SiteTitleMode;

import app.config.BrowserConstants;

public class CustomIconController implements OnTabSelectListener, TextReadyListener, LifecycleObserver, Runnable, CustomOnLineView {

    private IconSelectionListener listener;
    private Context context;

    private View onlineTab;
    private View solidTab;
    private View localTab;

    private CustomInputView websiteView;
    private CustomInputView websiteNameView;


    private CommonTabLayout tabLayout;

    /**
     * Main-thread handler that holds the delayed suggestion lookups; it is cleared in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private CustomOnLinePresenter presenter;

    private OnlineIconController onlineController;

    private ColorPickerHolder solidController;

    private IconEditHolder localController;

    public CustomIconController(View view, IconSelectionListener listener) {

        this.listener = listener;
        this.context = view.getContext();
        onlineTab = view.findViewById(R.id.custom_online);
        solidTab = view.findViewById(R.id.custom_solid);
        localTab = view.findViewById(R.id.custom_local);
        tabLayout = view.findViewById(R.id.tab_layout);
        websiteView = view.findViewById(R.id.website_view);
        websiteNameView = view.findViewById(R.id.website_name_view);

        // The three panel controllers must exist before the onTabReselect(0) call below, because
        // that call asks them whether a selection is valid.
        onlineController = new OnlineIconController(view, listener, tabLayout);
        solidController = new ColorPickerHolder(view);
        localController = new IconEditHolder(view, listener);

        presenter = new CustomOnLinePresenter(this);
        //======构建tab========
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity(ResourceUtils.getString(R.string.custom_title_unline)));
        tabList.add(new TabEntity(ResourceUtils.getString(R.string.custom_title_solid)));
        tabList.add(new TabEntity(ResourceUtils.getString(R.string.custom_title_local)));
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setTabData(tabList);
        tabLayout.setCurrentTab(0);
        // Applies the panel visibility for tab 0 and sends the first selection state to the
        // listener.
        onTabReselect(0);
        //=======输入框监听========
        websiteView.setTextWatcher(this);
        // Editing the name only cancels pending title requests; the new text itself is not used
        // here.
        websiteNameView.setTextWatcher(content -> {
            cancelIconTitleRequest(content);
        });
    }

    private static void cancelIconTitleRequest(String content) {
        // Cancels every OkGo request tagged with the title endpoint URL built from the API host.
        OkGo.getInstance().cancelTag(BuildConfig.API_HOST + "/v2/icon/title");
    }

    public void selectTab(int index) {
        tabLayout.setCurrentTab(index);
        // Setting the tab in code is followed by an explicit onTabSelect call so the panels and the
        // listener are updated.
        onTabSelect(index);
    }

    @Override
    public void onTabSelect(int index) {
        // Both selection callbacks lead to onTabReselect, which shows the panel for the given
        // index.
        onTabReselect(index);
    }

    public boolean hasValidSelection() {
        // Each tab judges validity through its own controller; an index outside 0 to 2 counts as
        // invalid.
        switch (tabLayout.getCurrentTab()) {
            case 0 -> {
                return onlineController.hasSelectedCutBitmap();
            }
            case 1 -> {
                return solidController.isValid();
            }
            case 2 -> {
                return localController.hasThumbnail();
            }
            default -> {
                return false;
            }
        }
    }

    /**
     * Asks the presenter for logos matching the keyword.
     */
    public void searchIcons(String keyword){
        if(presenter!=null){
            presenter.loadLogoList(keyword);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    public IconEditHolder getLocalController() {
        return localController;
    }

    @Override
    public void onTabReselect(int position) {
        onlineTab.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        solidTab.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        localTab.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        // Every panel switch reports validity again, because each tab has its own idea of a valid
        // icon.
        if (listener != null) {
            listener.onSelectionChanged(hasValidSelection());
        }
        // The keyboard is hidden after switching to the online or local tab, but left alone for
        // the solid tab.
        if (position != 1) {
            KeyboardUtils.hideKeyboardDelayed(onlineTab);
        }
    }

    public View getLocalTab() {
        return localTab;
    }

    @Override
    public void showLogoList(List<IconMode> list) {
        // Logo results go to the online panel, which also puts its pending icon back into the
        // list.
        onlineController.showIcons(list);
    }

    public View getOnlineTab() {
        return onlineTab;
    }

    public OnlineIconController getOnlineController() {
        return onlineController;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner source) {
        // Removes pending suggestion runs so none fires after the owner is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    public ColorPickerHolder getSolidController() {
        return solidController;
    }

    public View getSolidTab() {
        return solidTab;
    }

    public String resolveWebsiteUrl() {
        String content = websiteView.getContent();
        // A preset site entry that equals the text exactly is returned unchanged.
        for (String webSite : BrowserConstants.PRESET_SITES) {
            if(webSite.equals(content)){
                return webSite;
            }
        }
        if (!content.startsWith("https") && !content.startsWith("http")) {
            if (content.startsWith("://")) {
                content = content.replace("://", "");
            }
            if (content.startsWith(":/")) {
                content = content.replace(":/", "");
            }
            if (content.startsWith(":")) {
                content = content.replace(":", "");
            }
            return "https://" + content;
        }
        return content;
    }


    @Override
    public void run() {
        // Runs on the main thread after the delay and sends the current address and name text to
        // the presenter.
        presenter.loadSuggestions(websiteView.getContent(), websiteNameView.getContent());
    }

    @Override
    public void showSiteTitle(SiteTitleMode siteTitleMode) {
        // Fills the name field with the fetched title and passes the same title to the solid color
        // panel.
        websiteNameView.setTextWithDelay(siteTitleMode.title, true);
        solidController.setContent(siteTitleMode.title);
    }

    public CustomInputView getWebsiteView() {
        return websiteView;
    }

    @Override
    public void onTextReady(String content) {
        // Shows the spinner at once, but only over an empty grid, and schedules run 100 ms later.
        onlineController.showLoading();
        handler.postDelayed(this, 100);
    }

    /**
     * These checks read the tab layout's index: 0 is online, 1 is solid, 2 is local.
     */
    public boolean isLocalTabSelected() {
        return tabLayout.getCurrentTab() == 2;
    }

    public boolean isOnlineTabSelected() {
        return tabLayout.getCurrentTab() == 0;
    }

    public boolean isSolidTabSelected() {
        return tabLayout.getCurrentTab() == 1;
    }

}
