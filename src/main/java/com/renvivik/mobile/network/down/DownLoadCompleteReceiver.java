/*
 * Handles the system download-complete broadcast: for an ID that DownloadHelper accepts, it looks
 * the download up in the Android DownloadManager, resolves the local file path and opens the file
 * through FileOpener when the status is successful.
 */
package com.renvivik.mobile.network.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import download.helper.DownloadHelper;

import com.renvivik.mobile.utils.FileOpener;

public class DownLoadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            long downId = intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            //移除掉无效的id
            if (!DownloadHelper.getInstance().removeId(downId)) {
                return;
            }

            //过滤器
            android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
            android.app.DownloadManager dm = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            query.setFilterById(downId);

            Cursor cursor = dm.query(query);
            if (cursor != null){
                try {
                    if (cursor.moveToFirst()) {

                        //获取文件下载路径
                        String uri = cursor.getString(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_LOCAL_URI));
                        String downPath = null;
                        if (Build.VERSION.SDK_INT > 23) {
                            if (uri != null) {
                                downPath = Uri.parse(uri).getPath();
                            }
                        } else {
                            downPath = cursor.getString(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_LOCAL_FILENAME));
                        }

                        //下载状态
                        int fileUriIdx = cursor.getInt(cursor.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_STATUS));

                        //下载成功后打开文件
                        if (fileUriIdx == android.app.DownloadManager.STATUS_SUCCESSFUL) {
                            FileOpener.openFile(context, downPath);
                        }
                    }
                }catch (Exception e){
                    // Column lookups can throw; the error is printed and swallowed, and the
                    // finally block still closes the cursor.
                    e.printStackTrace();
                }finally {
                    cursor.close();
                }
            }
        }
    }

}
