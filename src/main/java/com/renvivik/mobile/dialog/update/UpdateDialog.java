/*
 * Presents an available app update and guides the user through downloading and installing it.
 * showUpdate fills the description list and stores the UpdateMode, and refreshViews builds the
 * whole screen from that UpdateMode. The download manager later calls onStart, onProgressUpdate,
 * onDownloadComplete and onDownloadFailed with updated copies, and each of these ends in
 * refreshViews. Button clicks go back to UpdateApkDownManager to start a download or remember a
 * dismissed version, or open the downloaded file.
 */
package com.renvivik.mobile.dialog.update;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.baselib.dialog.BaseCenterDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.FileOpener;
import com.renvivik.mobile.widget.ProgressView;

import app.image.ResourceUtils;

import app.list.ViewTypeItem;

import app.model.list.ListItem;

import app.storage.FileUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends BaseCenterDialog implements View.OnClickListener {

    private TextView versionNameView;
    private ProgressView progressView;
    private View cancelButton;
    private View installButton;
    private UpdateMode updateMode;
    private RecyclerView recyclerView;
    private VersionDesAdapter descAdapter;
    private View nextButton;

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.update_dialog;
    }

    /**
     * Does nothing until the views are bound and an UpdateMode is set. The state is chosen in
     * order: an existing downloaded file shows install; otherwise a positive downId shows the
     * progress bar at the stored percentage; otherwise the download button is shown.
     */
    private void refreshViews() {
        if (versionNameView == null) {
            return;
        }
        if (updateMode == null) {
            return;
        }
        if (cancelButton == null) {
            return;
        }
        if (nextButton == null) {
            return;
        }
        if (progressView == null) {
            return;
        }
        // A forced update hides the cancel button and blocks dismissal by both the back key and
        // outside touches.
        if (updateMode.forceUpdate) {
            cancelButton.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }
        if (!TextUtils.isEmpty(updateMode.updateFile) && FileUtils.isRegularFile(updateMode.updateFile)) {
            //提示已经下载
            versionNameView.setText(ResourceUtils.getString(R.string.version_new) + updateMode.latestVersion);
            nextButton.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            installButton.setVisibility(View.VISIBLE);
        } else if (updateMode.downId > 0) {
            //提示正在下载
            nextButton.setVisibility(View.GONE);
            installButton.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            progressView.setPressed(true);
            versionNameView.setText(ResourceUtils.getString(R.string.update_ing));
            progressView.setProgress(updateMode.progress);
        } else {
            //提示可以下载
            nextButton.setVisibility(View.VISIBLE);
            installButton.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            versionNameView.setText(ResourceUtils.getString(R.string.version_new) + updateMode.latestVersion);
        }
    }

    public void showUpdate(UpdateMode mode) {
        // Ignores data without a download URL. super.show runs first so the dialog is created, and
        // descAdapter exists, before the list is filled.
        if (mode != null && !TextUtils.isEmpty(mode.downloadUrl)) {
            super.show();
            updateMode = mode;
            if (descAdapter != null) {
                List<ListItem> list = new ArrayList<>();
                // The first entry is a plain ViewTypeItem, and the size check then admits at most
                // three descriptions: an item is added at sizes 1, 2 and 3, and the rest are
                // skipped once the size reaches 4.
                list.add(new ViewTypeItem());
                if (mode.desc != null) {
                    for (String s : mode.desc) {
                        if (list.size() <= 3) {
                            VersionDesItem item = new VersionDesItem(s);
                            list.add(item);
                        }
                    }
                }
                descAdapter.setData(list);
            }
            refreshViews();
        }
    }

    /**
     * Switches straight to the downloading state at zero progress without consulting updateMode;
     * the download manager calls it once a download has been created.
     */
    @Override
    public void onStart() {
        nextButton.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        progressView.setPressed(true);
        versionNameView.setText(ResourceUtils.getString(R.string.update_ing));
        progressView.setProgress(0);
    }


    /**
     * 下载进度回调
     */
    public void onProgressUpdate(UpdateMode mode) {
        if (progressView != null && mode != null) {
            updateMode = mode;
            refreshViews();
        }
    }

    /**
     * 下载完成回调
     */
    public void onDownloadComplete(UpdateMode mode) {
        if (progressView != null) {
            progressView.complete();
        }
        // After completion the manager has set updateFile, so refreshViews shows the install
        // button if that file exists.
        updateMode = mode;
        refreshViews();
    }

    public void onDownloadFailed(UpdateMode mode) {
        // The manager sends a mode with downId reset to 0, so refreshViews shows the download
        // button again.
        if (progressView != null && mode != null) {
            updateMode = mode;
            progressView.setProgress(0);
        }
        refreshViews();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.des_recycler_view);
        cancelButton = findViewById(R.id.cancel_button);
        versionNameView = findViewById(R.id.version_name);
        progressView = findViewById(R.id.progress_view);
        installButton = findViewById(R.id.install_button);
        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        installButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(descAdapter = new VersionDesAdapter(getContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:
                // Requests storage permission and, once it is granted, starts downloading this
                // update.
                UpdateApkDownManager.getInstance().down(getContext(), updateMode);
                break;
            case R.id.cancel_button:
                // Records the version as dismissed unless the update is forced, so automatic
                // checks stop showing it.
                UpdateApkDownManager.getInstance().saveCheckVersion(updateMode);
                dismiss();
                break;
            case R.id.install_button:
                // Only reachable while the install button is visible, that is, when updateFile
                // exists as a regular file.
                FileOpener.open(getContext(), updateMode.updateFile);
                break;
        }
    }

    public UpdateMode getUpdateMode() {
        return updateMode;
    }
}
