/*
 * Uploads a user avatar straight to the app's own API in a single authenticated multipart post,
 * without a separate token step. uploadAvatar fixes the endpoint, and uploadFile checks the file,
 * stores the endpoint as the request tag and waits on UserTokenManager before posting. Progress,
 * errors and the returned data go to the UploadView, and cancelUpload and onDestroy cancel by the
 * stored tag.
 */
package com.renvivik.mobile.network.upload;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import app.constants2.RequestHeaders;
import app.image.ResourceUtils;
import app.storage.FileUtils;
import app.web.HttpHelper;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.info.UserTokenManager;
import com.renvivik.mobile.network.JsonCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import progress.ProgressCallback;

public class UpLoadServersPresenter extends BaseLifecycleObserver<UploadView> implements UploadCancelable {

    public UpLoadServersPresenter(UploadView uploadView) {
        super(uploadView);
    }


    private void uploadFile(String file, String uploadUrl) {
        // An empty path or a missing or non-regular file reports file_not_exist and sends nothing.
        if (!TextUtils.isEmpty(file) && FileUtils.isRegularFile(file)) {
            HashMap<String, List<File>> params = new HashMap<>();
            List<File> fileList = new ArrayList<>();
            fileList.add(new File(file));
            params.put("file", fileList);
            // The tag is the upload URL itself, so every avatar upload from this presenter shares
            // one tag and a cancel stops all of them.
            requestTag = uploadUrl;
            UserTokenManager.getInstance().runWithValidToken(new ProgressCallback() {
                @Override
                public void showError(String message) {
                    if (view != null) {
                        view.showError(message);
                    }
                }

                @Override
                public void hideProgress() {
                    // This post sends RequestHeaders and no form fields, and the file goes under
                    // the part name "file".
                    HttpHelper.postWithFiles(
                            uploadUrl,
                            requestTag,
                            null,
                            RequestHeaders.getHeaders(),
                            params,
                            new JsonCallBack<BaseRequestMode<UpLoadMode>>() {
                                @Override
                                public void onFailure(String msg) {
                                    if (view != null) {
                                        view.showError(msg);
                                    }
                                }

                                @Override
                                public void onData(BaseRequestMode<UpLoadMode> UpLoadMode, Integer requestCode) {
                                    if (view != null) {
                                        // Only the data inside the BaseRequestMode wrapper reaches
                                        // the view.
                                        view.onUploadSuccess(UpLoadMode.data);
                                    }
                                }

                                @Override
                                public void uploadProgress(Progress progress) {
                                    if (view != null) {
                                        // The percent uses integer division after scaling by 100,
                                        // so 300 of 1200 bytes gives 25.
                                        view.updateProgress((int) ((100 * progress.currentSize) / progress.totalSize));
                                    }
                                }
                            }
                    );
                }
            });

        } else {
            if (view != null) {
                view.showError(ResourceUtils.getString(R.string.file_not_exist));
            }
        }
    }

    private String requestTag;

    /**
     * 上传头像
     */
    public void uploadAvatar(String file) {
        uploadFile(file, BuildConfig.API_HOST + "/v2/upload/avatar");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Cancels pending avatar requests when the lifecycle owner is destroyed.
        OkGo.getInstance().cancelTag(requestTag);
    }

    @Override
    public void cancelUpload() {
        // The cancel is reported to the view through showError with upload_cancel.
        OkGo.getInstance().cancelTag(requestTag);
        if (requestTag != null) {
            OkGo.getInstance().cancelTag(requestTag);
        }
        if (view != null) {
            view.showError(ResourceUtils.getString(R.string.upload_cancel));
        }
    }
}
