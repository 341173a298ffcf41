package com.renvivik.mobile;

import android.content.Context;

import com.renvivik.mobile.db.setting.SettingMode;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.mvp.presenter.user.sync.down.SyncPresenter;

import settings.AppSettings;
import engine.custom.CustomEngineManager;
import menu.seed.MenuInitializer;
import app.note.NoteService;
import app.menu.MenuDataRecordManager;
import search.EngineAdditionalModeManager;
import setting.HomeSettingManager;
import todo.TodoManager;
import app.wallpaper.WallPaperManager;

public class AppDataManager {

    public static void clearAllData() {
        TodoManager.getInstance().clear();
        NoteService.getInstance().clear();
        MenuInitializer.getInstance().initMenus(true);
        WallPaperManager.getInstance().replaceMode(WallPaperManager.getInstance().createDefaultMode());
        HomeSettingManager.getInstance().add(new SettingMode());
        SearchEngineManager.getInstance().initDefaultEngines(true);
        CustomEngineManager.getInstance().clear();
        EngineAdditionalModeManager.getInstance().clear();
        // Scheduled after every reset, so listeners see the final menu state.
        MenuDataRecordManager.getInstance().scheduleNotify();
    }

    public static void restoreSession(Context context) {
        // Settings are loaded first, before the engine, menu, wallpaper and sync steps below run.
        AppSettings.getInstance().init(context);
        SearchEngineManager.getInstance().initIfNeeded();
        MenuInitializer.getInstance().initMenusIfNeeded();
        WallPaperManager.getInstance().ensureDefault();
        SyncPresenter.getInstance().syncIfReady();
    }
}
