/*
 * Each test registers a user through AccountSteps, changes local data through the app's managers,
 * then waits on AccountSteps.latestBackup until the server's latest backup for a key contains an
 * expected piece of text. Setup makes the test environment start the way the app does and turns
 * automatic backup on before anything changes. Teardown clears the auto-backup presenter's pending
 * work, because that presenter is a shared singleton that outlives each test. For local photos,
 * the tests also read the stored record back and check that its path was replaced by an address on
 * the local server.
 */
package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.renvivik.mobile.AppDataManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.mobile.widget.broswer.custom.IconType;

import java.io.File;
import java.nio.file.Files;

import app.converter2.LocalServer;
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
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    @Rule
    public final LocalServer local = new LocalServer();
    private FragmentActivity activity;

    @Before
    public void start() {
        AccountSteps.startAsTheApp();
        // Automatic backup must be on before the changes below, since every test waits for those
        // changes to reach the server by themselves.
        SyncConfig.getInstance().setAutoUpdate(true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        // backups this test's user still had scheduled don't carry over to the next test
        BackUpAutoPresenter.getInstance().resetWaitings();
    }

    @Test
    public void changedKeysAreBackedUpWithTheirLocalImagesFirst() throws Exception {
        AccountSteps.register(local.server(), activity);
        Todo todo = new Todo();
        todo.todoId = "todo-backed-up";
        todo.text = "Call the plumber";
        todo.time = System.currentTimeMillis();
        todo.updatetime = todo.time;
        TodoManager.getInstance().add(todo);
        File photo = new File(PathUtils.getThumbnailDir(), "photo-icon.png");
        // mkdirs creates the thumbnail directory if it doesn't exist yet, so the write below
        // doesn't fail on a fresh environment.
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        MenuData icon = MenuInitializer.getInstance().createMenuData("Photo site", "photo-site", photo.getPath(), "https://photo.test/");
        // The background type is set to image, the case in which the icon's local photo path is
        // expected to be uploaded.
        icon.bgType = IconType.image.type;
        MenuDataManager.getInstance().addWithRecord(icon);

        // latestBackup is awaited with a key and a text that the backup must contain; the to-do's
        // id is then checked in the same backup body.
        assertTrue(AccountSteps.await(() -> AccountSteps.latestBackup(local.server(), "todo", "Call the plumber")).contains("todo-backed-up"));
        String site = AccountSteps.await(() -> AccountSteps.latestBackup(local.server(), "site", "Photo site"));
        // The icon is read back after its backup is seen; its bgImage must start with the server
        // address, and the site backup must name that copy and not the phone path, so the upload
        // came before the backup.
        String uploaded = MenuDataManager.getInstance().findById(icon.id).bgImage;
        assertTrue(uploaded, uploaded.startsWith(local.server().address()));
        assertTrue(site.contains(uploaded));
        assertFalse(site.contains(photo.getPath()));
    }

    @Test
    public void enginesAndSettingsAreBackedUp() throws Exception {
        AccountSteps.register(local.server(), activity);
        EngineCustomMode engine = new EngineCustomMode();
        engine.name = "Docs search";
        engine.target = "https://docs.test/?q=%s";
        engine.uuid = "docs-search";
        CustomEngineManager.getInstance().add(engine);
        HomeSettingManager.getInstance().setHideLogo(true);

        AccountSteps.await(() -> AccountSteps.latestBackup(local.server(), "searcher", "Docs search"));
        // The settings key is matched only on an opening brace, so any backup of that key with a
        // JSON object body counts.
        AccountSteps.await(() -> AccountSteps.latestBackup(local.server(), "mobile-settings", "{"));
    }

    @Test
    public void theAppsStartDownloadsTheCloudsData() throws Exception {
        AccountSteps.register(local.server(), activity);
        Note note = AccountSteps.note("note-at-start", "written on another device");
        NoteService.getInstance().add(note, true);
        // The note is confirmed on the server before it is deleted here, so the later download has
        // a copy to bring back.
        AccountSteps.await(() -> AccountSteps.latestBackup(local.server(), "note", "note-at-start"));
        NoteService.getInstance().del(NoteService.getInstance().findById(note.id), false);
        assertNull(NoteService.getInstance().findById(note.id));

        // what MyApplication.startInitialization runs when the app starts
        AppDataManager.restoreSession(RuntimeEnvironment.getApplication());
        AccountSteps.answerSyncDialog(R.id.rb_use_server);

        assertEquals("written on another device", AccountSteps.await(() -> NoteService.getInstance().findById(note.id)).title);
    }

    @Test
    public void theWallpaperIsBackedUpWithItsPhotoUploadedFirst() throws Exception {
        AccountSteps.register(local.server(), activity);
        File photo = new File(PathUtils.getThumbnailDir(), "own-wallpaper.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        WallPaperManager.getInstance().setWallPaper(photo.getPath(), 80, 2);

        // The wallpaper backup is matched on the server's address, so it counts only once the
        // uploaded URL appears in it.
        String wallpaper = AccountSteps.await(() -> AccountSteps.latestBackup(local.server(), "mobile-wallpaper", local.server().address()));
        String uploaded = WallPaperManager.getInstance().getCurrentMode().rawUrl;
        assertTrue(uploaded, uploaded.startsWith(local.server().address()));
        assertTrue(wallpaper.contains(uploaded));
        assertFalse(wallpaper.contains(photo.getPath()));
    }
}
