/*
 * Declares the handlers that take one download round of synced sections, plus default methods that
 * route each caller's differently named reports onto them. Every on... and download... default is
 * a single forwarding call, so an implementation writes only the abstract methods and answers to
 * both sets of names. setTotalCount comes before the section handlers, so that each
 * notifyItemChecked counts against a known total.
 */
package app.sync;

import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.db.setting.SettingMode;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.mvp.model.user.sync.down.DownWallPaperMode;
import com.renvivik.mobile.mvp.model.user.sync.down.menu.DownMenuData;
import com.renvivik.mobile.mvp.model.user.sync.down.search.DownSearchEngine;

import java.util.List;

/**
 * Receives one download round of synced data, section by section. SyncDownPresenter first says
 * how many files the round has, then hands over each file's data (the setting file it stores
 * itself and only reports as done); each section handled counts as one checked item, and the
 * round finishes when all are checked. A failure cancels the round.
 *
 * The download side reports through the on... names and the sync presenter replays collected
 * data through the download... names; both lead to the same handlers.
 */
public interface SyncCallback {

    /**
     * Number of sections in the round, against which the notifyItemChecked calls are counted.
     */
    void setTotalCount(int total);

    void downloadWallPaper(DownWallPaperMode wallPaperMode);

    void downloadSetting(SettingMode settingMode);

    void handleSearchEngine(DownSearchEngine searchEngine);

    void handleMenus(List<DownMenuData> menus);

    void handleNotes(List<Note> notes);

    void handleTodos(List<Todo> todos);

    /** One more section is done. */
    void notifyItemChecked();

    /** Every section is done. */
    void finish();

    /** Stops the round. */
    void cancel();

    default void onFileCount(int count) {
        setTotalCount(count);
    }

    default void onWallPaper(DownWallPaperMode wallPaperMode) {
        downloadWallPaper(wallPaperMode);
    }

    /**
     * The setting data reaches downloadSetting here; the completion of the stored file arrives
     * separately through onComplete.
     */
    default void onSettingMode(SettingMode settingMode) {
        downloadSetting(settingMode);
    }

    default void onSearchEngine(DownSearchEngine searchEngine) {
        handleSearchEngine(searchEngine);
    }

    default void onMenu(List<DownMenuData> menus) {
        handleMenus(menus);
    }

    default void onNote(List<Note> notes) {
        handleNotes(notes);
    }

    default void onTodo(List<Todo> todos) {
        handleTodos(todos);
    }

    /** The setting file has been stored. */
    default void onComplete() {
        notifyItemChecked();
    }

    /**
     * Both error paths end the round the same way, through cancel.
     */
    default void onError() {
        cancel();
    }

    default void onFailure() {
        cancel();
    }

    /**
     * The icon download carries a DownSearchEngine, so it reaches handleSearchEngine just as
     * onSearchEngine does.
     */
    default void downloadIcons(DownSearchEngine searchEngine) {
        handleSearchEngine(searchEngine);
    }

    default void downloadMenus(List<DownMenuData> menus) {
        handleMenus(menus);
    }

    default void downloadNotes(List<Note> notes) {
        handleNotes(notes);
    }

    default void downloadTodos(List<Todo> todos) {
        handleTodos(todos);
    }
}
