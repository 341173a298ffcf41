/*
 * Lists download records with a search box, opens or resumes a record on tap, and deletes selected
 * records in select mode. The list is rebuilt in onTextReady, which onResume also runs, from
 * DownloadRepository results plus an empty-state marker and a trailing ViewTypeItem.
 * deleteSelected only opens DownLoadRemoveDialog; the dialog receives this activity as its
 * EditModeListener, and the confirmed deletion runs in onDeleteConfirm, which ends select mode.
 * The adapter is unregistered in onDestroy.
 */
package com.renvivik.mobile.ui.note.download;

import app.ui.download.DownloadAdapter;
import records.DownloadRepository;
import adapters.EditModeListener;
import app.keyboard.KeyboardUtils;
import app.list.ViewTypeItem;
import app.model.list.ListItem;
import search.text.ClearableTextWatcher;
import app.storage.FileTypes;
import app.storage.FileUtils;
import app.image.ToastUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.arialyy.aria.core.Aria;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.base.SelectableAdapter;
import com.renvivik.mobile.db.download.Download;
import com.renvivik.mobile.dialog.node.DownLoadRemoveDialog;
import com.renvivik.mobile.network.down.DownloadManager;
import com.renvivik.mobile.ui.base.select.SelectAllAnimController;
import com.renvivik.mobile.ui.base.select.SelectBaseAct;
import com.renvivik.mobile.utils.FileOpener;

import java.util.ArrayList;
import java.util.List;

public class DownLoadAct extends SelectBaseAct implements EditModeListener {

    private DownLoadRemoveDialog removeDialog;
    private AppCompatEditText searchEdit;

    /**
     * Only schedules the keyboard to hide, and returns false so the touch isn't consumed and the
     * list still scrolls and takes clicks.
     */
    private static boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        KeyboardUtils.hideKeyboardDelayed(v);
        return false;
    }

    @Override
    public void onItemNormalClick(ListItem listItem, int position) {
        if (!(listItem instanceof Download)) {
            return;
        }
        Download download = (Download) listItem;
        // State 4 resumes the Aria task by its did and state 5 opens the downloaded file; any
        // other state does nothing.
        switch (download.state) {
            case 4: {
                Aria.download(this).load(download.did).resume();
                break;
            }
            case 5: {
                // The path must be a regular file before anything is opened; otherwise only a
                // toast is shown.
                if (!FileUtils.isRegularFile(download.path)) {
                    ToastUtils.show(DownLoadAct.this, R.string.file_not_exist);
                } else {
                    // Files whose icon resolves to the APK type go to FileOpener, and all others
                    // go to openFileWithApp.
                    if (com.renvivik.mobile.utils.FileUtils.getFileIconRes(download.path) == FileTypes.APK_ICON) {
                        FileOpener.open(this, download.path);
                    } else {
                        FileUtils.openFileWithApp(DownLoadAct.this, download.path);
                    }
                }
                break;
            }
            default: {
            }
        }
    }

    @Override
    public SelectAllAnimController createSelectAllAnimController() {
        return new SelectAllAnimController(this, getRootView());
    }

    @Override
    public SelectableAdapter createAdapter() {
        // Reads searchEdit, layoutManager and recyclerView, so all three must be set before the
        // adapter is created.
        return new DownloadAdapter(searchEdit,layoutManager, recyclerView);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_down_load_act;
    }

    @Override
    public void deleteSelected() {
        removeDialog.show();
    }


    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        setSubtitleRes(R.string.download_content);
        searchEdit = findViewById(R.id.search_edt);
        setupRecyclerView((SwipeRecyclerView) findViewById(R.id.recyclerView));
        recyclerView.setItemViewSwipeEnabled(false);
        removeDialog = new DownLoadRemoveDialog(this, this);
        new ClearableTextWatcher(searchEdit, findViewById(R.id.del_iv_button), this);
        recyclerView.setOnTouchListener((v, event) -> hideKeyboardOnTouch(v, event));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter instanceof DownloadAdapter) {
            ((DownloadAdapter) adapter).unregister();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from the current trimmed search text each time the screen returns.
        onTextReady(searchEdit.getText().toString().trim());
    }

    @Override
    public void onDeleteConfirm(boolean buttonStatus) {
        // buttonStatus from the dialog is passed unchanged to both the per-record delete and the
        // repository batch delete.
        List<Download> downloads = ((DownloadAdapter) adapter).getSelectedDownloads();
        // Each selected download has its record and file deleted and its Aria task cancelled
        // before the repository batch delete.
        for (Download download : downloads) {
            DownloadManager.getInstance(this)
                    .deleteRecordAndFile(download.path, download.did, buttonStatus);
            DownloadManager.getInstance(this)
                    .cancelTask(download.did);
        }

        DownloadRepository
                .getInstance()
                .deleteDownloads(downloads, buttonStatus);

        ((DownloadAdapter) adapter).removeDownloads(downloads);
        ((DownloadAdapter) adapter).removeFooterPlaceholders();

        // Footer placeholders are removed first so the emptiness check sees only real rows. If
        // nothing is left, the data becomes a single AdapterEmptyMode with no trailing item;
        // otherwise one ViewTypeItem is appended again. Example: deleting all 3 of 3 rows leaves
        // the list empty, and the empty mode is shown.
        List<ListItem> finalData = new ArrayList<>();
        if (adapter.getData().isEmpty()) {
            finalData.add(new AdapterEmptyMode());
            adapter.setData(finalData);
        } else {
            finalData.add(new ViewTypeItem());
            adapter.addData(finalData);
        }
        selectAllAnimController.setSelectMode(false);
    }

    @Override
    public void onTextReady(String text) {
        List<Download> downloads = DownloadRepository.getInstance().searchDownloads(text);
        List<ListItem> finalData = new ArrayList<>();
        // Non-empty text shows only the matches; empty text shows what listRemaining returns for
        // the search result.
        if (!TextUtils.isEmpty(text)) {
            finalData.addAll(downloads);
        } else {
            List<Download> remainingList = DownloadRepository.getInstance().listRemaining(downloads);
            finalData.addAll(remainingList);
        }
        if (finalData.isEmpty()) {
            finalData.add(new AdapterEmptyMode());
        }
        // The trailing ViewTypeItem is added even after the empty marker, so a query with no
        // matches gives [AdapterEmptyMode, ViewTypeItem].
        finalData.add(new ViewTypeItem());
        updateItems(finalData);
        // The remove dialog is dismissed every time the list is rebuilt.
        removeDialog.dismiss();
    }

}
