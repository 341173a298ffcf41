/*
 * Singleton access to the Download table behind the download list. A row is created when a task
 * starts and updated by Aria id as its state and progress come in. Rows can be searched by text
 * and deleted with or without their file. listRemaining also prunes rows whose finished file has
 * vanished while it filters a list.
 */
package records;

import android.text.TextUtils;

import com.renvivik.mobile.db.download.Download;
import com.renvivik.mobile.db.gen.DownloadDao;
import com.renvivik.mobile.network.down.DownloadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.converter2.BaseDao;
import app.storage.FileUtils;
import hash.HashUtils;

/**
 * The download list: one Download row per task, found by its Aria id (did) or url. state holds
 * one of the DownloadManager.STATUS_ values, rate the finished fraction from 0 to 1.
 */
public class DownloadRepository extends BaseDao<Download, DownloadDao> {
    private static DownloadRepository instance;

    public DownloadRepository() {
        super(Download.class);
    }

    public static synchronized DownloadRepository getInstance() {
        if (instance == null) {
            instance = new DownloadRepository();
        }
        return instance;
    }

    public Download find(long did) {
        return listFirst(DownloadDao.Properties.Did.eq(did));
    }

    public Download findByUrl(String url) {
        return listFirst(DownloadDao.Properties.Url.eq(url));
    }

    /**
     * Newest first. An empty text lists every download; otherwise the text is matched inside the
     * file path or the url.
     */
    public List<Download> searchDownloads(String text) {
        if (TextUtils.isEmpty(text)) {
            // With no text, the list comes straight from the query ordered by time.
            return listOrderDesc(DownloadDao.Properties.Time);
        }
        // Either column may match: a row counts when the text appears anywhere in its path or in
        // its URL.
        List<Download> list = listWhereOr(DownloadDao.Properties.Path.like("%" + text + "%"),
                DownloadDao.Properties.Url.like("%" + text + "%"));
        // Sorted here by Download's natural ordering, since the OR query is given no order of its
        // own.
        Collections.sort(list);
        return list;
    }

    /**
     * Drops the finished downloads whose file is gone (their rows are deleted too) and returns
     * the rest in the same order.
     */
    public List<Download> listRemaining(List<Download> downloads) {
        List<Download> remaining = new ArrayList<>();
        for (Download download : downloads) {
            // Only completed rows are checked; rows in any other state stay even without a file,
            // because their file may not exist yet.
            if (download.state == DownloadManager.STATUS_COMPLETE && !FileUtils.isRegularFile(download.path)) {
                // The row is deleted from storage, not just left out of the returned list.
                del(download);
            } else {
                remaining.add(download);
            }
        }
        return remaining;
    }

    /**
     * Records a task that was just started, so it counts as running until Aria reports on it.
     */
    public long insertRecord(String url, String path, long did) {
        return enqueueDownload(url, path, did, DownloadManager.STATUS_RUNNING);
    }

    public long enqueueDownload(String url, String path, long did, int state) {
        Download download = new Download();
        download.did = did;
        download.url = url;
        // uniurl stores the hash of the URL alongside the URL itself.
        download.uniurl = HashUtils.hash(url);
        download.path = path;
        // The start time is what the unfiltered listing orders by.
        download.time = System.currentTimeMillis();
        download.state = state;
        return add(download);
    }

    public void updateStatus(long did, int state) {
        Download download = find(did);
        // A did with no row is ignored, so reports for tasks missing from the list change nothing.
        if (download != null) {
            download.state = state;
            update(download);
        }
    }

    public void updateProgress(long did, float rate, long size) {
        Download download = find(did);
        if (download != null) {
            download.rate = rate;
            download.size = size;
            update(download);
        }
    }

    /**
     * Deletes the row; with deleteFile the downloaded file goes too.
     */
    public boolean delete(Download download, boolean deleteFile) {
        if (deleteFile && download != null) {
            // The file goes first and then the row; with deleteFile false, the file stays on disk.
            FileUtils.deleteFile(download.path);
        }
        return del(download);
    }

    public boolean removeRecord(Download download, boolean deleteFile) {
        return delete(download, deleteFile);
    }

    public void deleteDownloads(List<Download> downloads, boolean deleteFile) {
        for (Download download : downloads) {
            // Each row is deleted on its own, with the same deleteFile choice for all of them.
            delete(download, deleteFile);
        }
    }
}
