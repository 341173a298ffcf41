/*
 * Queues file downloads with the system DownloadManager and keeps the returned ids in a static
 * list. getInstance must run first, because it is the only place the shared DownloadManager is
 * fetched, and enqueueDownload uses it.
 */
package download.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.renvivik.baselib.BaseApplication;

import java.io.File;
import java.util.ArrayList;

public class DownloadHelper {
    private static DownloadManager downloadManager;
    private static ArrayList<Long> idArray = new ArrayList<>();
    private static DownloadHelper Instance;

    public DownloadHelper() {
    }

    public boolean removeId(long id) {
        if (idArray != null) {
            // Long.valueOf selects remove(Object), so the id is matched by value instead of being
            // used as an index; returns false if it is not in the list.
            return idArray.remove(Long.valueOf(id));
        }
        return false;
    }

    public void enqueueDownload(String downloadUrl, String dest) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // 允许在移动网络和Wifi下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.
                NETWORK_WIFI);
        // 下载中及下载完成后都显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 保存到指定的文件
        File destFile = new File(dest);
        request.setDestinationUri(Uri.fromFile(destFile));
        long id = downloadManager.enqueue(request);
        // Ids accumulate until removeId is called for them.
        idArray.add(id);
    }

    public static synchronized DownloadHelper getInstance() {
        if (Instance == null) {
            Instance = new DownloadHelper();
            downloadManager = (DownloadManager) BaseApplication.getAppContext()
                    .getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return Instance;
    }

}
