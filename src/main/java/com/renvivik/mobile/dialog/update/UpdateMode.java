/*
 * Update info from the version endpoint, plus local download state that UpdateApkDownManager
 * saves; a downId of 0 means no download is running.
 */
package com.renvivik.mobile.dialog.update;

import app.model.list.OperationResult;

import java.util.List;

public class UpdateMode extends OperationResult {
    public String latestVersion;
    public boolean forceUpdate;
    public String downloadUrl;
    public List<String> desc;

    //已经下载到本地的ID
    public long downId;
    //下载进度
    public int progress;

    public String updateFile;


}
