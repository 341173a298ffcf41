package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.OkGo;
import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.AppDataManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.dialog.sync.SyncDialog;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.mobile.widget.broswer.custom.IconType;
import com.renvivik.server.AppServer;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import app.constants2.RequestHeaders;
import app.converter2.FreshDatabase;
import app.menu.MenuDataManager;
import app.note.NoteService;
import app.storage.PathUtils;
import app.wallpaper.WallPaperManager;
import engine.custom.CustomEngineManager;
import setting.HomeSettingManager;
import menu.seed.MenuInitializer;
import todo.TodoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Automatic backup for a signed-in user: a to-do, a home icon with a photo from the phone, a
 * custom engine and a setting each have their key backed up on their own, the photo uploaded
 * first and the icon's backup naming its uploaded copy, and each key recorded as done (the
 * server's latest backup holds it).
 * And the app's start downloads the cloud's data for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncAutoBackupTest {

    private AppServer server;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        server = AppServer.startLocal();
        FreshDatabase.open();
        OkGo.getInstance().init(RuntimeEnvironment.getApplication());
        PathUtils.clearAllDirs();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityDialogManager.getInstance());
        SyncConfig.getInstance().setAutoUpdate(true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        // backups this test's user still had scheduled don't carry over to the next test
        BackUpAutoPresenter.getInstance().resetWaitings();
        server.stop();
    }

    /** The body of the account's latest automatic backup of key once it holds text, else null. */
    private String latestBackup(String key, String text) throws Exception {
        String list = get(server.address() + "/v2/sync/download_url?id=latest&type=auto&platform=mobile&keys=" + key);
        JSONArray files = JSON.parseObject(list).getJSONArray("data");
        if (files == null || files.isEmpty()) return null;
        String body = get(files.getJSONObject(0).getString("url"));
        return body.contains(text) ? body : null;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : RequestHeaders.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void changedKeysAreBackedUpWithTheirLocalImagesFirst() throws Exception {
        AccountSteps.register(server, activity);
        Todo todo = new Todo();
        todo.todoId = "todo-backed-up";
        todo.text = "Call the plumber";
        todo.time = System.currentTimeMillis();
        todo.updatetime = todo.time;
        TodoManager.getInstance().add(todo);
        File photo = new File(PathUtils.getThumbnailDir(), "photo-icon.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        MenuData icon = MenuInitializer.getInstance().createMenuData("Photo site", "photo-site", photo.getPath(), "https://photo.test/");
        icon.bgType = IconType.image.type;
        MenuDataManager.getInstance().addWithRecord(icon);

        assertTrue(AccountSteps.await(() -> latestBackup("todo", "Call the plumber")).contains("todo-backed-up"));
        String site = AccountSteps.await(() -> latestBackup("site", "Photo site"));
        String uploaded = MenuDataManager.getInstance().findById(icon.id).bgImage;
        assertTrue(uploaded, uploaded.startsWith(server.address()));
        assertTrue(site.contains(uploaded));
        assertFalse(site.contains(photo.getPath()));
    }

    @Test
    public void enginesAndSettingsAreBackedUp() throws Exception {
        AccountSteps.register(server, activity);
        EngineCustomMode engine = new EngineCustomMode();
        engine.name = "Docs search";
        engine.target = "https://docs.test/?q=%s";
        engine.uuid = "docs-search";
        CustomEngineManager.getInstance().add(engine);
        HomeSettingManager.getInstance().setHideLogo(true);

        AccountSteps.await(() -> latestBackup("searcher", "Docs search"));
        AccountSteps.await(() -> latestBackup("mobile-settings", "{"));
    }

    @Test
    public void theAppsStartDownloadsTheCloudsData() throws Exception {
        AccountSteps.register(server, activity);
        Note note = new Note();
        note.id = "note-at-start";
        note.title = "written on another device";
        note.time = System.currentTimeMillis();
        note.updatetime = note.time;
        NoteService.getInstance().add(note, true);
        AccountSteps.await(() -> latestBackup("note", "note-at-start"));
        NoteService.getInstance().del(NoteService.getInstance().findById(note.id), false);
        assertNull(NoteService.getInstance().findById(note.id));

        // what MyApplication.startInitialization runs when the app starts
        AppDataManager.restoreSession(RuntimeEnvironment.getApplication());
        SyncDialog choice = AccountSteps.await(() -> ShadowDialog.getLatestDialog() instanceof SyncDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (SyncDialog) ShadowDialog.getLatestDialog() : null);
        ((RadioButton) choice.findViewById(R.id.rb_use_server)).setChecked(true);
        choice.findViewById(R.id.bt_ok).performClick();

        assertEquals("written on another device", AccountSteps.await(() -> NoteService.getInstance().findById(note.id)).title);
    }

    @Test
    public void theWallpaperIsBackedUpWithItsPhotoUploadedFirst() throws Exception {
        AccountSteps.register(server, activity);
        File photo = new File(PathUtils.getThumbnailDir(), "own-wallpaper.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        WallPaperManager.getInstance().setWallPaper(photo.getPath(), 80, 2);

        String wallpaper = AccountSteps.await(() -> latestBackup("mobile-wallpaper", server.address()));
        String uploaded = WallPaperManager.getInstance().getCurrentMode().rawUrl;
        assertTrue(uploaded, uploaded.startsWith(server.address()));
        assertTrue(wallpaper.contains(uploaded));
        assertFalse(wallpaper.contains(photo.getPath()));
    }
}
