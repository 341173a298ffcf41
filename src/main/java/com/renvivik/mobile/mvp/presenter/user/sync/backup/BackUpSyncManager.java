/*
 * Singleton that drives the server side of a backup. requestToken asks for the auto modes through
 * BackUpTokenTask. uploadFile posts a built backup file to the mode's host; on success it sends
 * the done notice through finishSync and notifyDone, which wrap a BackUpDoneTask in
 * UserTokenManager.runWithValidToken, then deletes the local file. Results reach the caller only
 * through the BackUpAutoModeCallback it supplies, which may be null.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.backup;

import android.text.TextUtils;

import com.renvivik.mobile.mvp.model.user.sync.backup.BackUpAutoMode;
import com.renvivik.mobile.mvp.model.user.sync.backup.BackUpUpdateMode;
import com.renvivik.mobile.mvp.presenter.user.info.UserTokenManager;
import com.renvivik.mobile.network.JsonCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.backup.BackUpAutoModeCallback;
import app.image.Logger2;
import app.storage.FileUtils;
import app.web.HttpHelper;

public class BackUpSyncManager {

    private static BackUpSyncManager instance = null;

    public static synchronized BackUpSyncManager getInstance() {
        if (instance == null) {
            instance = new BackUpSyncManager();
        }
        return instance;
    }

    /**
     * Static entry to the done notice; the success path of uploadFile goes through it.
     */
    public static void finishSync(BackUpSyncManager manager, BackUpAutoMode mode,
                                  String backupName, BackUpAutoModeCallback callback) {
        manager.notifyDone(mode, backupName, callback);
    }

    private void notifyDone(BackUpAutoMode mode, String backupName,
                            BackUpAutoModeCallback callback) {
        UserTokenManager.getInstance().runWithValidToken(
                new BackUpDoneTask(BackUpSyncManager.this, null, mode, backupName, callback));
    }

    /**
     * 请求Token
     */
    public void requestToken(String keys, String type, BackUpAutoModeCallback callback) {
        // Null or empty keys end the call with no request and no callback at all.
        if (TextUtils.isEmpty(keys)) {
            return;
        }
        UserTokenManager.getInstance().runWithValidToken(
                new BackUpTokenTask(BackUpSyncManager.this, null, type, keys, callback));
    }

    /**
     * 上传本地文件到服务器
     */
    public void uploadFile(BackUpAutoMode mode, File file, String backupName,
                           BackUpAutoModeCallback callback) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("key", mode.url);
        parameters.put("token", mode.token);
        HashMap<String, List<File>> fileMap = new HashMap<>();
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        fileMap.put("file", fileList);
        // Reads the whole file into memory just to log its contents before sending.
        Logger2.info("OkGo", "上传数据" + FileUtils.readFileToString(file.toString()));
        // The request tag is the host followed by the mode's token; no extra headers are passed.
        HttpHelper.postWithFiles(mode.host,
                mode.host + mode.token,
                parameters,
                null,
                fileMap,
                new JsonCallBack<BackUpUpdateMode>() {
                    @Override
                    public void onData(BackUpUpdateMode backupUpdateMode, Integer integer) {
                        // The done notice goes out first and then the local file is removed. On
                        // failure the file is kept and the callback hears onAutoModeRestored.
                        finishSync(BackUpSyncManager.this, mode, backupName, callback);
                        FileUtils.deleteFile(file.getAbsolutePath());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        if (callback != null) {
                            callback.onAutoModeRestored(mode, backupName);
                        }
                    }
                });
    }
}
