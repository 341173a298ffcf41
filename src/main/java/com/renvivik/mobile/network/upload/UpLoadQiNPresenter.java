/*
 * Uploads an image in two requests: it first fetches an upload token, a host and a key prefix from
 * the API for a given type, then posts the file as multipart form data to that host. Each public
 * upload method fixes a type string and a token endpoint, builds a request tag and hands off to
 * uploadImage, which checks the file and waits on UserTokenManager through a TokenCallback. That
 * callback fetches the token, and its nested UploadTokenCallback passes the result to doUpload.
 * The requestTag field is shared by these steps, so cancelUpload and onDestroy cancel whichever
 * request carries the stored tag; progress, errors and success go to the UploadView.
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
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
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

public class UpLoadQiNPresenter extends ProgressLifecycleObserver<UploadView> implements UploadCancelable {

    public UpLoadQiNPresenter(UploadView uploadView) {
        super(uploadView);
    }

    /**
     * 上传到七牛云
     *
     * @param requestTag tag
     * @param file       文件
     * @param token      上传的token
     * @param host       host
     */
    private void doUpload(String file, String requestTag, String token, String host, String prefix) {
        // Only an existing regular file is posted; an empty path or a missing or non-regular file
        // reports file_not_exist instead.
        if (!TextUtils.isEmpty(file) && FileUtils.isRegularFile(file)) {
            // The key joins the server prefix, the current time in milliseconds and a fixed .jpg
            // suffix, so prefix "img/" at 1234 ms gives "img/1234.jpg", whatever the file's own
            // extension is.
            String key = prefix + System.currentTimeMillis() + ".jpg";//七牛使用的key
            // The form fields carry the upload token and the chosen key, and the file goes under
            // the part name "file".
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("key", key);
            HashMap<String, List<File>> files = new HashMap<>();
            List<File> fileList = new ArrayList<>();
            fileList.add(new File(file));
            files.put("file", fileList);

            // From here the cancel and destroy paths use the built request tag as the stored tag.
            this.requestTag = requestTag;

            // Headers are passed as null here, unlike the token request, which sends
            // RequestHeaders.
            HttpHelper.postWithFiles(
                    host,
                    requestTag,
                    params,
                    null, files,
                    new JsonCallBack<UpLoadMode>() {
                        @Override
                        public void onFailure(String msg) {
                            if (view != null) {
                                view.showError(msg);
                            }
                        }

                        @Override
                        public void onData(UpLoadMode upLoadMode, Integer requestCode) {
                            // localFile is filled in so the view can match a successful result to
                            // the path it picked.
                            upLoadMode.localFile = file;
                            // A response without a url counts as a failure and is reported through
                            // onFailure as error_data.
                            if (TextUtils.isEmpty(upLoadMode.url)) {
                                onFailure(ResourceUtils.getString(R.string.error_data));
                                return;
                            }

                            if (view != null) {
                                view.onUploadSuccess(upLoadMode);
                            }
                        }

                        @Override
                        public void uploadProgress(Progress progress) {
                            if (view != null) {
                                // Multiplying by 100 before dividing keeps the percent usable: 512
                                // of 2048 bytes gives 51200 / 2048 = 25, and fractions round down.
                                view.updateProgress((int) ((100 * progress.currentSize) / progress.totalSize));
                            }
                        }
                    }
            );

        } else {
            if (view != null) {
                view.showError(ResourceUtils.getString(R.string.file_not_exist));
            }
        }
    }

    /**
     * 构建一个请求Tag
     *
     * @return 请求tag
     */
    private String buildRequestTag(String url, String file, String type) {
        // The tag concatenates the url, the file path and the type, so url U, file /a.jpg and type
        // custom-icon give "U-file:/a.jpgtype:custom-icon"; the same file and type produce the
        // same tag.
        StringBuilder tag = new StringBuilder();
        tag.append(url).append("-file:").append(file).append("type:").append(type);
        return tag.toString();
    }

    /**
     * Holds the last request tag stored by the upload steps. cancelUpload and onDestroy cancel by
     * this value.
     */
    private String requestTag;

    /**
     * 上传图片
     */
    private void uploadImage(String file, String requestTag, String url, HashMap<String, String> params) {
        // Shows the uploading state with progress 0 before any request, then defers the token
        // request to the TokenCallback handed to UserTokenManager.
        if (!TextUtils.isEmpty(file) && FileUtils.isRegularFile(file)) {
            view.findViewById2(ResourceUtils.getString(R.string.uploading));
            view.updateProgress(0);
            UserTokenManager.getInstance().runWithValidToken(new TokenCallback(this, url, requestTag, params, file));
        } else {
            if (view != null) {
                view.showError(ResourceUtils.getString(R.string.file_not_exist));
            }
        }
    }

    public void uploadSearchEngineAddImage(String file) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "search-engnie-add");
        String url = BuildConfig.API_HOST + "/v2/upload/token";
        uploadImage(file, buildRequestTag(url, file, "search-engnie-add"), url, params);
    }

    /**
     * 上传自定义搜索图片
     *
     * @param file 文件路径
     */
    public void uploadCustomSearchEngineImage(String file) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "search-engine-custom");
        String url = BuildConfig.API_HOST + "/v2/upload/token";
        uploadImage(file, buildRequestTag(url, file, "search-engine-custom"), url, params);
    }

    /**
     * 上传自定义icon
     */
    public void uploadCustomIcon(String file) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "custom-icon");
        String url = BuildConfig.API_HOST + "/v2/upload/token";
        uploadImage(file, buildRequestTag(url, file, "custom-icon"), url, params);
    }

    public void uploadInfinityNotesImage(String file) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "infinity-notes-img");
        // Notes images and local wallpapers get their token from public_private_token, and the
        // other three types get theirs from /v2/upload/token.
        String url = BuildConfig.API_HOST + "/v2/upload/public_private_token";
        uploadImage(file, buildRequestTag(url, file, "infinity-notes-img"), url, params);
    }

    public void uploadLocalWallpaper(String file) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "local-upload-wallpaper");
        String url = BuildConfig.API_HOST + "/v2/upload/public_private_token";
        uploadImage(file, buildRequestTag(url, file, "local-upload-wallpaper"), url, params);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Cancels the requests under the stored tag when the lifecycle owner is destroyed.
        OkGo.getInstance().cancelTag(requestTag);
    }

    @Override
    public void cancelUpload() {
        // The stored tag covers both the token request and the upload of the latest uploadImage
        // call, because both steps store the same built tag.
        OkGo.getInstance().cancelTag(requestTag);
        if (requestTag != null) {
            OkGo.getInstance().cancelTag(requestTag);
        }
        if (view != null) {
            // A cancel reaches the view through showError with the upload_cancel message, not
            // through a separate callback.
            view.showError(ResourceUtils.getString(R.string.upload_cancel));
        }
    }

    /**
     * Carries the presenter and the request details across the asynchronous token step; it reaches
     * the view only through presenter.view and checks it for null before each use.
     */
    static class TokenCallback implements ProgressCallback {

        final UpLoadQiNPresenter presenter;
        final String filePath;
        final String url;
        final String tag;
        final HashMap params;

        TokenCallback(UpLoadQiNPresenter presenter, String url, String tag, HashMap params, String file) {
            this.presenter = presenter;
            this.filePath = file;
            this.url = url;
            this.tag = tag;
            this.params = params;
        }

        @Override
        public void showError(String message) {
            if (presenter.view != null) {
                presenter.view.showError(message);
            }
        }

        @Override
        public void hideProgress() {
            // Continuing here fetches the upload credentials with a GET that sends the standard
            // request headers and the type parameter under the built tag.
            HashMap<String, String> headers = RequestHeaders.getHeaders();
            // Between this point and doUpload, cancelling targets the built request tag.
            presenter.requestTag = tag;
            HttpHelper.getTaggedWithHeaders(
                    url,
                    tag,
                    params,
                    headers,
                    new UploadTokenCallback(this)
            );
        }

        /**
         * Turns the token response into the second step: a missing response or missing data
         * reports error_data, and a response that arrives after the view is gone is dropped
         * without uploading.
         */
        static class UploadTokenCallback extends JsonCallBack<BaseRequestMode<UpLoadTokenMode>> {

            final TokenCallback tokenCallback;

            UploadTokenCallback(TokenCallback tokenCallback) {
                this.tokenCallback = tokenCallback;
            }

            @Override
            public void onFailure(String msg) {
                if (tokenCallback.presenter.view != null) {
                    tokenCallback.presenter.view.showError(msg);
                }
            }

            @Override
            public void onData(BaseRequestMode<UpLoadTokenMode> requestMode, Integer requestCode) {
                if (tokenCallback.presenter.view == null) {
                    return;
                }

                if (requestMode == null || requestMode.data == null) {
                    onFailure(ResourceUtils.getString(R.string.error_data));
                    return;
                }

                UpLoadTokenMode mode = requestMode.data;
                // The original request tag is passed on. doUpload then stores the same tag for
                // the upload.
                tokenCallback.presenter.doUpload(tokenCallback.filePath, tokenCallback.tag, mode.token, mode.host, mode.prefix);
            }
        }
    }
}
