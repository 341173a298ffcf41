/*
 * Downloads a user's synced data from the server and hands each part to a SyncCallback. A download
 * first cancels requests tagged with the previous url list, then runs a DownloadUrlTask once a
 * valid token is available. That task's callback calls back into the fetch methods here, one per
 * file key. Each fetch adds a timestamp to its url, parses the body and passes the result to the
 * matching callback method. Settings JSON is written to the settings file on a new thread, which
 * then calls onComplete; downModes is static and shared with DownloadUrlCallback.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.down;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.db.setting.SettingMode;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.mvp.model.user.sync.down.DownMode;
import com.renvivik.mobile.mvp.model.user.sync.down.DownNote;
import com.renvivik.mobile.mvp.model.user.sync.down.DownToDo;
import com.renvivik.mobile.mvp.model.user.sync.down.DownWallPaperMode;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;
import com.renvivik.mobile.mvp.model.user.sync.down.menu.DownMenu;
import com.renvivik.mobile.mvp.model.user.sync.down.menu.DownMenuData;
import com.renvivik.mobile.mvp.model.user.sync.down.search.DownSearchEngine;
import com.renvivik.mobile.mvp.model.user.sync.down.search.DownSearchEngineContainer;
import com.renvivik.mobile.mvp.presenter.user.info.UserTokenManager;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import app.image.Logger2;
import app.storage.FileUtils;
import app.storage.PathUtils;
import app.sync.SyncCallback;
import app.web.HttpHelper;

public class SyncDownPresenter {
    private static SyncDownPresenter instance;
    /**
     * Holds the last url list received; DownloadUrlCallback replaces it on each response with
     * data, and cancelAll reads it.
     */
    public static List<DownMode> downModes = new ArrayList<>();
    /**
     * Bound to the main looper so that failures posted through it reach the callback on the UI
     * thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SyncDownPresenter getInstance() {
        if (instance == null)
            instance = new SyncDownPresenter();
        return instance;
    }

    public void cancelAll() {
        if (downModes == null)
            return;
        // Each url of the previous list is used as an OkGo cancel tag; requests carrying other
        // tags are not affected.
        for (DownMode mode : downModes)
            OkGo.getInstance().cancelTag(mode.url);
    }

    // 请求下载链接
    public void requestDownloadUrl(final String id, final String type, String keys, SyncCallback callback) {
        // Cancelling first drops requests tagged with the previous urls before a new list is
        // requested for this callback.
        cancelAll();
        // The observer argument is null, so the task gets no progress observer.
        UserTokenManager.getInstance().runWithValidToken(new DownloadUrlTask(this, null, id, type, keys, callback));
    }

    // 重新下载
    public void downloadLatest(SyncCallback callback) {
        // Requests the newest cloud copy of every key returned by SyncKeys.getAutoKeys().
        downloadAutoKeys("latest", callback);
    }

    public void downloadAutoKeys(String id, SyncCallback callback) {
        requestDownloadUrl(id, "auto", SyncKeys.getAutoKeys(), callback);
    }

    // 下载 云端最新
    public void downloadLatestKeys(String keys, SyncCallback callback) {
        // Unlike downloadLatest, the keys string comes from the caller and is passed through
        // unchanged.
        requestDownloadUrl("latest", "auto", keys, callback);
    }

    // 下载 手动更新
    public void fetchManual(String url, SyncCallback callback) {
        // One JSON document holds every section, each keyed by its SyncKeys value; every section
        // present is parsed and delivered separately.
        HttpHelper.get(appendTimestamp(url), null, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null)
                    callback.onError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // With no callback there is nothing to deliver to, so parsing is skipped entirely.
                if (callback == null)
                    return;
                if (response == null) {
                    onError(response);
                    return;
                }
                // Any parse failure, including a body that is not a JSON object, is reported
                // through onError; callbacks already delivered before the failure still stand.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());

                    SettingMode settingMode = jsonObject.getObject(SyncKeys.MOBILE_SETTINGS.getValue(), SettingMode.class);
                    DownSearchEngineContainer searchEngine = jsonObject.getObject(SyncKeys.SEARCHER.getValue(), DownSearchEngineContainer.class);
                    DownWallPaperMode wallPaperMode = jsonObject.getObject(SyncKeys.MOBILE_WALLPAPER.getValue(), DownWallPaperMode.class);

                    DownMenu downMenu = jsonObject.getObject(SyncKeys.SITE.getValue(), DownMenu.class);
                    DownToDo downToDo = jsonObject.getObject(SyncKeys.TODO.getValue(), DownToDo.class);
                    DownNote downNote = jsonObject.getObject(SyncKeys.NOTE.getValue(), DownNote.class);

                    // A section that is absent, or whose list is null, produces no callback,
                    // whereas fetchToDo reports an empty list in that case.
                    if (downToDo != null) {
                        List<Todo> todoList = downToDo.todoList;
                        if (todoList != null)
                            callback.onTodo(todoList);
                    }

                    if (downNote != null) {
                        List<Note> list = downNote.list;
                        if (list != null)
                            callback.onNote(list);
                    }

                    if (wallPaperMode != null)
                        callback.onWallPaper(wallPaperMode);

                    if (settingMode != null)
                        callback.onSettingMode(settingMode);

                    if (searchEngine != null && searchEngine.searchEngine != null)
                        callback.onSearchEngine(searchEngine.searchEngine);

                    if (downMenu != null && downMenu.sites != null) {
                        List<DownMenuData> menuDataList = new ArrayList<>();
                        // The sites field is a list of groups, which are flattened in order, e.g.
                        // [[a,b],[c]] becomes [a,b,c].
                        for (List<DownMenuData> data : downMenu.sites) {
                            menuDataList.addAll(data);
                        }
                        callback.onMenu(menuDataList);
                    }

                    // The setting section is wrapped as {"setting": ...} to match the shape
                    // saveSettingsJson reads. Without a section an empty object is passed, so the
                    // old settings file is deleted, nothing is written, and onComplete still
                    // fires.
                    JSONObject setting = jsonObject.getJSONObject(SyncKeys.SETTING.getValue());
                    if (setting != null) {
                        JSONObject data = new JSONObject();
                        data.put("setting", setting);
                        saveSettingsAsync(data.toJSONString(), callback);
                    } else
                        saveSettingsAsync(new JSONObject().toString(), callback);
                } catch (Exception e) {
                    onError(response);
                }
            }
        });
    }

    public void fetchSettingMode(String url, SyncCallback callback) {
        HttpHelper.get(appendTimestamp(url), null, new DownCallBack<SettingMode>(callback) {
            @Override
            public void onData(SettingMode downMode) {
                callback.onSettingMode(downMode);
            }
        });
    }

    public void fetchWallPaper(String url, SyncCallback callback) {
        HttpHelper.get(appendTimestamp(url), null, new DownCallBack<DownWallPaperMode>(callback) {
            @Override
            public void onData(DownWallPaperMode downMode) {
                callback.onWallPaper(downMode);
            }
        });
    }

    public void fetchNote(String url, SyncCallback callback) {
        HttpHelper.get(appendTimestamp(url), null, new DownCallBack<DownNote>(callback) {
            @Override
            public void onData(DownNote downMode) {
                // Copying into a fresh list means a missing list is reported as an empty list
                // rather than null.
                List<Note> noteList = new ArrayList<>();
                List<Note> list = downMode.list;
                if (list != null) {
                    noteList.addAll(list);
                }
                callback.onNote(noteList);
            }
        });
    }

    public void fetchSearchEngine(String url, SyncCallback callback) {
        HttpHelper.get(appendTimestamp(url), null, new DownCallBack<DownSearchEngineContainer>(callback) {
            @Override
            public void onData(DownSearchEngineContainer downSearcher) {
                // A container without searchEngine yields no callback at all, so the caller gets
                // neither data nor an error.
                if (downSearcher.searchEngine != null) {
                    DownSearchEngine downSearchEngine = downSearcher.searchEngine;
                    callback.onSearchEngine(downSearchEngine);
                }
            }
        });
    }

    public void fetchSetting(String url, SyncCallback callback) {
        HttpHelper.get(appendTimestamp(url), null, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Posted to the main thread, so onError runs there whatever thread the error
                // arrives on.
                notifyFailureOnMain(callback);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is saved as is, so it must already have the {"setting": {"layout":
                // ...}} shape; fetchManual wraps its section first to get that shape.
                saveSettingsAsync(response.body(), callback);
            }
        });
    }

    public void fetchMenu(String url, SyncCallback callback) {
        HttpHelper.get(appendTimestamp(url), null, new DownCallBack<DownMenu>(callback) {
            @Override
            public void onData(DownMenu downMenu) {
                List<DownMenuData> menuDataList = new ArrayList<>();
                if (downMenu != null && downMenu.sites != null) {
                    for (List<DownMenuData> data : downMenu.sites) {
                        menuDataList.addAll(data);
                    }
                }
                // A missing menu or missing sites still yields an empty list, and a null callback
                // is skipped here.
                if (callback != null)
                    callback.onMenu(menuDataList);
            }
        });
    }

    public void fetchToDo(String url, SyncCallback callback) {
        HttpHelper.get(appendTimestamp(url), null, new DownCallBack<DownToDo>(callback) {
            @Override
            public void onData(DownToDo downToDo) {
                List<Todo> todoList = new ArrayList<>();
                List<Todo> list = downToDo.todoList;
                if (list != null) {
                    todoList.addAll(list);
                }
                callback.onTodo(todoList);
            }
        });
    }

    /**
     * Adds the current time in milliseconds so each fetch has a distinct url, e.g. "a/b.json"
     * becomes "a/b.json?timestampid=1700000000000". A url that already has a query, like "a?x=1",
     * gets "&timestampid=..." instead.
     */
    public String appendTimestamp(String url) {
        return url + (url.indexOf("?") != -1 ? "&" : "?") + "timestampid=" + System.currentTimeMillis();
    }

    public void notifyFailureOnMain(SyncCallback callback) {
        mainHandler.post(() -> SyncDownPresenter.this.notifyFailure(callback));
    }

    public void saveSettingsAsync(String json, SyncCallback callback) {
        // File writing runs on a new thread, so onComplete arrives on that thread and not on the
        // main thread.
        new Thread(() -> SyncDownPresenter.this.saveSettingsJson(json, callback)).start();
    }

    private static void notifyFailure(SyncCallback callback) {
        if (callback != null)
            callback.onError();
    }

    private static void saveSettingsJson(String json, SyncCallback callback) {
        try {
            // The old file is deleted before parsing, so a parse failure leaves no settings file
            // behind.
            FileUtils.deleteFile(PathUtils.getSettingFilePath());
            JSONObject jsonObject = JSONObject.parseObject(json);
            // Expects setting.layout with integer row and col. For example,
            // {"setting":{"layout":{"row":4,"col":5}}} stores 4 rows and 5 columns. A missing row
            // or col throws while unboxing, which skips the write.
            JSONObject jsonRect = jsonObject.getJSONObject("setting").getJSONObject("layout");
            int rowNumber = jsonRect.getInteger("row");
            int colNumber = jsonRect.getInteger("col");

            SyncConfig.getInstance().setRowCount(rowNumber);
            SyncConfig.getInstance().setColCount(colNumber);

            // The whole document, including the "setting" wrapper, is written to the settings
            // path.
            FileUtils.writeStringToFile(jsonObject.toJSONString(), PathUtils.getSettingFilePath());
        } catch (Exception e) {
        }
        Logger2.debug("web数据重新下载------检查完毕");
        // onComplete is called whether or not the save succeeded, since the catch above does not
        // return.
        if (callback != null)
            callback.onComplete();
    }
}
