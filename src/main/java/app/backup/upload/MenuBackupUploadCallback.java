/*
 * Receives the results of uploading menu background images during a backup. Each success deletes
 * the local file, finds the menu keyed by that local path, stores the uploaded URL as its
 * background and saves it. When the matched count equals the size of the menu list, the presenter
 * continues with backUpSite; errors and unmatched uploads re-enable the auto-backup switch.
 */
package app.backup.upload;

import android.content.Context;
import android.view.View;

import app.storage.FileUtils;

import app.menu.MenuDataManager;

import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.mvp.model.user.sync.backup.BackUpAutoMode;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.BackUpBasePresenter;
import com.renvivik.mobile.network.upload.UpLoadMode;
import com.renvivik.mobile.network.upload.UploadView;
import com.renvivik.mobile.network.upload.UploadViews;

import java.util.ArrayList;
import java.util.List;

public class MenuBackupUploadCallback implements UploadView {

    private BackUpBasePresenter presenter;
    private List<MenuData> menus = new ArrayList<>();
    private BackUpAutoMode autoMode;
    private String backupName;
    private int uploadedCount = 0;

    public MenuBackupUploadCallback(BackUpBasePresenter presenter, List<MenuData> menus, BackUpAutoMode autoMode, String backupName) {
        this.menus = menus;
        this.autoMode = autoMode;
        this.backupName = backupName;
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        if (null != presenter.view) {
            presenter.view.setAutoBackupEnabled(true);
        }
    }

    @Override
    public void onUploadSuccess(UpLoadMode upLoadMode) {
        // The local file is deleted before the lookup, so it is removed even when no menu matches
        // its path.
        FileUtils.deleteFile(upLoadMode.localFile);
        MenuData result = MenuDataManager.getInstance().findByKey(upLoadMode.localFile);
        boolean hasCallback = false;
        if (null != result) {
            result.bgImage = upLoadMode.url;
            // For a list of three menus, the third matched upload brings the count to 3 and
            // triggers backUpSite.
            uploadedCount++;
            MenuDataManager.getInstance().update(result, false);
            hasCallback = true;
        }

        // Continue the backup once every menu image has been uploaded
        if (uploadedCount == menus.size()) {
            presenter.backUpSite(autoMode, backupName);
        }
        // Only an upload that matched no menu re-enables the switch here; a matched upload leaves
        // it as it is.
        if (null != presenter.view && !hasCallback) {
            presenter.view.setAutoBackupEnabled(true);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public View findViewById2(String key) {
        return UploadViews.findView(this, key);
    }

    @Override
    public void updateProgress(int progress) {
        UploadViews.setProgress(this, progress);
    }
}
