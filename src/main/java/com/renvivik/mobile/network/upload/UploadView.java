package com.renvivik.mobile.network.upload;

import android.view.View;

import app.context.ContextProvider;

public interface UploadView extends ContextProvider {
    /**
     * 显示错误
     *
     * @param error 错误信息
     */
    void showError(String error);

    /**
     * 上传成功
     *
     * @param mode 返回的结果
     */
    void onUploadSuccess(UpLoadMode mode);

    /**
     * 查找view
     *
     * @param text text
     * @return output
     */
   View findViewById2(String text);

   /**设置进度
    * @param progress 0~100
    */
   void updateProgress(int progress);
}
