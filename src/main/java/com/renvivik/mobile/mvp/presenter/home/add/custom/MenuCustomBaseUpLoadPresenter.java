/*
 * Turns the icon style selected in CustomIconController into a MenuData and hands it to the
 * subclass's saveData. A solid-colour icon is built at once. An online or local image is first
 * written to a PNG and compressed on an io thread. It is then uploaded through UpLoadQiNPresenter
 * when the user is logged in, or used by its local path otherwise. Both image paths end in
 * onUploadSuccess, and errors show a toast and dismiss the progress.
 */
package com.renvivik.mobile.mvp.presenter.home.add.custom;

import app.keyboard.KeyboardUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.network.upload.UpLoadMode;
import com.renvivik.mobile.network.upload.UpLoadQiNPresenter;
import com.renvivik.mobile.network.upload.UploadView;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.custom.IconSelectionListener;
import com.renvivik.mobile.widget.broswer.custom.IconType;
import com.renvivik.mobile.widget.broswer.custom.controller.CustomIconController;

import app.context.ContextProvider;

import app.image.BitmapUtils;
import app.image.ResourceUtils;
import app.image.ToastUtils;

import app.storage.FileUtils;
import app.storage.ImageCompressor;
import app.storage.PathUtils;

import app.user.UserModeManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 添加icon控制器 基类
 */
public abstract class MenuCustomBaseUpLoadPresenter extends ProgressLifecycleObserver<ContextProvider> implements IconSelectionListener, UploadView {
    // 图标控制器
    public CustomIconController iconController;
    // 图片文件路径
    public String uploadedUrl;

    // 图片上传数据 认证
    public UpLoadQiNPresenter upLoadPresenter;
    private View rootView;

    public MenuCustomBaseUpLoadPresenter(ContextProvider provider, View view) {
        super(provider);
        this.rootView = view;
        //图标生成控制器
        iconController = new CustomIconController(view, this);
        // 图标上传、认证
        upLoadPresenter = new UpLoadQiNPresenter(this);
    }

    /**
     * Used for the solid tab: the background colour is formatted as hex, and the icon's text is
     * taken from the solid controller.
     */
    public MenuData buildColorData() {
        String iconText = iconController.getSolidController().getContent();
        String color = ColorUtils.colorToHex(iconController.getSolidController().getBackgroundColor());
        MenuData data = new MenuData();
        data.bgColor = color;
        data.bgText = iconText;
        data.bgType = IconType.color.type;
        return data;
    }

    // 生成图片内容
    private MenuData buildImageData(int textColor, String url) {
        String textColorStr = ColorUtils.colorToHex(textColor);
        MenuData data = new MenuData();
        // The int passed in is formatted as hex into bgColor. For the local tab this int is the
        // local controller's position.
        data.bgColor = textColorStr;
        data.bgType = IconType.image.type;
        data.bgImage = url;
        String name = getNameText();
        // Keeps at most the first two characters of the name: "Weather" becomes "We", and "Hi"
        // stays as it is.
        data.bgText = name.length() > 2 ? name.substring(0, 2) : name;
        return data;
    }

    // 上传图片之前，保存Bitmap
    private void uploadBitmap(Bitmap bitmap) {
        // findViewById2 only sets the progress text.
        findViewById2(ResourceUtils.getString(R.string.create_file_ing));
        // Cleared before the background work begins, so it holds a path only after a compressed
        // file exists.
        uploadedUrl = null;
        // File creation runs on the io scheduler, and the result or error is handled on the main
        // thread.
        Observable.<String>create(emitter -> createImageFile(bitmap, emitter)).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((url) -> {
                    onImageReady(url);
                }, throwable -> {
                    onImageError(throwable);
                });
    }

    // 生成图片文件
    private void createImageFile(Bitmap bitmap, ObservableEmitter<String> emitter) throws Throwable {
        FileUtils.deleteFile(uploadedUrl);
        String fileName = PathUtils.getFilesDirPath() + System.currentTimeMillis() + ".png";
        // Both names come from separate currentTimeMillis calls, and the "1" suffix keeps them
        // apart even when the two calls return the same value. For example, 123 gives "123.png"
        // and "1231.png".
        String compressPath = PathUtils.getFilesDirPath() + System.currentTimeMillis() + "1.png";
        BitmapUtils.saveAsPng(bitmap, fileName, 100);
        // The limit passed to the compressor is 1024 * 1024 = 1,048,576. An empty returned path
        // counts as failure.
        String url = ImageCompressor.compressImageToFile(fileName, compressPath, 1024 * 1024);
        // 删除前文件
        FileUtils.deleteFile(fileName);
        if (TextUtils.isEmpty(url)) {
            // 删除后文件
            FileUtils.deleteFile(compressPath);
            emitter.onError(new Throwable(ResourceUtils.getString(R.string.file_create_error)));
        } else {
            // Remembered so that showError can delete the compressed file if the upload fails.
            uploadedUrl = url;
            emitter.onNext(url);
        }
    }

    // 图片已经生成
    private void onImageReady(String url) throws Throwable {
        // Logged-in users upload the file, and the UploadView callbacks (updateProgress,
        // showError, onUploadSuccess) report back. Guests skip the upload, and the local path
        // stands in as the icon URL, with localFile left unset.
        if (UserModeManager.getInstance().isLoggedIn()) {
            upLoadPresenter.uploadCustomIcon(url);
        } else {
            UpLoadMode upLoadMode = new UpLoadMode();
            upLoadMode.url = url;
            onUploadSuccess(upLoadMode);
        }
    }

    // 图片生成失败
    private void onImageError(Throwable throwable) throws Throwable {
        postError(throwable.getMessage());
    }

    public void showToast(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(getContext(), msg);
        // A failed upload also removes the compressed file kept in uploadedUrl.
        FileUtils.deleteFile(uploadedUrl);
        dismissProgress();
    }

    @Override
    public void onUploadSuccess(UpLoadMode mode) {
        if (mode != null) {
            // 删除前文件
            FileUtils.deleteFile(mode.localFile);
        }
        // Both colours are read whatever tab is selected. Only the one matching the selected image
        // tab is used.
        int colorOnline = iconController.getOnlineController().getSelectedBackground();
        int colorLocal = iconController.getLocalController().getPosition();
        String fileName = getFileName();
        String websiteName = getNameText();
        MenuData data = null;
        if (iconController.isSolidTabSelected()) {
            // The solid path reaches here with mode null and never reads mode.url.
            data = buildColorData();
        } else if (iconController.isOnlineTabSelected()) {
            data = buildImageData(colorOnline, mode.url);
        } else if (iconController.isLocalTabSelected()) {
            data = buildImageData(colorLocal, mode.url);
        }
        dismissProgress();
        // Font size 30 is set for every icon type. The edit controller keeps it only for colour
        // icons.
        data.bgFont = 30;
        saveData(data, websiteName, fileName);
    }

    public void onConfirmClick() {
        KeyboardUtils.hideKeyboardDelayed(rootView);
        if (iconController.isSolidTabSelected()) {
            // 纯色图标
            onUploadSuccess(null);
        } else if (iconController.isOnlineTabSelected()) {
            // 在线
            uploadBitmap(iconController.getOnlineController().getSelectedBitmap());
        } else if (iconController.isLocalTabSelected()) {
            // 本地
            uploadBitmap(iconController.getLocalController().getThumbnail());
        }
    }

    public void postError(String msg) {
        // The toast is posted through mainHandler, while the progress is dismissed at once.
        mainHandler.post(() -> showToast(msg));
        dismissProgress();
    }


    @Override
    public void updateProgress(int progress) {
        // A progress of 42 shows as "42%".
        findViewById2(progress + "%");
    }

    @Override
    public Context getContext() {
        return view != null ? view.getContext() : null;
    }

    /**
     * Always returns null. It exists only to set the progress text.
     */
    @Override
    public View findViewById2(String text) {
        setProgressText(text);
        return null;
    }

    /**
     * The third argument is the website URL from getFileName.
     */
    public abstract void saveData(MenuData data, String websiteName, String fileName);

    public abstract String getFileName();

    public abstract String getNameText();
}
