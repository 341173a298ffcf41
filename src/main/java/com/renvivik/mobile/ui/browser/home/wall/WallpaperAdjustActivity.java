/*
 * Lets the user preview a wallpaper under opacity and blur sliders, favorite it, and apply it as
 * the home background. Applying screenshots the preview off the main thread. A wallpaper with a
 * server URL in the intent is set directly; a local one is saved as PNG, compressed, then uploaded
 * when logged in or used by its local path when not. Both paths end in
 * WallPaperManager.setWallPaper with the slider values and close the settings, wall pager and this
 * screen. findViewById2 locks the controls during progress and showError unlocks them.
 */
package com.renvivik.mobile.ui.browser.home.wall;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.home.background.HomeBackgroundDefaultPresenter;
import com.renvivik.mobile.mvp.presenter.home.background.HomeWallPagerPresenter;
import com.renvivik.mobile.mvp.presenter.home.background.WallCollectionPresenter;
import com.renvivik.mobile.network.upload.UpLoadMode;
import com.renvivik.mobile.network.upload.UpLoadQiNPresenter;
import com.renvivik.mobile.network.upload.UploadView;
import com.renvivik.mobile.ui.browser.home.SettingHomeBaseActivity;
import com.renvivik.mobile.ui.setting.SettingActivity;
import com.renvivik.mobile.widget.broswer.navi.home.setting.BackgroundImageView;
import com.renvivik.mobile.widget.broswer.navi.home.setting.SettingBackgroundLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.wallpaper.WallPaperManager;
import constants.BitmapCache;
import app.storage.FileUtils;
import app.storage.ImageCompressor;
import app.storage.PathUtils;
import app.ui.ActivityStack;
import app.user.UserModeManager;
import app.image.BitmapUtils;
import app.image.ResourceUtils;
import app.image.ToastUtils;
import mvp.view.ItemStateView;

public class WallpaperAdjustActivity extends SettingHomeBaseActivity implements UploadView, ItemStateView {

    private SettingBackgroundLayout settingLayout;
    private ImageView favoriteButton;
    private BackgroundImageView backgroundView;

    private WallCollectionPresenter collectionPresenter;
    private UpLoadQiNPresenter uploadPresenter;
    /**
     * Holds the last state reported by updateItemState; favoriteWallpaper sends its negation, so
     * each tap toggles.
     */
    private boolean favorite = false;


    private void requireLogin() {
        UserModeManager.getInstance().runIfLoggedIn(this, this::favoriteWallpaper);
    }

    private void favoriteWallpaper() {
        String id = this.getIntent().getStringExtra("id");
        this.collectionPresenter.updateCollectionState(id, !favorite, 0);
    }

    /**
     * 保存当前背景截图并压缩到待上传文件
     */
    private void loadBitmapSource(String savePath, String uploadSavePath, Bitmap bitmap, ObservableEmitter rxEmitter) throws Throwable {
        //将图片保存到本地
        Bitmap bitmapCache = BitmapUtils.captureView(this.backgroundView);
        // Runs on the io thread: captures the view again, writes it at full PNG quality to
        // savePath, then compresses it into uploadSavePath with a limit of 1024 * 1024 = 1048576.
        // The compressor's returned path replaces savePath for the check below.
        BitmapUtils.saveAsPng(bitmapCache, savePath, 100);
        savePath = ImageCompressor.compressImageToFile(savePath, uploadSavePath, 1024 * 1024);
        // An empty path from the compressor or a null screenshot fails the stream. Otherwise the
        // bitmap passed in is emitted, not the fresh capture.
        if (TextUtils.isEmpty(savePath) || bitmap == null) {
            rxEmitter.onError(new Throwable(ResourceUtils.getString(R.string.load_error)));
        } else {
            rxEmitter.onNext(bitmap);
        }
    }

    /**
     * On the main thread: caches the screenshot, deletes the uncompressed PNG and passes only the
     * compressed file on to upload.
     */
    private void onUploadReady(String savePath, String uploadSavePath, Bitmap bitmap) throws Throwable {
        BitmapCache.INSTANCE.setBitmap(bitmap);
        FileUtils.deleteFile(savePath);
        this.uploadUrl(uploadSavePath);
    }

    private void onUploadError(Throwable throwable) throws Throwable {
        this.showError(throwable.getMessage());
    }

    /**
     * The io-thread step of applyWallpaper: removes any file at savePath, then emits a capture of
     * the preview, or fails with the load error text when the capture is null.
     */
    private void prepareBitmap(String savePath, ObservableEmitter rxEmitter) throws Throwable {
        FileUtils.deleteFile(savePath);
        Bitmap bitmap = BitmapUtils.captureView(this.backgroundView);
        if (bitmap == null) {
            rxEmitter.onError(new Throwable(ResourceUtils.getString(R.string.load_error)));
        } else {
            rxEmitter.onNext(bitmap);
        }
    }

    /**
     * A non-null "service_path_key" extra means the image already has a server URL, so it is set
     * directly; without one, the screenshot goes through save and upload.
     */
    private void applySetting(String imageURL, int opacity, int blur, Bitmap bitmap) throws Throwable {
        if (imageURL != null) {
            //缓存
            BitmapCache.INSTANCE.setBitmap(bitmap);
            WallPaperManager.getInstance().setWallPaper(imageURL, opacity, blur);
            this.showSuccessAndExit(R.string.setting_suc);
        } else {
            this.saveAndUpload(bitmap);
        }
    }

    private void onSettingError(Throwable throwable) throws Throwable {
        this.showError(throwable.getMessage());
    }

    private void cancelUpload(View view) {
        this.uploadPresenter.cancelUpload();
    }

    /**
     * 保存并且上传
     */
    private void saveAndUpload(Bitmap screenShootBitmap) {
        //将图片保存到本地
        String savePath = PathUtils.getNewWallPaperFilePath();
        // Example: a currentTimeMillis of 12345 gives the files directory path followed by
        // "123451.png". It is kept apart from savePath, which holds the uncompressed copy.
        String uploadSavePath = PathUtils.getFilesDirPath() + System.currentTimeMillis() + "1" + ".png";
        Observable.create((ObservableOnSubscribe<Bitmap>) rxEmitter ->
                        this.loadBitmapSource(savePath, uploadSavePath, screenShootBitmap, rxEmitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> this.onUploadReady(savePath, uploadSavePath, bitmap), throwable -> this.onUploadError(throwable));
    }

    private void uploadUrl(String savePath) {
        //上传到网络
        if (!UserModeManager.getInstance().isLoggedIn()) {
            UpLoadMode upLoadMode = new UpLoadMode();
            upLoadMode.url = savePath;
            this.onUploadSuccess(upLoadMode);
        } else {
            this.uploadPresenter.uploadLocalWallpaper(savePath);
        }
    }

    /**
     * 屏幕截图
     */
    private void applyWallpaper() {
        this.findViewByLayout(ResourceUtils.getString(R.string.generating), R.layout.layout_progress, false);
        String savePath = PathUtils.getNewWallPaperFilePath();
        String imageURL = this.getIntent().getStringExtra("service_path_key");
        //设置
        int blur = this.settingLayout.getSecondProgress();
        int opacity = this.settingLayout.getFirstProgress();
        Observable.create((ObservableOnSubscribe<Bitmap>) rxEmitter -> this.prepareBitmap(savePath, rxEmitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> this.applySetting(imageURL, opacity, blur, bitmap), throwable -> this.onSettingError(throwable));
    }

    /**
     * 设置成功退出
     */
    private void showSuccessAndExit(int resId) {
        ToastUtils.show(this.getContext(), ResourceUtils.getString(resId));
        // Closes the settings screen, the wall pager and this screen through the activity stack.
        ActivityStack.getInstance().finishActivity(SettingActivity.class);
        ActivityStack.getInstance().finishActivity(WallPagerActivity.class);
        ActivityStack.getInstance().finishActivity(WallpaperAdjustActivity.class);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(this, message);
        // Reverses the locking from findViewById2, so the user can change the sliders and try
        // again after a failure.
        this.refresh();
        this.settingLayout.setEnabled(true);
        this.favoriteButton.setEnabled(true);
        this.setUpButton.setEnabled(true);
    }

    @Override
    public String getSettingKey() {
        // The local path extra serves as the setting key for the base class.
        return this.getIntent().getStringExtra("local_path_key");
    }

    @Override
    public void onUploadSuccess(UpLoadMode upLoadMode) {
        //设置
        int blur = this.settingLayout.getSecondProgress();
        int opacity = this.settingLayout.getFirstProgress();
        // upLoadMode.url is the server URL after an upload, or the local compressed path when
        // logged out.
        WallPaperManager.getInstance().setWallPaper(upLoadMode.url, opacity, blur);
        this.showSuccessAndExit(R.string.upload_src);
    }


    @Override
    public HomeBackgroundDefaultPresenter createBackgroundPresenter() {
        return new HomeWallPagerPresenter(this, this.getRootView());
    }

    @Override
    public void onProgressChanged(int progress) {
        // Every slider move updates the blur radius live, while the value at release updates the
        // mask.
        this.backgroundPresenter.setBlurRadius(progress);
    }

    @Override
    public void onProgressEnd(int progress) {
        this.backgroundPresenter.updateMaskProgress(progress);
    }

    @Override
    public View findViewById2(String resName) {
        View view = super.findViewById2(resName);
        // Binds the cancel button inside the upload progress view and disables the sliders,
        // favorite button and set-up button until showError enables them again.
        view.findViewById(R.id.cancel_upload_button).setOnClickListener(this::cancelUpload);
        this.settingLayout.setEnabled(false);
        this.favoriteButton.setEnabled(false);
        this.setUpButton.setEnabled(false);
        return view;
    }

    /**
     * 绑定属性
     */
    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        this.uploadPresenter = new UpLoadQiNPresenter(this);
        this.addLifecycleObserver(this.uploadPresenter);
        this.collectionPresenter = new WallCollectionPresenter(this);
        this.addLifecycleObserver(this.collectionPresenter);
        this.favoriteButton = findViewById(R.id.ib_favorite);
        backgroundView = findViewById(R.id.background);
        this.settingLayout = findViewById(R.id.action_view);
        // The sliders start from the stored opacity (first) and blur (second), the same order
        // applyWallpaper and onUploadSuccess read them back in.
        this.settingLayout.setSeekValues(WallPaperManager.getInstance().getOpacity(),
                WallPaperManager.getInstance().getBlur());
        this.favoriteButton.setOnClickListener(this);
    }

    @Override
    public void updateProgress(int current) {
        TextView textView = this.findViewById(R.id.progress_tv_);
        // The text view exists only while the upload progress layout is shown; for example, 42
        // becomes "42%".
        if (textView != null) {
            textView.setText(current + "%");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_favorite: {
                this.requireLogin();
                break;
            }
            case R.id.cancel_button: {
                this.finish();
                break;
            }
            case R.id.set_up_button: {
                this.applyWallpaper();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String imageURL = this.getIntent().getStringExtra("service_path_key");
        String id = this.getIntent().getStringExtra("id");
        //查询收藏状态
        boolean local = (imageURL == null || id == null);
        this.backgroundView.setEnabled(local);
        if (!local) {
            // When logged in, the button appears once the query answers through updateItemState;
            // when logged out, it is shown right away.
            if (UserModeManager.getInstance().isLoggedIn()) {
                this.collectionPresenter.queryCollectionState(id);
            } else {
                this.favoriteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateItemState(boolean favorite, int requestCode) {
        // Called with the result of a query or a toggle. It stores the state that the next tap
        // will invert and shows the button selected when the item is favorited.
        this.favoriteButton.setSelected(favorite);
        this.favoriteButton.setVisibility(View.VISIBLE);
        this.favorite = favorite;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.wallpaper_adjust_activity;
    }

    @Override
    public int getDefaultLayoutRes() {
        return R.layout.a_upload_progress;
    }

}
