/*
 * Receives the results of uploading engine logo files during a backup. Each successful upload is
 * matched by its local path against custom engines, additional engines, the all-engines table and
 * the current engine; each match gets the uploaded URL as its logo and is saved, and the local
 * file is deleted. Once the custom and additional matches reach the combined size of the two path
 * lists, the presenter continues with backUpEngine. Errors and uploads matching neither list
 * re-enable the auto-backup switch.
 */
package app.backup.upload;

import android.content.Context;
import android.view.View;

import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.mvp.model.user.sync.backup.BackUpAutoMode;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.BackUpBasePresenter;
import com.renvivik.mobile.network.upload.UpLoadMode;
import com.renvivik.mobile.network.upload.UploadView;
import com.renvivik.mobile.network.upload.UploadViews;

import java.util.ArrayList;
import java.util.List;

import app.storage.FileUtils;

import engine.custom.CustomEngineManager;

import search.EngineAdditionalModeManager;

public class EngineBackupUploadCallback implements UploadView {

    private BackUpBasePresenter presenter;
    /**
     * Only the sizes of the two path lists are read; together they set how many matches must
     * arrive before the backup continues.
     */
    private List<String> localPaths = new ArrayList<>();
    private List<String> localPaths2 = new ArrayList<>();
    private BackUpAutoMode autoMode;
    private String backupName;
    /**
     * Counts custom and additional engine matches; a file that matches both adds two.
     */
    private int uploadedCount = 0;

    public EngineBackupUploadCallback(BackUpBasePresenter presenter, List<String> engineLocalPaths, List<String> customLocalPaths, BackUpAutoMode autoMode, String backupName) {
        this.localPaths = engineLocalPaths;
        this.localPaths2 = customLocalPaths;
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
        EngineCustomMode customResult = CustomEngineManager.getInstance().findByName(upLoadMode.localFile);
        EngineAdditionalMode additionalResult = EngineAdditionalModeManager.getInstance().findFirstByName(upLoadMode.localFile);
        EngineAllMode result = EngineAllDaoManager.getInstance().getModeFormPath(upLoadMode.localFile);
        // Stays false when the file matched neither a custom nor an additional engine, which later
        // re-enables auto backup.
        boolean hasCallback = false;
        if (null != customResult) {
            customResult.logo = upLoadMode.url;
            uploadedCount++;
            CustomEngineManager.getInstance().update(customResult, false);
            hasCallback = true;
        }

        if (null != additionalResult) {
            additionalResult.logo = upLoadMode.url;
            uploadedCount++;
            EngineAdditionalModeManager.getInstance().update(additionalResult, false);
            hasCallback = true;
        }

        // The all-engines record is updated but not counted toward uploadedCount.
        if (null != result) {
            result.logo = upLoadMode.url;
            EngineAllDaoManager.getInstance().update(result, false);
        }

        // The current engine's logo is compared with the local path so the selected engine also
        // points at the uploaded URL.
        EngineAllMode currentEngine = SearchEngineManager.getInstance().getCurrentEngine();
        if (currentEngine.logo.equals(upLoadMode.localFile)) {
            currentEngine.logo = upLoadMode.url;
            SearchEngineManager.getInstance().selectEngine(currentEngine, false);
        }

        FileUtils.deleteFile(upLoadMode.localFile);
        // Exact equality means backUpEngine runs only on the match that brings the counter to the
        // total; with two engine paths and one custom path, that is the third counted match.
        int count = localPaths.size() + localPaths2.size();

        // Continue the backup once every engine logo has been uploaded
        if (uploadedCount == count) {
            presenter.backUpEngine(autoMode, backupName);
        }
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
