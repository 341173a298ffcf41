package com.renvivik.mobile.network.upload;

import android.view.View;

/**
 * 上传扩展
 */

 public final class UploadViews {
    /**
     * 默认实现：不提供 View
     *
     * @param message 显示的文字
     * @return 总是 null
     */

    public static View findView(UploadView context, String message){
        // Always null, so callers must handle a null View.
        return null;
    }

    /**
     * 显示进度，默认实现不做处理
     *
     * @param progress 0~100;
     */
    public static void setProgress(UploadView context, int progress){
    }
}
