/*
 * Handles the single wallpaper upload in a backup. On success, the current wallpaper's local file
 * is deleted, its rawUrl is replaced by the uploaded URL and it is saved again, and then the
 * presenter continues with backUpOthers. Errors re-enable the auto-backup switch.
 */
package app.backup.upload;

import android.content.Context;
import android.view.View;

import com.renvivik.mobile.db.paper.WallPaperMode;
import com.renvivik.mobile.mvp.model.user.sync.backup.BackUpAutoMode;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.BackUpBasePresenter;
import com.renvivik.mobile.network.upload.UpLoadMode;
import com.renvivik.mobile.network.upload.UploadView;
import com.renvivik.mobile.network.upload.UploadViews;

import app.storage.FileUtils;

import app.wallpaper.WallPaperManager;

public class WallPaperUploadCallback implements UploadView {

    private BackUpBasePresenter presenter;
    private BackUpAutoMode autoMode;
    private String backupName;

    public WallPaperUploadCallback(BackUpBasePresenter presenter, BackUpAutoMode autoMode, String backupName) {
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
        // The wallpaper is whichever one is current when the callback runs, not one looked up by
        // upLoadMode.localFile, and its rawUrl is read as the local path before being overwritten.
        WallPaperMode wallPaperMode = WallPaperManager.getInstance().getCurrentMode();
        FileUtils.deleteFile(wallPaperMode.rawUrl);
        wallPaperMode.rawUrl = upLoadMode.url;
        WallPaperManager.getInstance().add(wallPaperMode, false);
        // No count is kept, so a single success moves straight on to the next backup step.
        presenter.backUpOthers(autoMode, backupName);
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
