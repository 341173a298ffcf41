/*
 * Collects the sections the download reports through the SyncCallback methods and counts finished
 * files against the total it was told. Each section handler stores its data, then keep lists the
 * key and counts one file. Both steps post to the main thread, so the key list and the counter
 * change only there, in the order posted. When the count reaches the total, finish either reports
 * an empty sync or opens the sync dialog; the getters then serve the kept data.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.db.setting.SettingMode;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.mvp.model.user.sync.down.DownWallPaperMode;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;
import com.renvivik.mobile.mvp.model.user.sync.down.menu.DownMenuData;
import com.renvivik.mobile.mvp.model.user.sync.down.search.DownSearchEngine;
import com.renvivik.mobile.mvp.presenter.user.sync.down.SyncDownPresenter;

import java.util.ArrayList;
import java.util.List;

import app.sync.SyncCallback;
import sync.DownSyncView;

/**
 * The first step of a sync: downloads the server's latest data and only keeps it. When every
 * file is in, the user is asked (SyncDialog) whether to keep the local data, take the server's or
 * merge them; SyncPresenter.applySyncWay then hands what was kept here to the chosen action.
 */
public class SyncTask implements SyncCallback {

    /**
     * Not final: setCallback can swap or clear the screen, and every use checks for null.
     */
    private DownSyncView callback;
    /**
     * A main-looper handler that puts all counting and key bookkeeping on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The sections that arrived, in arrival order. */
    private final List<SyncKeys> keys = new ArrayList<>();
    private DownWallPaperMode wallPaperMode;
    private SettingMode settingMode;
    private DownSearchEngine icons;
    private List<DownMenuData> menus;
    private List<Note> notes;
    private List<Todo> todos;

    /**
     * setTotalCount sets totalCount; checkedCount only grows, and only on the main thread.
     */
    private int totalCount;
    private int checkedCount;

    public SyncTask(DownSyncView callback) {
        this.callback = callback;
    }

    public DownSyncView getCallback() {
        return callback;
    }

    public void setCallback(DownSyncView callback) {
        this.callback = callback;
    }

    public List<SyncKeys> getKeys() {
        return keys;
    }

    public DownWallPaperMode getWallPaperMode() {
        return wallPaperMode;
    }

    public SettingMode getSettingMode() {
        return settingMode;
    }

    /** The search engines, whose icons the home search box shows. */
    public DownSearchEngine getIcons() {
        return icons;
    }

    public List<DownMenuData> getMenus() {
        return menus;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public List<Todo> getTodos() {
        return todos;
    }

    /** With no files listed nothing will be counted, so the round ends here. */
    @Override
    public void setTotalCount(int total) {
        totalCount = total;
        // Posted instead of called, so finish runs on the main thread after anything posted before
        // it.
        if (total == 0) handler.post(this::finish);
    }

    @Override
    public void downloadWallPaper(DownWallPaperMode wallPaperMode) {
        this.wallPaperMode = wallPaperMode;
        keep(SyncKeys.MOBILE_WALLPAPER);
    }

    @Override
    public void downloadSetting(SettingMode settingMode) {
        this.settingMode = settingMode;
        keep(SyncKeys.MOBILE_SETTINGS);
    }

    @Override
    public void handleSearchEngine(DownSearchEngine searchEngine) {
        this.icons = searchEngine;
        keep(SyncKeys.SEARCHER);
    }

    @Override
    public void handleMenus(List<DownMenuData> menus) {
        this.menus = menus;
        keep(SyncKeys.SITE);
    }

    @Override
    public void handleNotes(List<Note> notes) {
        this.notes = notes;
        keep(SyncKeys.NOTE);
    }

    @Override
    public void handleTodos(List<Todo> todos) {
        this.todos = todos;
        keep(SyncKeys.TODO);
    }

    private void keep(SyncKeys key) {
        handler.post(() -> {
            // A section reported twice is listed once, though each report still counts a file.
            if (!keys.contains(key)) keys.add(key);
        });
        // Both posts go to the same handler, so the key is listed before the count that may call
        // finish.
        notifyItemChecked();
    }

    /** Counted on the main thread, as the files report from several threads. */
    @Override
    public void notifyItemChecked() {
        // Calling notifyItemChecked on its own counts a file without listing a section. Example:
        // with a total of 3, the third post makes checkedCount 3 and calls finish; a fourth would
        // make it 4, which never matches again.
        handler.post(() -> {
            checkedCount++;
            if (checkedCount == totalCount) {
                finish();
            }
        });
    }

    /**
     * Everything is in. With nothing downloaded there is nothing to choose and the sync is done;
     * otherwise the user chooses how to combine the data.
     */
    @Override
    public void finish() {
        if (keys.isEmpty()) {
            // needData is false because nothing from the server was taken.
            if (callback != null) callback.onSyncFinished(false);
            return;
        }
        // The choice made in that dialog, not this task, decides what happens to the kept data.
        ActivityDialogManager.getInstance().showSyncDialog();
    }

    @Override
    public void cancel() {
        // Stops every running download before the screen is told.
        SyncDownPresenter.getInstance().cancelAll();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
