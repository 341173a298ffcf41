/*
 * Builds one checkable text row for each backup in a list, labelled with the backup's time and
 * platform. A tap checks only that row and opens a BackupRecoveryDialog. The callback passed to
 * the dialog tells the host screen, if it is a DownSyncView, to show the sync view. It then hands
 * the backup to SyncPresenter: the automatic path when auto is set, the manual one otherwise.
 */
package com.renvivik.mobile.widget.sync;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.renvivik.mobile.mvp.model.user.sync.node.SyncAutoBean;
import com.renvivik.mobile.mvp.presenter.user.sync.down.SyncPresenter;
import com.renvivik.mobile.utils.DateUtils;

import java.util.List;

import app.backup.dialog.BackupRecoveryDialog;
import sync.DownSyncView;

/**
 * One list of backups on the sync screen (automatic or manual), newest first: a row per backup
 * with its time and the platform that made it. Tapping a row checks it and asks whether to
 * restore that backup; the screen hosting the list shows how the restore goes.
 */
public class SyncMView extends LinearLayout {

    /**
     * Set by the latest setSyncData, and read when a row is tapped to pick the presenter call.
     */
    private boolean auto;

    public SyncMView(Context context) {
        this(context, null);
    }

    public SyncMView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the backups of one list; auto tells the automatic list from the manual one. */
    public void setSyncData(List<SyncAutoBean> list, boolean auto) {
        this.auto = auto;
        // Old rows are removed first, so a null list leaves the view empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        for (SyncAutoBean bean : list) {
            CheckedTextView row = new CheckedTextView(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 16dp at the sides and 8dp above and below each row.
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
            // The row shows the formatted time, two spaces, then the platform name.
            row.setText(DateUtils.formatDateMinute(DateUtils.toMillis(backupTime(bean))) + "  " + bean._platform);
            // Each lambda keeps its own row and bean, so a tap restores the backup that row shows.
            row.setOnClickListener(v -> onRowClick(row, bean));
            addView(row);
        }
    }

    /** Unchecks every row of the list; auto names the list as in setSyncData. */
    public void clearCheck(boolean auto) {
        // Every child is cast to CheckedTextView, which holds because setSyncData adds only such
        // rows.
        for (int i = 0; i < getChildCount(); i++) {
            ((CheckedTextView) getChildAt(i)).setChecked(false);
        }
    }

    /** A backup holds one time per key; the newest is when it was made. */
    private static long backupTime(SyncAutoBean bean) {
        // Takes the largest of the seven per-key times: if note is 1700 and every other key is
        // lower, the row shows time 1700.
        long time = Math.max(bean.setting, Math.max(bean.site, Math.max(bean.searcher, Math.max(bean.todo, bean.note))));
        return Math.max(time, Math.max(bean.mobileWallpaper, bean.mobileSettings));
    }

    private void onRowClick(CheckedTextView row, SyncAutoBean bean) {
        clearCheck(auto);
        row.setChecked(true);
        // When the host is not a DownSyncView, the presenter gets null in its place.
        DownSyncView view = getContext() instanceof DownSyncView ? (DownSyncView) getContext() : null;
        new BackupRecoveryDialog(getContext(), () -> {
            if (view != null) {
                view.showSyncView(auto);
            }
            if (auto) {
                SyncPresenter.getInstance().syncItemWithResult(bean, view);
            } else {
                SyncPresenter.getInstance().syncManualItem(bean, view);
            }
        }).show();
    }
}
