/*
 * Handles WebView download requests. onDownloadStart checks the network, then DownloadFileHelper
 * resolves the file name and headers and calls back into onDownloadInfoReady. That step either
 * offers to download again when the file already exists in the app download folder, shows a toast
 * when a task for the url is in state 2 or 3, or shows a confirm dialog with size and network.
 * Every confirm path goes through downloadWithPermission, which asks for storage-write permission
 * and hands the result to DownloadPermissionCallback. The single dialog field and lastDownloadUrl
 * are shared by both dialogs.
 */
package com.renvivik.mobile.widget.broswer.webview.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.DownloadListener;

import com.hjq.permissions.XXPermissions;
import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.download.Download;
import com.renvivik.mobile.network.down.DownloadManager;
import com.renvivik.mobile.network.down.file.DownloadFileHelper;
import com.renvivik.mobile.ui.note.download.DownLoadAct;
import com.renvivik.mobile.utils.FileOpener;
import com.renvivik.mobile.utils.FileUtils;

import dialog.CenterConfirmDialog;

import records.DownloadRepository;

import app.image.Logger2;
import tools.NetworkUtils;
import app.image.ResourceUtils;
import app.image.ToastUtils;
import app.storage.PathUtils;

import java.util.HashMap;
import java.util.List;

public class CommonDownloadClient implements DownloadListener {
    private Handler handler = new Handler(Looper.getMainLooper());
    private CenterConfirmDialog dialog;
    private Context context;
    /**
     * Url of the confirm dialog on screen; the same url arriving again is ignored until dismissal
     * resets it to empty.
     */
    private String lastDownloadUrl = "";


    public CommonDownloadClient(Context context) {
        this.context = context;
    }

    private void showDownloadDialog(String url, String fileName, HashMap<String, String> headers, long contentLength) {
        if (lastDownloadUrl.equals(url)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        lastDownloadUrl = url;
        String title = String.format(ResourceUtils.getString(R.string.download_title), fileName);
        String text = ResourceUtils.getString(R.string.download_desc);
        String text_null = ResourceUtils.getString(R.string.download_desc2);
        String fileSize = FileUtils.formatFileSize(contentLength);
        // The network label is "WIFI" when Wi-Fi is connected, otherwise the localized mobile-data
        // string.
        String network = NetworkUtils.isWifiConnected(BaseApplication.getAppContext()) ? "WIFI" :
                ResourceUtils.getString(R.string.network_flow);
        // A known size uses the message with size and network; a length of 0 or below, meaning
        // unknown, uses the message with only the network.
        if (contentLength > 0)
            text = String.format(text, fileSize, network);
        else
            text = String.format(text_null, network);
        dialog = new CenterConfirmDialog(context,
                null, () -> queueDownload(url, fileName, headers));
        // Resetting lastDownloadUrl on dismiss lets the same url ask again later.
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialog.showTitleAndMessage(title, text);
    }

    /**
     * With isOverridable false the plain path in the app download folder is returned without
     * checking the disk. With true, counter 0 tries the plain name, then 1, 2 and so on try
     * name(counter).ext, built from FileUtils' split of fileName at its dots, until one isn't a
     * regular file; for example, if the plain file exists, the next try is "<dir>/name(1).ext".
     */
    public static String resolveFileName(String fileName, boolean isOverridable) {
        if (isOverridable) {
            for (long counter = 0; counter < Long.MAX_VALUE; counter++) {
                var name = FileUtils.substringBefore(fileName, ".");
                var ext = FileUtils.substringAfterLast(fileName, ".");
                var finalName = PathUtils.getAppDownloadDir() + "/" + fileName;
                if (counter != 0) {
                    finalName = PathUtils.getAppDownloadDir() + "/" + name + "(" + counter + ")." + ext;
                }
                var isExist = app.storage.FileUtils.isRegularFile(finalName);
                if (!isExist) {
                    return finalName;
                }
            }
        }
        // Reached when isOverridable is false, or when no free name turns up within the counter
        // range.
        return PathUtils.getAppDownloadDir() + "/" + fileName;
    }

    private void queueDownload(String url, String fileName, HashMap headers) {
        downloadWithPermission(url, fileName, headers);
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        lastDownloadUrl = "";
    }

    private void onDownloadInfoReady(long contentLength, String url, String fileName, HashMap headers, String mimeType, Throwable e) {
        // Checks the plain path only, so a numbered copy from an earlier download doesn't count as
        // existing.
        if (app.storage.FileUtils.isRegularFile(resolveFileName(fileName, false))) {
            showExistDialog(url, headers, fileName);
        } else {
            Download download = DownloadRepository.getInstance().findByUrl(url);
            // A record for the url in state 2 or 3 blocks a new task and shows only a toast; other
            // states go on to the dialog.
            if (download != null && (download.state == 2
                    || download.state == 3)) {
                ToastUtils.showToast(context, R.string.download_task_exist);
                return;
            }
            showDownloadDialog(url, fileName, headers, contentLength);
        }
    }

    private void restartDownload(String url, String fileName, HashMap headers) {
        downloadWithPermission(url, fileName, headers);
    }

    /**
     * Order matters: directories are cleared, and any old manager entry and table row for this url
     * are removed, and a free numbered path is picked. Nothing is
     * recorded if creation returns INVALID_ID.
     */
    private void replaceDownload(String url, String fileName, HashMap headers, List availablePaths, boolean isOverridable) {
        PathUtils.clearAllDirs();
        var download = DownloadRepository.getInstance().findByUrl(url);
        if (download != null) {
            var downloadManager = DownloadManager.getInstance(context);
            // The manager entry is deleted by the stored path and id before the row itself is
            // removed.
            downloadManager.deleteRecord(download.path, download.did);
            // 删除数据表
            DownloadRepository.getInstance().removeRecord(download, true);
        }
        // Always resolved with overriding on, so an existing file at the plain name is never
        // reused.
        String storagePath = resolveFileName(fileName, true);
        //创建请重新返回这一任务的序号
        long did = DownloadManager.getInstance(context).createDownload(context, url, storagePath, headers);
        //若创建成功，将相关信息录入本地的数据仓库
        if (did != DownloadManager.INVALID_ID) {
            DownloadRepository.getInstance().insertRecord(url, storagePath, did);
            Logger2.logInfo("重新加载");
            context.startActivity(new Intent(context, DownLoadAct.class));
        }
    }

    /**
     * Unlike showDownloadDialog, this neither checks nor sets lastDownloadUrl and adds no dismiss
     * listener.
     */
    private void showExistDialog(String url, HashMap<String, String> headers, String fileName) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CenterConfirmDialog(context, null, () ->
                restartDownload(url, fileName, headers));
        dialog.showTitleAndMessage(ResourceUtils.getString(R.string.download_exist_title),
                fileName);
    }

    public void downloadWithPermission(String url, String fileName, HashMap<String, String> headers) {
        // The grant or denial goes to DownloadPermissionCallback with this client and the
        // request's url, name and headers.
        XXPermissions.with(context)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new DownloadPermissionCallback(this, url, fileName, headers));
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Logger2.logDebug("==onDownloadStart:", url);
        // Without a connection nothing is fetched, and the toast uses the application context.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast(BaseApplication.getAppContext(), R.string.error_network_no_tips);
            return;
        }
        // Name, headers and mime type come from the helper's callback, while contentLength is
        // taken from this call.
        DownloadFileHelper.downloadFile(context, url, (url1, fileName, headers, mimeType1, e) ->
                onDownloadInfoReady(contentLength, url1, fileName, headers, mimeType1, e));
    }

    /**
     * Static entry that lets other classes reach the private replaceDownload on a given client.
     */
    public static void replaceDownloadStatic(CommonDownloadClient client, String url, String fileName, HashMap headers, List availablePaths, boolean isOverridable) {
        client.replaceDownload(url, fileName, headers, availablePaths, isOverridable);
    }
}
