/*
 * Drives the data sync screen, which has an auto-sync switch, a "back up now" button, two status
 * panels and two backup lists. initLayoutViews binds the views, restores the switch from
 * SyncConfig, wires the backup dialog and fills the header. Singleton presenters get this activity
 * as their view in onAfterStatusInit. They report back through the SyncListener, DownSyncView and
 * BackupView callbacks, which switch the panels between progress, last-sync time and failure, and
 * which fill the lists. Callbacks that touch views from outside go through runOnUiThread, so
 * presenters may call them from any thread.
 */
package com.renvivik.mobile.ui.user.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import app.backup.BackupView;
import app.backup.dialog.BackupNowDialog;
import app.image.Logger2;
import app.image.ResourceUtils;
import app.sync.SyncListener;
import sync.DownSyncView;
import app.transform.RoundedCornersTransformation;
import app.user.UserModeManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.model.user.sync.node.SyncRequestData;
import com.renvivik.mobile.mvp.presenter.user.sync.NodePresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncSocketManager;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.manual.BackUpManualPresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.down.SyncPresenter;
import com.renvivik.mobile.ui.user.base.UserInfoUpDateBaseActivity;
import com.renvivik.mobile.utils.DateUtils;
import com.renvivik.mobile.widget.sync.SyncMView;

import org.greenrobot.eventbus.Subscribe;

public class DataSync2Activity extends UserInfoUpDateBaseActivity implements CompoundButton.OnCheckedChangeListener, SyncListener, DownSyncView, BackupView {

    /**
     * Views of the auto-sync panel, found inside R.id.sync_status. showSyncView(true),
     * syncFinished and updateSyncStatus(true) each show one of the progress bar, the date text and
     * the failed layout, and hide the other two.
     */
    private View syncProgress;
    private TextView syncDateTime;
    /**
     * Views of the manual-backup panel. They are found inside R.id.manual_status, which has the
     * same child ids as the sync panel, so each lookup must start from its own panel root.
     */
    private View manualProgress;
    private View syncFailedLayout;
    private TextView syncFailTitle;
    private TextView manualFailTitle;
    private View manualFailedLayout;

    /**
     * Lists of manual and auto backups. The boolean that setSyncData and clearCheck receive is
     * false for the manual list and true for the auto list.
     */
    private SyncMView manualLayout;
    private SyncMView autoLayout;

    /**
     * The auto-sync switch. Its listener is attached only in onUserModeChanged for a logged-in
     * user, so the setChecked call in initLayoutViews never runs onCheckedChanged.
     */
    private CheckBox checkBox;

    /**
     * 开始手动备份
     */
    private void startBackup() {
        // Hides any earlier failure before the backup starts, so a stale error is not shown beside
        // the spinner. This runs when the user confirms BackupNowDialog.
        manualProgress.setVisibility(View.VISIBLE);
        manualFailedLayout.setVisibility(View.GONE);
        BackUpManualPresenter.getInstance().startManualBackUp();
    }

    /**
     * auto=true marks the sync panel failed with sync_failed text and hides its date. false marks
     * the manual panel failed with backup_failed text. Reached only through syncFailed, which puts
     * it on the UI thread.
     */
    private void updateSyncStatus(boolean auto) {
        if (auto) {
            syncProgress.setVisibility(View.GONE);
            syncDateTime.setVisibility(View.GONE);
            syncFailedLayout.setVisibility(View.VISIBLE);
            syncFailTitle.setText(ResourceUtils.getString(R.string.sync_failed));
        } else {
            manualProgress.setVisibility(View.GONE);
            manualFailedLayout.setVisibility(View.VISIBLE);
            manualFailTitle.setText(ResourceUtils.getString(R.string.backup_failed));
        }
    }

    private void onUserProfileClick(View vv) {
        startActivity(new Intent(this, UserProfileActivity.class));
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.user_data_sync_activity;
    }

    @Override
    @Subscribe
    public void onUserModeChanged(UserMode userMode) {
        super.onUserModeChanged(userMode);
        // Does nothing when logged out, so then the header stays as laid out and the switch has no
        // listener. The passed userMode is not read here; the current user comes from
        // UserModeManager.
        if (UserModeManager.getInstance().isLoggedIn()) {
            ImageView userHeader = findViewById(R.id.iv_avatar);
            TextView nickname = findViewById(R.id.tv_name);
            UserMode mode = UserModeManager.getInstance().getCurrentUser();

            // The avatar is center-cropped, then its corners are rounded by the pixel size of
            // dp_40. A failed load shows the default logo.
            int cornersSize = ResourceUtils.getDimensionPixelSize(R.dimen.dp_40);
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(cornersSize)))
                    .error(R.mipmap.ic_infinity_logo_avatar);
            Glide.with(this)
                    .load(mode.getAvatar())
                    .apply(options)
                    .into(userHeader);
            nickname.setText(mode.getDisplayName());

            findViewById(R.id.right_iv_button).setOnClickListener(this::onUserProfileClick);

            // Setting the listener again on a later call replaces the old one, so a repeat
            // user-mode event does not stack listeners.
            checkBox.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onAfterStatusInit() {
        super.onAfterStatusInit();

        // The presenters are process-wide singletons. Each is tied to this activity's lifecycle,
        // then pointed at this activity as its view.
        addLifecycleObserver(NodePresenter.getInstance());
        addLifecycleObserver(BackUpManualPresenter.getInstance());
        addLifecycleObserver(BackUpAutoPresenter.getInstance());
        addLifecycleObserver(BackUpAutoPresenter.getInstance());
        BackUpAutoPresenter.getInstance().setView(this);
        NodePresenter.getInstance().setView(this);
        BackUpAutoPresenter.getInstance().setView(this);
        BackUpManualPresenter.getInstance().setView(this);
    }

    public void clearCheckDatas() {
        manualLayout.clearCheck(false);
        autoLayout.clearCheck(true);
    }

    @Override
    public void syncFinished(boolean needData) {
        // Shows the stored update time, or now, at minute precision. The value is a string that
        // must parse as a long, or Long.parseLong throws NumberFormatException. The steps below
        // also clear the manual panel, so one success resets both panels.
        syncDateTime.setText(DateUtils.formatDateMinute(Long.parseLong(SyncConfig.getInstance().getUpdateTimeOrNow())));
        syncProgress.setVisibility(View.GONE);
        syncDateTime.setVisibility(View.VISIBLE);
        syncFailedLayout.setVisibility(View.GONE);
        manualFailedLayout.setVisibility(View.GONE);
        manualProgress.setVisibility(View.GONE);
    }

    @Override
    public void syncFailed(boolean auto) {
        // The UI update is posted through runOnUiThread, because the failure can be reported off
        // the main thread.
        runOnUiThread(() -> updateSyncStatus(auto));
    }

    @Override
    public void showSyncView(boolean auto) {
        // auto=true puts the sync panel in progress and hides its date and failure. false does the
        // same for the manual panel, which has no date view.
        if (auto) {
            syncProgress.setVisibility(View.VISIBLE);
            syncDateTime.setVisibility(View.GONE);
            syncFailedLayout.setVisibility(View.GONE);
        } else {
            manualProgress.setVisibility(View.VISIBLE);
            manualFailedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        bindBackButton();
        // The right toolbar icon becomes the edit-profile button. onUserModeChanged gives it a
        // click handler.
        setIconRes(R.mipmap.icon_edit_info);

        manualLayout = (SyncMView) findViewById(R.id.manual_layout);
        autoLayout = (SyncMView) findViewById(R.id.auto_layout);
        checkBox = (CheckBox) findViewById(R.id.checkbox);

        // 同步状态相关
        View syncView = findViewById(R.id.sync_status);
        syncProgress = syncView.findViewById(R.id.progress_bar);
        syncDateTime = (TextView) syncView.findViewById(R.id.tv_sync_datetime);
        syncFailedLayout = syncView.findViewById(R.id.ln_backup_failed);
        syncFailTitle = (TextView) syncView.findViewById(R.id.fail_title);

        // 手动备份状态相关
        View manualView = findViewById(R.id.manual_status);
        manualProgress = manualView.findViewById(R.id.progress_bar);
        manualFailedLayout = manualView.findViewById(R.id.ln_backup_failed);
        manualFailTitle = (TextView) manualView.findViewById(R.id.fail_title);

        // The switch shows the saved setting before any listener exists, so restoring it starts no
        // sync.
        checkBox.setChecked(SyncConfig.getInstance().isAutoUpdate());

        // The dialog opens from the manual button, and its confirm callback runs startBackup.
        BackupNowDialog dialog = new BackupNowDialog(this, () -> startBackup());
        dialog.setTriggerView(findViewById(R.id.manual_button));

        // A blank UserMode only triggers the refresh. The header and the switch listener are set
        // up from the current user.
        onUserModeChanged(new UserMode());

        // The sync panel starts in its finished state, with the last stored update time.
        syncFinished(true);
    }

    @Override
    public void onDownloadFailed() {
        Logger2.e("下载失败");
        // A failed download is shown as a failure of the auto-sync panel.
        syncFailed(true);
    }

    @Override
    public void onSyncRefresh() {
        // Resets both panels to finished, then re-registers with NodePresenter through onInitData
        // so the lists load again.
        syncFinished(false);
        onInitData();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        NodePresenter.getInstance().register();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is saved before any sync work starts. Turning sync on runs a sync, shows its
        // spinner and restarts the socket. Turning it off only disconnects the socket and leaves
        // the panel as it was.
        SyncConfig.getInstance().setAutoUpdate(isChecked);
        if (isChecked) {
            SyncPresenter.getInstance().startSync(this);
            showSyncView(true);
            SyncSocketManager.getInstance().restart();
        } else {
            SyncSocketManager.getInstance().disconnect();
        }
    }

    /** A backup went up: the manual button is free again and both lists are loaded anew. */
    @Override
    public void refreshBackupList() {
        runOnUiThread(() -> {
            setSyncEnabled(true);
            onSyncRefresh();
        });
    }

    /** The auto-sync switch; off while it cannot be used. */
    @Override
    public void setAutoBackupEnabled(boolean isEnabled) {
        runOnUiThread(() -> checkBox.setEnabled(isEnabled));
    }

    /** The back-up-now button; off while a manual backup runs. */
    @Override
    public void setSyncEnabled(boolean isEnabled) {
        runOnUiThread(() -> findViewById(R.id.manual_button).setEnabled(isEnabled));
    }

    @Override
    public void onSyncData(SyncRequestData body) {

        manualLayout.setSyncData(body.meta.manual, false);
        autoLayout.setSyncData(body.meta.auto, true);
    }
}
