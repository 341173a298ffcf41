/*
 * Lets a caller abort an in-progress upload through the single method cancelUpload.
 */
package com.renvivik.mobile.network.upload;

/**
 * 可以取消上传
 */
public interface UploadCancelable {

    void cancelUpload();
}
