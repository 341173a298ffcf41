/*
 * Keeps the current search engine and the remote list of default engines in step with local
 * storage. The current engine is kept as fastjson text in preferences and falls back to a region
 * preset. Each save posts the engine on the EventBus from the main thread and may schedule a
 * backup. fetchRemoteEngineList pulls the list with a stored version, saves the visible entries,
 * pushes them to registered callbacks and merges type, name and logo changes into local engines.
 * register stores a callback per owner object, replays the cached list, and refetches when the
 * cache is empty or stale.
 */
package com.renvivik.mobile.mvp.presenter.browser;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renvivik.mobile.BuildConfig;
import com.alibaba.fastjson.JSON;
import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.db.engine.SearchTypeBean;
import com.renvivik.mobile.db.engine.adefault.EngineDefaultMode;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.mvp.model.browser.search.engine.SearchContainerMode;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.mobile.network.JsonCallBack;

import engine2.EngineModeCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import defaultengine.DefaultEngineDaoManager;
import device.AppInfo;
import preset.PresetEngines;
import settings.AppSettings;
import storage.prefs.SimplePrefs;
import app.web.HttpHelper;

public class SearchEngineManager {
    /** 版本信息 sp key*/
    private static final String SP_VERSION_KEY = "VERSION_SEARCH_ENGINE_SP_KEY";

    /**
     * Set to true once initDefaultEngines has run, so initIfNeeded resets the engines only on
     * first use.
     */
    private static final String IS_INIT_KEY = "VERSION_SEARCH_ENGINE_IS_INIT";
    /** 当前的搜索引擎key*/
    private static final String CURRENT_ENGINE_PREFIX = "ENGINE_CURRENT_";
    /**
     * One hour: 1 × 60 × 60 × 1000 = 3,600,000 ms. register refetches only once the last load is
     * at least this old and an update was requested.
     */
    private static final long CACHE_DURATION_MS = 1 * 60 * 60 * 1000L;
    /**
     * Written after both a successful and a failed fetch, so a failure also starts a new one-hour
     * wait.
     */
    public static final String LOAD_TIME_KEY = "VERSION_SEARCH_ENGINE_LOAD_TIME_KEY";

    /**
     * Static callbacks keyed by their owner object and shared by all instances. register keeps the
     * first callback for a key, and unregister removes it.
     */
    private static final HashMap<Object, EngineModeCallback> engineCallbacks = new HashMap<>();

    private static SearchEngineManager instance;

    /**
     * Replaces the saved current engine. The EventBus post is moved to the main looper, so
     * subscribers get it on the main thread whatever thread called this.
     */
    private void saveCurrentEngine(EngineAllMode mode, boolean needBackup) {
        SimplePrefs.getInstance().putString(CURRENT_ENGINE_PREFIX, JSON.toJSONString(mode));
        if (needBackup) {
            // 更新记数并开启自动备份
            BackUpAutoPresenter.getInstance().scheduleBackUp(SyncKeys.SEARCHER.getValue());
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> SearchEngineManager.postEngineChanged(mode));
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SearchEngineManager getInstance() {
        if (instance == null) {
            instance = new SearchEngineManager();
        }
        return instance;
    }

    private static void postEngineChanged(EngineAllMode allMode) {
        EventBus.getDefault().post(allMode);
    }

    /**
     * Iterates over a copy, so a register or unregister made while emitting cannot disturb the
     * loop. Null callbacks are skipped.
     */
    private static void emitCallbacks(ObservableEmitter emitter) throws Throwable {
        HashMap<Object, EngineModeCallback> copyMap = new HashMap<>();
        copyMap.putAll(engineCallbacks);
        for (Object key : copyMap.keySet()) {
            EngineModeCallback callback = copyMap.get(key);
            if (callback != null) {
                emitter.onNext(callback);
            }
        }
    }

    private static void dispatchToCallback(List defModes, EngineModeCallback callback) throws Throwable {
        callback.onModesLoaded(defModes);
    }

    /**
     * 将远程默认引擎的类型、名称和logo同步到本地引擎
     */
    public void mergeDefaultEngines(List<EngineDefaultMode> defEngines) {
        List<EngineAllMode> all = EngineAllDaoManager.getInstance().queryAll();
        for (EngineAllMode allMode : all) {
            for (EngineDefaultMode defMode : defEngines) {
                String localName = allMode.name != null ? allMode.name : "";
                // Despite its name, this holds the local logo, with null read as empty.
                String remoteName = allMode.logo != null ? allMode.logo : "";
                if (defMode.seId.equals(allMode.uuid)) {
                    boolean isSameType;
                    if (allMode.types == null || allMode.types.size() != defMode.types.size()) {
                        isSameType = false;
                    } else {
                        isSameType = true;
                    }
                    if (isSameType) {
                        for (int i = 0; i < allMode.types.size(); i++) {
                            SearchTypeBean mode = allMode.types.get(i);
                            isSameType = mode.equals(defMode.types.get(i));
                            if (!isSameType) {
                                break;
                            }
                        }
                    }
                    boolean isSameName = localName.equals(defMode.name);
                    boolean isSameLogo = remoteName.equals(defMode.logo);
                    boolean needChange = false;
                    if (!isSameType || !isSameName || !isSameLogo) {
                        needChange = true;
                    }
                    if (needChange) {
                        // 保存新的url 在对应位置
                        allMode.types = defMode.types;
                        allMode.name = defMode.name;
                        allMode.logo = defMode.logo;
                        // 需要更新
                        EngineAllDaoManager.getInstance().update(allMode);
                        EngineAllMode current = getCurrentEngine();
                        if (defMode.seId.equals(current.uuid)) {
                            saveCurrentEngine(allMode, false);
                        }
                        // Stops at the first matching change for this engine. Without a change,
                        // the inner loop keeps scanning the remaining remote entries.
                        break;
                    }
                }
            }
        }
        // 重新发布一次
        EventBus.getDefault().post(EngineAllDaoManager.getInstance().queryAll());
    }

    /**
     * 更改默认使用的搜索引擎, 保存 DefaultEngine 中的 url
     */
    public void selectEngine(EngineAllMode mode, boolean needBackup) {
        // A null engine is ignored and the current engine is left unchanged.
        if (mode == null) {
            return;
        }
        EngineDefaultMode defMode = DefaultEngineDaoManager.getInstance().findByUuid(mode.uuid);
        if (defMode != null) {
            // When a remote default exists for this uuid, the engine built from the remote fields
            // becomes current, not the passed-in object.
            EngineAllMode insert = EngineAllDaoManager.getInstance()
                    .createDefault(defMode.desc, defMode.name, defMode.logo, defMode.seId, defMode.types);
            EngineAllMode engineAllMode = insert;
            saveCurrentEngine(engineAllMode, needBackup);
        } else {
            saveCurrentEngine(mode, needBackup);
        }
    }

    /**
     * 获取当前的搜索引擎
     */
    public EngineAllMode getCurrentEngine() {
        // Presets are loaded first because the fallback below reads them.
        PresetEngines.ensureLoaded();
        EngineAllMode defEngine;
        if (AppSettings.getInstance().isChinaRegion()) {
            defEngine = PresetEngines.baiduEngine();
        } else {
            defEngine = PresetEngines.googleEngine();
        }
        // Until an engine has been saved, the region preset serialized here is what gets parsed
        // back. Each call parses a new object, so changes to the result are not kept unless it is
        // saved.
        String defJson = JSON.toJSONString(defEngine);
        String json = SimplePrefs.getInstance().getString(CURRENT_ENGINE_PREFIX, defJson);
        return JSON.parseObject(json, EngineAllMode.class);
    }

    /**
     * 取当前搜索用的url
     */
    public String getSearchUrl() {
        EngineAllMode currentMode = getCurrentEngine();
        String url = null;
        // Only the first type's url is used. An engine without types, or with an empty first url,
        // falls through to the region default.
        if (currentMode.types != null && currentMode.types.size() > 0) {
            SearchTypeBean bean = currentMode.types.get(0);
            url = bean.url;
        }
        if (TextUtils.isEmpty(url)) {
            // 没有本地引擎列表, 默认
            if (AppSettings.getInstance().isChinaRegion()) {
                // Built-in query template for the region's engine; %s marks where the query goes.
                url = "https://m.baidu.com/s?ie=utf-8&wd=%s";
            } else {
                // 国际
                url = "https://www.google.com/search?q=%s";
            }
        }
        return url;
    }

    public void initIfNeeded() {
        // On first use the flag is false, so forceReset is true. After initDefaultEngines stores
        // the flag, later calls do nothing.
        boolean isInit = SimplePrefs.getInstance().getBoolean(IS_INIT_KEY, false);
        initDefaultEngines(!isInit);
    }

    /**
     * 默认不会重置
     */
    public void initDefaultEngines(boolean forceReset) {
        if (!forceReset) {
            return;
        }
        // Seeds local storage with the region's preset engine followed by the general default
        // preset.
        List<EngineAllMode> defaultEngines = new ArrayList<>();
        if (AppSettings.getInstance().isChinaRegion()) {
            // 中国内地, 默认百度
            defaultEngines.add(PresetEngines.baiduEngine());
        } else {
            // 国际或者国内通用, 默认谷歌
            defaultEngines.add(PresetEngines.googleEngine());
        }
        defaultEngines.add(PresetEngines.defaultEngine());
        EngineAllDaoManager.getInstance().save(defaultEngines, true);
        // 保存已经完成的记录
        SimplePrefs.getInstance().putBoolean(IS_INIT_KEY, true);
        // The region preset becomes current, with a backup scheduled, before the remote list is
        // fetched.
        if (AppSettings.getInstance().isChinaRegion()) {
            saveCurrentEngine(PresetEngines.baiduEngine(), true);
        }
        else {
            saveCurrentEngine(PresetEngines.googleEngine(), true);
        }
        resetVersionAndFetch();
    }

    /**
     * 清空版本号, 重新加载远程数据
     */
    public void resetVersionAndFetch() {
        // An empty version is skipped when building the request, so the next fetch is sent without
        // a version.
        SimplePrefs.getInstance().putString(SP_VERSION_KEY, "");
        fetchRemoteEngineList();
    }

    /**
     * 从网络加载搜索引擎数据, 与本地 url 不一致的数据必须更新
     */
    public void fetchRemoteEngineList() {
        HashMap<String, String> params = new HashMap<>();
        // The request carries the app locale's language tag, platform, app version and fixed
        // flags. A version is added only when one is stored.
        String lang = AppSettings.getInstance().getLocaleConfig(BaseApplication.getAppContext()).locale.toLanguageTag();
        params.put("lang", lang);
        params.put("platform", "app");
        String versionName = AppInfo.getVersionName(BaseApplication.getAppContext());
        params.put("platformVersion", versionName);
        params.put("edition", "pro");
        params.put("maybe360", "false");
        String version = SimplePrefs.getInstance().getString(SP_VERSION_KEY, null);
        if (!TextUtils.isEmpty(version)) {
            params.put("version", version);
        }
        HttpHelper.get(BuildConfig.API_HOST + "/v2/search/list", params, new JsonCallBack<SearchContainerMode>() {
            @Override
            public void onFailure(String error) {
                // A failure still records the load time, so register waits another hour before
                // refetching when needUpdate is set.
                super.onFailure(error);
                // 保存最新请求时间
                SimplePrefs.getInstance().putLong(LOAD_TIME_KEY, System.currentTimeMillis());
            }

            @Override
            public void onData(SearchContainerMode data, Integer code) {
                // A reply without data records neither a version nor a load time.
                if (data != null && data.data != null) {
                    // 过滤不符合的条件
                    List<EngineDefaultMode> otherList = new ArrayList<>();
                    // Entries flagged hide are dropped before anything is saved or sent.
                    for (EngineDefaultMode mode : data.data) {
                        if (!mode.hide) {
                            otherList.add(mode);
                        }
                    }
                    // 保存数据
                    DefaultEngineDaoManager.getInstance().saveAll(otherList);
                    // Callbacks get the list before the local engines are merged. The new version
                    // is stored only after all of these steps.
                    notifyEngineListChanged(otherList);
                    mergeDefaultEngines(otherList);
                    SimplePrefs.getInstance().putString(SP_VERSION_KEY, data.meta.value);
                    // 保存最新请求时间
                    SimplePrefs.getInstance().putLong(LOAD_TIME_KEY, System.currentTimeMillis());
                }
            }
        });
    }

    public void unregister(Object obj) {
        engineCallbacks.remove(obj);
    }

    public void register(Object obj, EngineModeCallback callback, boolean needUpdate) {
        // The callback is stored only when both owner and callback are non-null. An existing
        // callback for the same owner is kept, not replaced.
        if (callback != null && obj != null) {
            // 避免存储相同 的 presenter
            EngineModeCallback ec = engineCallbacks.get(obj);
            if(ec == null) {
                engineCallbacks.put(obj, callback);
            }
        }
        List<EngineDefaultMode> defEngines = DefaultEngineDaoManager.getInstance().queryAll();
        // 前一次更新时间
        long latestUpdateTime = SimplePrefs.getInstance().getLong(LOAD_TIME_KEY, 0);
        long duration = System.currentTimeMillis() - latestUpdateTime;
        if (defEngines.size() > 0) {
            // 回调更新
            notifyEngineListChanged(defEngines);
        }
        // An empty cache fetches regardless of needUpdate. For example, a load 30 minutes ago
        // gives 1,800,000 ms, which is below one hour, so no fetch happens even with needUpdate
        // set.
        if (defEngines.size() <= 0 || (duration >= CACHE_DURATION_MS && needUpdate)) {
            // 更新数据
            resetVersionAndFetch();
        }
    }

    public void notifyEngineListChanged(List<EngineDefaultMode> defEngines) {
        // The callback snapshot is taken on the IO scheduler and each callback runs on the main
        // thread with the same list.
        Observable.create(emitter -> emitCallbacks(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback -> dispatchToCallback(defEngines, (EngineModeCallback) callback));
    }
}
