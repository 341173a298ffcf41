/*
 * Starts the upload step of a backup for search engines, menu sites and the wallpaper, then hands
 * off to abstract backUp methods that subclasses implement. Each start method gathers the image
 * paths that still point at files on the device. If there are any, it builds one upload callback
 * holding those paths, the auto mode and the backup name, and queues each file on a single
 * UpLoadQiNPresenter. Otherwise it calls the matching backUp method at once. Engine and menu work
 * runs on a new plain thread, while the wallpaper step runs on the caller's thread.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.backup;

import android.text.TextUtils;

import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.paper.WallPaperMode;
import com.renvivik.mobile.mvp.model.user.sync.backup.BackUpAutoMode;
import com.renvivik.mobile.network.upload.UpLoadQiNPresenter;
import com.renvivik.mobile.widget.broswer.custom.IconType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.backup.BackUpAutoModeCallback;
import app.backup.BackupPresenterHelper;
import app.backup.BackupView;
import app.backup.upload.EngineBackupUploadCallback;
import app.backup.upload.MenuBackupUploadCallback;
import app.backup.upload.WallPaperUploadCallback;
import engine.custom.CustomEngineManager;
import app.menu.MenuDataManager;
import search.EngineAdditionalModeManager;
import app.wallpaper.WallPaperManager;

/**
 * 备份基础类
 */
public abstract class BackUpBasePresenter extends BaseLifecycleObserver<BackupView> implements BackUpAutoModeCallback {

    public BackUpBasePresenter(BackupView lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Implements the BackUpAutoModeCallback hook that BackUpTokenCallback fires with the server's
     * list; this presenter is passed along with the modes.
     */
    @Override
    public void onAutoModesLoaded(List<BackUpAutoMode> modes) {
        BackupPresenterHelper.attach(this, modes);
    }

    /**
     * Called directly by uploadEngineImages when no engine logo needs uploading; the subclass does
     * the actual engine backup.
     */
    public abstract void backUpEngine(BackUpAutoMode autoMode, String backupName);

    /**
     * Called directly by uploadMenuImages when no menu background image needs uploading.
     */
    public abstract void backUpSite(BackUpAutoMode autoMode, String backupName);

    /**
     * Called directly by startWallpaperBackUp when the current wallpaper is not a local file.
     */
    public abstract void backUpOthers(BackUpAutoMode autoMode, String backupName);

    /**
     * A path counts as local only when it is non-empty, does not begin with "http" (which also
     * covers "https") and names an existing file. For example, a path beginning "https" returns
     * false without touching the disk, and "/sdcard/a.png" is true only if that file exists.
     */
    public boolean isLocalFile(String path) {
        return !TextUtils.isEmpty(path)
                && !path.startsWith("https")
                && !path.startsWith("http")
                && new File(path).exists();
    }

    /**
     * 备份搜索引擎数据
     */
    public void startEngineBackUp(BackUpAutoMode autoMode, String backupName) {
        // The database reads and the upload setup run off the caller's thread; the thread is not
        // kept, so nothing here can wait on it or cancel it.
        new Thread(() -> {
            uploadEngineImages(autoMode, backupName);
        }).start();
    }

    private void uploadEngineImages(BackUpAutoMode autoMode, String backupName) {
        List<EngineCustomMode> list = CustomEngineManager.getInstance().queryAll();
        List<EngineAdditionalMode> listAdd = EngineAdditionalModeManager.getInstance().queryAll();
        List<String> customImgs = new ArrayList<>();
        List<String> additionalImgs = new ArrayList<>();
        // Only entries whose background type equals the image type and whose logo is a local file
        // are collected; null entries are skipped.
        for (EngineCustomMode mode : list) {
            if (mode != null && isLocalFile(mode.logo)
                    && IconType.image.type.equals(mode.bgType)) {
                customImgs.add(mode.logo);
            }
        }

        for (EngineAdditionalMode addMode : listAdd) {
            if (addMode != null && isLocalFile(addMode.logo)
                    && IconType.image.type.equals(addMode.bgType)) {
                additionalImgs.add(addMode.logo);
            }
        }

        // One callback object is shared by every upload in both lists, and backUpEngine is not
        // called from this branch.
        if (customImgs.size() > 0 || additionalImgs.size() > 0) {

            EngineBackupUploadCallback uploadCallback = new EngineBackupUploadCallback(this, customImgs, additionalImgs,
                    autoMode, backupName);

            UpLoadQiNPresenter upLoadQiNPresenter =
                    new UpLoadQiNPresenter(uploadCallback);
            for (String icon : customImgs) {
                upLoadQiNPresenter.uploadCustomSearchEngineImage(icon);
            }

            for (String icon : additionalImgs) {
                upLoadQiNPresenter.uploadSearchEngineAddImage(icon);
            }
        } else {
            // Nothing local to upload, so the engine backup goes ahead straight away on this
            // background thread.
            backUpEngine(autoMode, backupName);
        }
    }

    /**
     * 备份菜单数据
     */
    public void startMenuBackUp(BackUpAutoMode autoMode, String backupName) {
        new Thread(() -> {
            uploadMenuImages(autoMode, backupName);
        }).start();
    }

    private void uploadMenuImages(BackUpAutoMode autoMode, String backupName) {
        List<MenuData> menuData = MenuDataManager.getInstance().queryAll();
        List<MenuData> iconMenuData = new ArrayList<>();
        // Same rule as for engines: a non-null entry with a local bgImage and the image background
        // type.
        for (MenuData menu : menuData) {
            if (menu != null && isLocalFile(menu.bgImage)
                    && menu.bgType.equals(IconType.image.type)) {
                iconMenuData.add(menu);
            }
        }
        // The callback gets the whole MenuData entries, not just the paths, while each upload is
        // given only the bgImage path.
        if (iconMenuData.size() > 0) {
            MenuBackupUploadCallback uploadCallback = new MenuBackupUploadCallback(this, iconMenuData,
                    autoMode, backupName);
            UpLoadQiNPresenter upLoadQiNPresenter = new UpLoadQiNPresenter(uploadCallback);
            for (MenuData icon : iconMenuData) {
                upLoadQiNPresenter.uploadCustomIcon(icon.bgImage);
            }
        } else {
            backUpSite(autoMode, backupName);
        }
    }

    /**
     * 备份壁纸信息
     */
    public void startWallpaperBackUp(BackUpAutoMode autoMode, String backupName) {
        // Unlike the other two start methods, this runs on the calling thread, and only the
        // current wallpaper's rawUrl is checked.
        WallPaperMode wallPaperMode = WallPaperManager.getInstance().getCurrentMode();
        if (wallPaperMode != null && isLocalFile(wallPaperMode.rawUrl)) {
            WallPaperUploadCallback uploadCallback = new WallPaperUploadCallback(this,
                    autoMode, backupName);
            UpLoadQiNPresenter upLoadQiNPresenter = new UpLoadQiNPresenter(uploadCallback);
            upLoadQiNPresenter.uploadLocalWallpaper(wallPaperMode.rawUrl);
        } else {
            backUpOthers(autoMode, backupName);
        }
    }
}
