/*
 * Sets up the application. onCreate does the synchronous setup, registers the dialog manager for
 * activity lifecycle callbacks and starts the script migration in the background.
 * startInitialization runs initComponents on an io thread. When initComponents emits, the main
 * thread registers the network-state receiver and starts an update check. The migration moves each
 * script's inline content into a file and stores only the file path in its database row.
 */
package com.renvivik.mobile;

import android.content.Context;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.lzy.okgo.OkGo;
import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.db.script.mode.ScriptMode;
import com.renvivik.mobile.dialog.update.UpdateApkDownManager;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncSocketManager;
import com.renvivik.mobile.network.down.DownloadManager;
import com.renvivik.mobile.receiver.NetStateChangeReceiver;
import com.renvivik.mobile.utils.url.UrlHelper;
import com.renvivik.umemg.UmengSetup;

import app.image.SoundPlayer;
import device.DeviceInfo;
import hash.HashUtils;
import io.reactivex.rxjava3.functions.Consumer;
import app.script.ScriptModeManager;
import app.storage.FileUtils;
import app.storage.PathUtils;
import app.web.HttpHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class MyApplication extends BaseApplication {

    /**
     * The emitted integer only signals that initialization finished; its value is never read.
     */
    public static void startInitialization(final Context context) {
        Observable
                .<Integer>create(emitter -> {
                    initComponents(context, emitter);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Throwable {
                        NetStateChangeReceiver.register(context);
                        UpdateApkDownManager.getInstance().check(context, true);
                    }
                });
    }

    /**
     * Runs on an io thread. If any step throws, onNext is never reached, so the receiver
     * registration and update check in startInitialization do not happen.
     */
    private static void initComponents(Context context, ObservableEmitter emitter) throws Throwable{
        Aria.get(context);
        UrlHelper.getInstance();
        DeviceInfo.init(context);
        DownloadManager.getInstance(context);
        AppDataManager.restoreSession(context);
        SyncSocketManager.getInstance().restart();
        SoundPlayer.getInstance().load(context, R.raw.beep);
        UmengSetup.init();
        SearchEngineManager.getInstance().resetVersionAndFetch();
        emitter.onNext(1);
    }

    // Moves inline script content into .user.js files and keeps only the file path in the database.
    private static void migrateScriptsToFiles(ObservableEmitter emitter) throws Throwable {
        List<ScriptMode> scripts = ScriptModeManager.getInstance().queryAll();
        // Rows with empty content are skipped, so rows migrated on an earlier launch are left
        // alone and the migration can run at every start.
        if (scripts == null) return;
        for (ScriptMode mode : scripts) {
            if (!TextUtils.isEmpty(mode.content)) {
                // The path depends only on name and namespace, so running the migration again for
                // the same script targets the same file.
                String localPath = PathUtils.getScriptDir()
                        + HashUtils.hash(mode.name + mode.namespace)
                        + ".user.js";
                mode.local = localPath;
                // The file is written before the content is cleared and the row updated. If the
                // write fails, this row keeps its inline content for the next run.
                if (!FileUtils.writeStringToFile(mode.content, localPath)) continue;
                mode.content = "";
                ScriptModeManager.getInstance().update(mode);
            }
        }
    }

    private void migrateScripts() {
        // The emitter never emits, so only the error handler does anything; failures are printed.
        Observable.create(emitter -> { migrateScriptsToFiles(emitter); })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> { }, Throwable::printStackTrace);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.getInstance().init(this);
        PathUtils.clearAllDirs();
        // Registered here, before any activity resumes, so ActivityDialogManager sees the first
        // resume and sets its current activity.
        registerActivityLifecycleCallbacks(ActivityDialogManager.getInstance());
        // Request logging follows the debug flag, which this build sets to false.
        HttpHelper.setLoggingEnabled(BuildConfig.DEBUG);
        migrateScripts();
        UmengSetup.preInit();
    }
}
