/*
 * Lets a user enter a search engine's URL, name and icon, then prepares the icon image. The text
 * watchers and the icon controller both lead to onSelectionChanged, which enables saving only when
 * the name is non-empty, the URL contains the "%s" placeholder and an icon is chosen. uploadBitmap
 * shows the progress layout, disables saving and hands the bitmap to a worker thread that writes a
 * PNG and compresses it with a 1 MB limit. On success uploadedPath holds the compressed file and
 * the subclass's onUploadSuccess runs on the UI thread. Keyboard callbacks shift an optional view,
 * set through setMoveTopView, so the focused field stays visible.
 */
package com.renvivik.mobile.ui.browser.engine.base;

import app.keyboard.KeyboardListener;
import app.keyboard.KeyboardUtils;
import app.storage.FileUtils;
import app.storage.ImageCompressor;
import app.storage.ImageSaveCallback;
import app.storage.PathUtils;
import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;
import app.image.BitmapUtils;
import app.image.ResourceUtils;
import app.image.ToastUtils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.network.upload.UpLoadQiNPresenter;
import com.renvivik.mobile.network.upload.UploadView;
import com.renvivik.mobile.widget.broswer.custom.IconSelectionListener;
import com.renvivik.mobile.widget.broswer.custom.controller.CustomIconController;
import com.renvivik.mobile.widget.input.CustomInputView;

import java.io.IOException;

/**
 * 事件处理和修改
 */
public abstract class SearchEngineBaseEditAct extends ActivityBaseSwipeBack
        implements IconSelectionListener, View.OnClickListener, TextReadyListener, UploadView, KeyboardListener {

    private View errorView;
    public CustomInputView websiteView;
    public CustomInputView websiteNameView;
    public CustomInputView iconNameView;
    private View saveButton;

    public CustomIconController iconController;
    public String uploadedPath;//压缩后的图标路径
    public UpLoadQiNPresenter uploadPresenter;
    private final String uploadTemplate = "%s";//网址中必须包含的占位符

    private View moveTopView;
    /**
     * Top margin the moved view had when setMoveTopView was called; keyboardHide restores it and
     * keyBoardShow adds its shift to it.
     */
    private int moveTopViewMargin;

    /**
     * Runs on the worker thread started by uploadBitmap. It drops the previous compressed file,
     * saves the bitmap as a full-quality PNG, then compresses that PNG into a second file; both
     * callbacks delete the uncompressed PNG.
     */
    private void saveAndUploadBitmap(Bitmap bitmap) {
        try {
            FileUtils.deleteFile(uploadedPath);
            String filePath = PathUtils.getFilesDirPath() + System.currentTimeMillis() + ".png";
            // The extra "1" keeps the compressed file name apart from the source name even when
            // both timestamps fall in the same millisecond.
            String compressFilePath = PathUtils.getFilesDirPath() + System.currentTimeMillis() + "1" + ".png";
            BitmapUtils.saveAsPng(bitmap, filePath, 100);//保存原始图片

            ImageSaveCallback callback = new ImageSaveCallback() {
                @Override
                public void onSaved(String outputPath) {
                    FileUtils.deleteFile(filePath);
                    // Set before posting to the UI thread, so onUploadSuccess can read the
                    // compressed path.
                    uploadedPath = outputPath;
                    runOnUiThread(() -> {
                        onUploadSuccess();
                    });
                }

                @Override
                public void onFailure() {
                    FileUtils.deleteFile(filePath);
                    showError3(ResourceUtils.getString(R.string.file_create_error));
                }

            };
            // 1 * 1024 * 1024 = 1,048,576 bytes.
            int maxSize = 1 * 1024 * 1024;//限制大小 1M
            ImageCompressor.compressImageWithCallback(filePath, compressFilePath, maxSize, callback);

        } catch (IOException e) {
            e.printStackTrace();
            showError3(ResourceUtils.getString(R.string.file_create_error));
        }
    }

    public abstract void onUploadSuccess();//图片处理完成

    private void showToast(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    private void onCancelUploadClick(View v) {
        uploadPresenter.cancelUpload();
    }

    @Override
    public void keyboardHide(int height) {
        if (moveTopView != null) {
            ViewGroup.LayoutParams layoutParams = moveTopView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = moveTopViewMargin;
            }
            moveTopView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showError(String filePath) {
        ToastUtils.show(this, filePath);
        refresh();
        saveButton.setEnabled(true);
        FileUtils.deleteFile(uploadedPath);//移除文件
    }

    /**
     * uploadedPath is cleared first, so it stays null until compression reports a new path.
     */
    public void uploadBitmap(Bitmap bitmap) {
        findViewById2(ResourceUtils.getString(R.string.create_file_ing));//显示上传界面
        uploadedPath = null;
        new Thread(() -> saveAndUploadBitmap(bitmap)).start();
    }

    /**
     * Callable from the worker thread, because the toast is posted to the UI thread.
     */
    public void showError3(String filePath) {
        runOnUiThread(() -> {
            showToast(filePath);
        });
        refresh();
    }

    @Override
    public View findViewById2(String imgPath) {
        View contentLayout = super.findViewById2(imgPath);
        View viewById = contentLayout.findViewById(R.id.cancel_upload_button);
        viewById.setOnClickListener(this::onCancelUploadClick);
        saveButton.setEnabled(false);
        return contentLayout;
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ResourceUtils.fitStatusBar(getContentLayout());
        websiteView = findViewById(R.id.website_view);
        websiteNameView = findViewById(R.id.website_name_view);
        saveButton = findViewById(R.id.toolbar_right_button);
        iconNameView = findViewById(R.id.icon_name_view);
        errorView = findViewById(R.id.web_err);
        // Saving stays off until onSelectionChanged finds all three inputs valid.
        saveButton.setEnabled(false);

        iconController = new CustomIconController(getRootView(), this);

        uploadPresenter = new UpLoadQiNPresenter(this);
        addLifecycleObserver(uploadPresenter);
        // Paired with the unregisterListener call in onDestroy.
        KeyboardUtils.addListener(this, this);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // Edits in either field reach onTextReady, which rechecks the save button and the URL
        // hint.
        new ClearableTextWatcher(websiteView.getEditText(), this);
        new ClearableTextWatcher(websiteNameView.getEditText(), this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.search_engine_custom_activity;
    }

    @Override
    public int getDefaultLayoutRes() {
        return R.layout.a_upload_progress;
    }

    @Override
    public void updateProgress(int progress) {
        TextView mProgress_tv = findViewById(R.id.progress_tv_);
        if (mProgress_tv != null) {
            mProgress_tv.setText(progress + "%");
        }
    }

    @Override
    public void keyBoardShow(int height) {
        View focus = getCurrentFocus();
        if (focus != null && moveTopView != null) {
            Rect rect = ResourceUtils.getViewRect(focus);
            int dis = ResourceUtils.getScreenHeight() - rect.top - rect.height();
            if (dis < height) {
                dis = ResourceUtils.getScreenHeight() - rect.top - rect.height() - height;
                ViewGroup.LayoutParams layoutParams = moveTopView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = dis + moveTopViewMargin;
                }
                moveTopView.setLayoutParams(layoutParams);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.unregisterListener(this);
    }

    @Override
    public void onSelectionChanged(boolean isIconSelected) {
        String content = websiteView.getContent();
        boolean isValidUrl = content.contains(uploadTemplate);
        boolean isNameValid = !TextUtils.isEmpty(websiteNameView.getContent());
        saveButton.setEnabled(isNameValid && isValidUrl && isIconSelected);
    }

    public void setMoveTopView(View viewById) {
        // Records the view's current top margin as the baseline; when its layout params are not
        // margin params, the baseline keeps its previous value (0 at first).
        moveTopView = viewById;
        if (moveTopView != null) {
            ViewGroup.LayoutParams layoutParams = moveTopView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                moveTopViewMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
            }
        }
    }

    @Override
    public void onTextReady(String text) {//输入变化
        onSelectionChanged(iconController.hasValidSelection());
        // The hint shows only for non-empty text without the placeholder, so an empty field shows
        // no error; INVISIBLE keeps the hint's space in the layout.
        boolean tipVisible = !websiteView.getContent().contains(uploadTemplate) &&
                !TextUtils.isEmpty(websiteView.getContent());
        errorView.setVisibility(tipVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
