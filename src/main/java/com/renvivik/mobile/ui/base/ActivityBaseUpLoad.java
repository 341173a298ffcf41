/*
 * Base for upload screens. It holds a servers presenter and a qiN presenter, both created as
 * lifecycle observers once status init has run. Progress is shown through findViewById2: when the
 * returned view has a cancel button, that button is wired to cancel both uploads and the content
 * is disabled. An error shows a toast and re-enables the content; a success dismisses the progress
 * through refresh.
 */
package com.renvivik.mobile.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.network.upload.UpLoadMode;
import com.renvivik.mobile.network.upload.UpLoadQiNPresenter;
import com.renvivik.mobile.network.upload.UpLoadServersPresenter;
import com.renvivik.mobile.network.upload.UploadView;

import app.image.ResourceUtils;
import app.image.ToastUtils;

public abstract class ActivityBaseUpLoad extends ActivityBaseSwipeBack implements UploadView {

    public UpLoadServersPresenter serversPresenter;
    public UpLoadQiNPresenter qiNPresenter;

    private void cancelUpload(View view) {
        // Cancels both presenters. They are null until onAfterStatusInit has run.
        serversPresenter.cancelUpload();
        qiNPresenter.cancelUpload();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(this, error);
        // Re-enables the content that showing progress had disabled.
        getContentLayout().setEnabled(true);
    }

    @Override
    public void onUploadSuccess(UpLoadMode mode) {
        dismissProgress();
    }

    @Override
    public void onAfterStatusInit() {
        super.onAfterStatusInit();

        addLifecycleObserver(serversPresenter = new UpLoadServersPresenter(this));
        addLifecycleObserver(qiNPresenter = new UpLoadQiNPresenter(this));
    }

    @Override
    public View findViewById2(String text) {
        View findView = super.findViewById2(text);
        // 加载运行了取消上传
        if (findView.findViewById(R.id.cancel_upload_button) == null) {
            return findView;
        }
        findView.findViewById(R.id.cancel_upload_button).setOnClickListener(this::cancelUpload);
        // 只要有了进度显示，就要禁用
        getContentLayout().setEnabled(false);
        return findView;
    }

    /** Shows the progress view with this message over the content (see findViewById2). */
    public void showProgress(String message) {
        findViewById2(message);
    }

    /** Takes the progress view away again. */
    public void dismissProgress() {
        refresh();
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ResourceUtils.applyStatusBarPadding(getContentLayout());
    }

    @Override
    public void updateProgress(final int progress) {
        TextView progressTv = findViewById(R.id.progress_tv_);
        if (progressTv != null) {
            // For example, 42 is shown as 42%. Nothing happens if the layout has no progress_tv_.
            progressTv.setText(progress + "%");
        }
    }
}
