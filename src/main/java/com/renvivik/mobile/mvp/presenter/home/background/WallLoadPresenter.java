/*
 * Downloads a chosen wallpaper to a local file and opens WallpaperAdjustActivity with it; photos
 * picked through TakePhotoCallback go to the same activity with only a local path. The loading
 * flag allows one download at a time: loadWallpaper sets it, and the success or error path clears
 * it.
 */
package com.renvivik.mobile.mvp.presenter.home.background;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.baselib.takephoto.TakePhotoCallback;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.model.browser.home.WallPaperPageMode;
import com.renvivik.mobile.ui.browser.home.wall.WallpaperAdjustActivity;

import mvp.view.WidgetView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import app.image.Logger2;
import app.image.ResourceUtils;
import app.image.ToastUtils;

import app.wallpaper.WallPaperManager;

public class WallLoadPresenter extends BaseLifecycleObserver<WidgetView> implements TakePhotoCallback {
    /**
     * Set by loadWallpaper and cleared after the activity starts or after a download error is
     * reported to a live view.
     */
    private boolean loading;

    public WallLoadPresenter(WidgetView view) {
        super(view);
    }

    // 下载壁纸到本地文件
    private void downloadWallpaper(String url, ObservableEmitter<File> emitter) throws Throwable {
        // Blocks on Glide's future; this runs on an io thread, and any exception from get reaches
        // onDownloadError.
        emitter.onNext((File) Glide.with(view.getContext()).asFile().load(url).submit().get());
    }

    private void onDownloaded(String servicePath, WallPaperPageMode mode, File file) throws Throwable {
        openAdjustActivity(file.getPath(), servicePath, mode._id);
    }

    private void onDownloadError(Throwable e) throws Throwable {
        if (view != null && view.getContext() != null) {
            Logger2.log("==``", e.getMessage());
            ToastUtils.show(view.getContext(), ResourceUtils.getString(R.string.error_network_tips));
            // loading is cleared only inside this branch, so with no view or context it stays set
            // and later loadWallpaper calls return at once.
            view.refresh();
            loading = false;
        }
    }

    private void openAdjustActivity(String localPath, String servicePath, String id) {
        if (view == null) {
            return;
        }
        Intent intent = new Intent(view.getContext(), WallpaperAdjustActivity.class);
        // local_path_key holds the downloaded or picked file, service_path_key the unsized source
        // path and id the wallpaper id; the last two are null for picked photos.
        intent.putExtra("local_path_key", localPath);
        intent.putExtra("service_path_key", servicePath);
        intent.putExtra("id", id);
        view.getContext().startActivity(intent);
        loading = false;
        view.refresh();
    }

    @Override
    public void onPhotoSelected(String path, Uri uri) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        openAdjustActivity(path, null, null);
    }

    public void loadWallpaper(WallPaperPageMode mode) {
        if (loading) {
            return;
        }
        loading = true;
        view.findViewById2(ResourceUtils.getString(R.string.loading));
        // The download uses a source sized to the screen width, while the unsized source path is
        // passed on to the activity.
        String url = WallPaperManager.getInstance().getPageSrcSized(mode, ResourceUtils.getScreenWidth());
        String servicePath = WallPaperManager.getInstance().getPageSrc(mode);
        Observable.create((ObservableEmitter<File> emitter) -> downloadWallpaper(url, emitter))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(file -> onDownloaded(servicePath, mode, file), this::onDownloadError);
    }
}
