/*
 * Loads pages of menu icons from the server's get-icons endpoint, filtered by source, by type or
 * by keyword, and hands each page to a MenuDataView. For page 0 of a source or type load, the
 * icons cached in MenuItemDataService under that string are shown first, and the network result
 * follows through SearchCallBack. The callback writes a first page back to that cache when it was
 * given a source string, renames built-in entries from string resources, and forwards the server's
 * paging values to the view.
 */
package com.renvivik.mobile.mvp.presenter.home.add;

import android.text.TextUtils;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.type.MenuItemData;
import com.renvivik.mobile.mvp.model.browser.home.MenuItemContainerMode;
import com.renvivik.mobile.network.JsonCallBack;

import settings.AppSettings;

import app.image.ResourceUtils;

import app.web.HttpHelper;

import menu.service.MenuItemDataService;

import mvp.view.MenuDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 菜单数据相关
 */
public class MenuDataManager {

    /**
     * Created on the first getInstance call and then shared by every caller, including
     * MenuDataPresenter.
     */
    private static MenuDataManager instance = null;

    /**
     * Page 0 is the only page that shows cached icons first, and the only page whose result may be
     * written back to the cache.
     */
    private static final int FIRST_PAGE = 0;

    public static MenuDataManager getInstance() {
        if (instance == null) {
            instance = new MenuDataManager();
        }
        return instance;
    }

    // 通过条件加载图标
    public void loadIconsBySource(int page, String source, MenuDataView callback) {
        boolean isFirstPage = page == FIRST_PAGE;
        if (isFirstPage) {
            if (callback != null) {
                // Cached icons go out with totalPages Integer.MAX_VALUE and nextPage 1, so the
                // view has no page limit until the server's real totals arrive in
                // SearchCallBack.onData.
                callback.showMenuItems(Integer.MAX_VALUE, 1, MenuItemDataService.getInstance().queryBySearchKeyWord(source), isFirstPage);
            }
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("source", source);
        params.put("lang", AppSettings.getInstance().getLocale().toLanguageTag());
        String url = BuildConfig.API_HOST + "/get-icons";
        // Tagged with the URL followed by the source, so each source string gets its own tag:
        // source "abc" gives the tag of the URL with "abc" appended.
        HttpHelper.getTagged(url, url + source, params, new SearchCallBack(source, page, callback));
    }

    // 通过类型加载图标
    public void loadIconsByType(int page, String type, MenuDataView callback) {
        boolean isFirstPage = page == FIRST_PAGE;
        if (isFirstPage) {
            if (callback != null) {
                // The type string serves as the cache key here, which matches the key onData
                // writes, because the type is passed on as the callback's source.
                callback.showMenuItems(Integer.MAX_VALUE, 1, MenuItemDataService.getInstance().queryBySearchKeyWord(type), isFirstPage);
            }
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("type", type);
        params.put("lang", AppSettings.getInstance().getLocale().toLanguageTag());
        String url = BuildConfig.API_HOST + "/get-icons";
        // Tagged by the URL alone, as a keyword search is, so a new type or keyword supersedes the
        // request still in flight.
        HttpHelper.get(url, params, new SearchCallBack(type, page, callback));
    }

    // 关键词搜索图标
    public void searchIcons(int page, String keyword, MenuDataView callback) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("type", "search");
        params.put("keyword", keyword);
        params.put("lang", AppSettings.getInstance().getLocale().toLanguageTag());
        String url = BuildConfig.API_HOST + "/get-icons";
        // Unlike the other two loads, nothing is read from the cache first, and the two-argument
        // callback leaves source null, so keyword results are never written to the cache.
        HttpHelper.get(url, params, new SearchCallBack(page, callback));
    }

    // 搜索结果默认处理
    public class SearchCallBack extends JsonCallBack<MenuItemContainerMode> {

        private MenuDataView callback;
        private boolean isFirstPage;
        private int page;
        private String source;

        /**
         * Leaves source null, which turns off the cache write in onData.
         */
        public SearchCallBack(int page, MenuDataView callback) {
            this.isFirstPage = page == FIRST_PAGE;
            this.callback = callback;
            this.page = page;
        }

        public SearchCallBack(String source, int page, MenuDataView callback) {
            this.source = source;
            this.isFirstPage = page == FIRST_PAGE;
            this.page = page;
            this.callback = callback;
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
        }

        @Override
        public void onData(MenuItemContainerMode result, Integer errorCode) {
            // The cache for a key is replaced only by a first page. Later pages for the same
            // source are shown but not stored.
            if (isFirstPage && !TextUtils.isEmpty(source)) {
                MenuItemDataService.getInstance().replaceBySearchKeyWord(result.icons, source);
            }
            // The empty-list substitute is used only by the renaming loop. The view receives
            // result.icons as the server sent it.
            List<MenuItemData> icons = result.icons;
            if (icons == null) {
                icons = new ArrayList<>();
            }
            for (MenuItemData data : icons) {
                switch (data.url) {
                    case "infinity://weather":
                        data.name = ResourceUtils.getString(R.string.weather);
                        break;
                    case "infinity://settings":
                        data.name = ResourceUtils.getString(R.string.setting);
                        break;
                    case "infinity://history":
                        data.name = ResourceUtils.getString(R.string.history);
                        break;
                    case "infinity://wallpaper":
                        data.name = ResourceUtils.getString(R.string.wallpaper);
                        break;
                    case "infinity://bookmarks":
                        data.name = ResourceUtils.getString(R.string.bookmark);
                        break;
                    case "infinity://notes":
                        data.name = ResourceUtils.getString(R.string.note);
                        break;
                    case "infinity://todos":
                        data.name = ResourceUtils.getString(R.string.todo_title);
                        break;
                }
            }
            if (callback != null) {
                // Unlike the cached page shown earlier, this passes the server's own totalPages
                // and nextPage.
                callback.showMenuItems(result.totalPages, result.nextPage, result.icons, isFirstPage);
            }
        }
    }

}
