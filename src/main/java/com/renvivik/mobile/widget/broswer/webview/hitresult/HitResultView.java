/*
 * Shows a long-press context menu for a web page's image or link and carries out the row the user
 * picks. A show call fills the adapter with HitResultItem rows and makes the list visible; it is
 * placed by the press point and faded in when an anchor view with a height is set. A tapped row
 * hides the menu, then either opens the link as a new page or fetches the image on an io thread,
 * and the file returns on the main thread to onActionSelected. That method saves, shares, QR-scans
 * or previews the image, or switches no-image mode; saving and sharing first request storage
 * permission.
 */
package com.renvivik.mobile.widget.broswer.webview.hitresult;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.hjq.permissions.XXPermissions;
import com.renvivik.baselib.act.PreviewAct;
import com.renvivik.baselib.dialog.LoadProgressDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.dialog.setting.ShareDialog;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.widget.shadow.view.ShadowRecyclerView;
import com.renvivik.qcodelib.activity.QrDecoder;
import com.renvivik.qcodelib.activity.ScanListener;
import com.renvivik.qcodelib.codex.CodeResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.browser2.PageStack;
import app.scan.QrScanCallback;
import app.storage.FileUtils;
import app.storage.PathUtils;
import app.image.BitmapUtils;
import app.image.ResourceUtils;
import app.image.ToastUtils;
import app.ui.ItemClickCallback;
import app.ui.ItemClickHelper;

import records.DownloadRepository;
import useragent.UserAgentProvider;
import setting.HomeSettingManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class HitResultView extends ShadowRecyclerView implements
        HitResultMenu,
        ItemClickCallback,
        ScanListener {

    private HitResultAdapter adapter;
    /**
     * Set through setAnchorView; its height bounds where the menu may be placed.
     */
    private View anchorView;
    private AnimatorSet animator;
    private LoadProgressDialog loadingDialog;
    /**
     * Created only when the context is a BrowserAct; otherwise a decoded QR result is dropped once
     * the loading dialog closes.
     */
    private QrScanCallback scanResultHandler;


    public HitResultView(@NonNull Context context) {
        this(context, null);
    }

    public HitResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public HitResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingDialog = new LoadProgressDialog(context);

        if (context instanceof BrowserAct) {
            BrowserAct browserAct = (BrowserAct) context;
            scanResultHandler = new QrScanCallback(browserAct.getLoginPresenter());
        }
        // A clickable view consumes the touches it receives, so presses on the menu's padding do
        // not pass to the views beneath it.
        setClickable(true);
        getShadowBuilderImpl().getState().setBackgroundColor(ResourceUtils.getColor(R.color.white));
        getShadowBuilderImpl().getState().setShadowSize(ResourceUtils.getDimensionPixels(R.dimen.dp_2));
        getShadowBuilderImpl().getState().setShadowRadius(ResourceUtils.getDimensionPixels(R.dimen.dp_6));
        animator = ViewAnimHelper.createDefaultSet();
        setLayoutManager(new LinearLayoutManager(getContext()));


        adapter = new HitResultAdapter(getContext());
        setAdapter(adapter);
        adapter.setItemClickListener(this);
        int dimensionPixels = ResourceUtils.getDimensionPixels(R.dimen.dp_10);
        setPadding(0, dimensionPixels, 0, dimensionPixels);
    }


    /**
     * Builds five rows in a fixed order: save, share, scan, the no-image toggle and view. The
     * toggle row offers the opposite of the current no-image setting, so with the mode on it
     * offers to close it. Every row carries the same image url.
     */
    @Override
    public void showMenu(float x, float y, String url) {
        HitResultDefaults.showMenu(this, x, y, url);
        List<HitResultItem> itemDatas = new ArrayList<>();
        itemDatas.add(new HitResultItem(ResultActionType.downFile, ResourceUtils.getString(R.string.image_save), url));
        itemDatas.add(new HitResultItem(ResultActionType.shareImage, ResourceUtils.getString(R.string.image_share), url));
        itemDatas.add(new HitResultItem(ResultActionType.scanImage, ResourceUtils.getString(R.string.image_scan), url));
        if (HomeSettingManager.getInstance().isNoImageModeEnabled()) {
            itemDatas.add(new HitResultItem(ResultActionType.noImageClose, ResourceUtils.getString(R.string.no_picture_mode_close), url));
        } else {
            itemDatas.add(new HitResultItem(ResultActionType.noImage, ResourceUtils.getString(R.string.no_picture_mode), url));
        }
        itemDatas.add(new HitResultItem(ResultActionType.goImage, ResourceUtils.getString(R.string.image_look), url));
        adapter.setData(itemDatas);
        animateVisibility(x, y, View.VISIBLE);
    }

    @Override
    public void reset() {
        clearMenu();
        super.setVisibility(View.GONE);
    }

    @Override
    public void showImageMenu(float x, float y, String url) {
        showMenu(x, y, url);
    }

    /**
     * A single row, so computeLayoutParams reserves one row's height when it clamps the position.
     */
    @Override
    public void showLinkMenu(float x, float y, String url) {
        List<HitResultItem> itemDatas = new ArrayList<>();
        itemDatas.add(new HitResultItem(ResultActionType.openLink, ResourceUtils.getString(R.string.open_in_new_page), url));
        adapter.setData(itemDatas);
        animateVisibility(x, y, View.VISIBLE);
    }

    /**
     * Each of these four only hides a menu that may still be showing; no rows are built.
     */
    @Override
    public void showPhoneMenu(float x, float y, String phone) {
        dismiss();
    }

    @Override
    public void showEmailMenu(float x, float y, String email) {
        dismiss();
    }

    @Override
    public void showGeoMenu(float x, float y, String address) {
        dismiss();
    }

    @Override
    public void showEditTextMenu(float x, float y, String text) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The coordinates go unused on this path: layout params are still computed, but they are
        // applied only when showing.
        animateVisibility(0, 0, View.GONE);
    }

    /**
     * Called when QR decoding fails, and also when the fetched image cannot be opened for
     * scanning.
     */
    @Override
    public void onCancel() {
        loadingDialog.dismiss();
        ToastUtils.showToast(getContext(), ResourceUtils.getString(R.string.note_scan_failed));
    }

    @Override
    public boolean onItemClick(View view, Object data, int position) {
        return ItemClickHelper.handleItemClick(this, view, data, position);
    }

    /**
     * The adapter reports every row tap here. The data must be a HitResultItem, or the cast throws
     * ClassCastException.
     */
    @Override
    public boolean onItemLongClick(Object data, int position) {
        return onItemClick((HitResultItem) data, position);
    }

    @Override
    public void clearMenu() {
        adapter.setData(new ArrayList<>());
    }

    /**
     * These touch hooks forward to HitResultDefaults, whose bodies are empty, so they have no
     * effect. The call to HitResultDefaults.showMenu inside showMenu is likewise a no-op.
     */
    @Override
    public void onTouchEnd(float x, float y, String url) {
        HitResultDefaults.onTouchEnd(this, x, y, url);
    }

    @Override
    public void onTouchStart(float x, float y, String url) {
        HitResultDefaults.onTouchStart(this, x, y, url);
    }

    @Override
    public void onDoubleTap(float x, float y, String url) {
        HitResultDefaults.onDoubleTap(this, x, y, url);
    }

    @Override
    public void onScroll(float x, float y, String url) {
        HitResultDefaults.onScroll(this, x, y, url);
    }

    @Override
    public void onLongPress(float x, float y, String url) {
        HitResultDefaults.onLongPress(this, x, y, url);
    }

    @Override
    public void onResult(CodeResult result) {
        // A null result returns before the loading dialog is dismissed.
        if (result == null) {
            return;
        }
        loadingDialog.dismiss();
        if (scanResultHandler != null) {
            scanResultHandler.handleUrl(getContext(), result.getText());
        }
    }


    /**
     * Hides the menu before acting. All six image actions need the image as a local file first, so
     * they share one fetch and finish in onActionSelected once it arrives. Only openLink runs here
     * directly.
     */
    public boolean onItemClick(HitResultItem itemData, int position) {
        dismiss();
        switch (itemData.actionType) {
            case downFile:
            case scanImage:
            case shareImage:
            case noImage:
            case noImageClose:
            case goImage:
                fetchImageAsync(itemData, this);

                break;
            case openLink:
                // The link opens as a new page on top of the page stack; the current page stays.
                PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), itemData.url, true);
                break;
            default:
                break;
        }
        return ItemClickHelper.handleItemLongClick(this, itemData, position);
    }

    /**
     * Runs downloadImage on an io thread and delivers the result on the main thread. Success and
     * failure both end in callback.onActionSelected; a failure passes a null file, which that
     * method turns into the file_err toast.
     */
    private void fetchImageAsync(HitResultItem itemData, HitResultMenu callback) {
        Observable.<File>create(emitter -> downloadImage(itemData, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> notifyFileReady(callback, itemData, file), throwable -> notifyFileFailed(callback, itemData, throwable));
    }

    /**
     * Every fetch writes to the same hitResultView.png in the files directory, overwriting the
     * previous image. A data:image url is decoded in place; any other url is loaded through Glide
     * with the User-Agent header from UserAgentProvider.
     */
    private void downloadImage(HitResultItem itemData, ObservableEmitter<File> emitter) throws Throwable {
        // This branch emits the file without checking that it was written; onActionSelected
        // rejects a file that is missing.
        if (itemData.url.startsWith("data:image")) {
            File file = new File(PathUtils.getFilesDirPath() + "hitResultView.png");
            BitmapUtils.saveBitmapToFile(file, decodeBase64Image(itemData.url));
            emitter.onNext(file);
        } else {
            GlideUrl glideUrl = new GlideUrl(itemData.url, new LazyHeaders.Builder()
                    .addHeader("User-Agent", UserAgentProvider.getUserAgent())
                    .build());
            // submit().get() blocks until Glide finishes, which is why this runs on the io
            // scheduler. A failed load throws, and the exception reaches the error handler.
            Bitmap bitmap = Glide.with(getContext()).asBitmap().load(glideUrl).submit().get();
            String path = PathUtils.getFilesDirPath() + "hitResultView.png";
            // Deleting the old file first makes the exists check below reflect this save rather
            // than a file left by an earlier fetch.
            FileUtils.deleteFile(path);
            BitmapUtils.saveAsPng(bitmap, path, 100);
            File file = new File(path);
            if (file.exists()) {
                emitter.onNext(file);
            } else {
                emitter.onError(new Throwable("un find file"));
            }
        }
    }

    private static void notifyFileReady(HitResultMenu callback, HitResultItem itemData, File file) throws Throwable {

        callback.onActionSelected(itemData, file);
    }

    private static void notifyFileFailed(HitResultMenu callback, HitResultItem itemData, Throwable throwable) throws Throwable {

        callback.onActionSelected(itemData, null);
    }

    /**
     * Copies the fetched file to the timestamped album path and records it in DownloadRepository.
     * It then asks the media scanner to index the copy, so galleries list it, and shows the
     * success toast.
     */
    private void saveToAlbum(File file, String imagePath, HitResultItem itemData, List<String> permissions, boolean granted) {
        FileUtils.copyFile(file.toString(), imagePath);
        DownloadRepository.getInstance().enqueueDownload(itemData.url, imagePath, 0L, 5);
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));
        ToastUtils.showToast(getContext(), ResourceUtils.getString(R.string.save_to_album_success));
    }

    /**
     * insertImage copies the file into MediaStore and returns the new content URI as a string, or
     * null when the insert fails. That URI, not the private file path, is what gets shared.
     */
    private void shareImageFile(File file, List<String> permissions, boolean granted) {
        try {
            String path = (MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.toString(),
                    com.renvivik.mobile.utils.FileUtils.getLastPathSegment(file.toString()), "你对图片的描述"));
            if (path == null) {
                ToastUtils.showToast(getContext(), ResourceUtils.getString(R.string.share_error));
                return;
            }
            ShareDialog.share(getContext(), "", Uri.parse(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast(getContext(), ResourceUtils.getString(R.string.share_error));
        }
    }

    public static void saveImageFromPermission(HitResultView view, File file, String imagePath, HitResultItem itemData,
            List permissions, boolean granted) {
        view.saveToAlbum(file, imagePath, itemData, permissions, granted);
    }

    public static void shareImageFromPermission(HitResultView view, File file, List permissions, boolean granted) {
        view.shareImageFile(file, permissions, granted);
    }

    @Override
    public void onActionSelected(HitResultItem itemData, File file) {
        // A null file means the fetch failed. The no-image toggles also pass through this check,
        // so a failed image fetch leaves the no-image setting unchanged.
        if (file == null || file.exists() == false) {
            ToastUtils.showToast(getContext(), ResourceUtils.getString(R.string.file_err));
            return;
        }
        // Named by the current time in milliseconds so that successive saves do not overwrite each
        // other; only downFile uses it.
        String imagePath = PathUtils.getAppDownloadDir() + "/" + System.currentTimeMillis() + ".png";
        switch (itemData.actionType) {
            case downFile:
                XXPermissions.with(getContext())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new SaveImageCallback(this, file, imagePath, itemData));
                break;
            case scanImage:
                try {
                    // The stream goes to QrDecoder with this view as listener, so the result
                    // arrives in onResult or onCancel. A file that cannot be opened goes straight
                    // to onCancel.
                    FileInputStream inputStream = new FileInputStream(file);
                    QrDecoder.INSTANCE.scanStream(inputStream, this);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    onCancel();
                }
                break;
            case shareImage:
                XXPermissions.with(getContext())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new ShareImageCallback(this, file));
                break;
            case noImage:
                HomeSettingManager.getInstance().setNoImageMode(true);
                break;
            case noImageClose:
                HomeSettingManager.getInstance().setNoImageMode(false);
                break;
            case goImage:
                ArrayList<String> list = new ArrayList<>();
                list.add(file.toString());
                PreviewAct.launch(getContext(), list);
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the segment after the first comma of a data URI such as
     * data:image/png;base64,payload. It returns null on any exception, for example a string
     * without a comma or invalid base64. BitmapFactory also returns null when the bytes are not an
     * image.
     */
    public Bitmap decodeBase64Image(String base64Str) {
        try {
            String base64 = base64Str.split(",")[1];
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    public void animateVisibility(float x, float y, int visibility) {
        // Listeners are removed before cancel because cancel still calls onAnimationEnd; otherwise
        // a cancelled fade-out would later hide a menu that was just shown.
        animator.removeAllListeners();
        animator.cancel();
        AnimatorSet.Builder builder = ViewAnimHelper.playProgress(animator = ViewAnimHelper.createDefaultSet());

        // Without an anchor, or before the anchor has a laid-out height, the change is immediate,
        // with no fade and no repositioning.
        if (anchorView == null) {
            super.setVisibility(visibility);
            return;
        }
        int height = anchorView.getHeight();
        if (height <= 0) {
            super.setVisibility(visibility);
            return;
        }

        FrameLayout.LayoutParams layoutParams = computeLayoutParams(x, y, height);
        if (visibility != View.VISIBLE) {
            if (getVisibility() != View.VISIBLE) {
                super.setVisibility(visibility);
                return;
            } else {

                ViewAnimHelper.fadeOut(builder, this);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        post(() -> {
                            HitResultView.super.setVisibility(View.GONE);
                        });
                    }
                });
            }

        } else {
            // A menu being shown is moved to the press point first, then made visible and faded
            // in.
            setLayoutParams(layoutParams);
            super.setVisibility(visibility);
            ViewAnimHelper.fadeIn(builder, HitResultView.this);
        }

        animator.start();

    }

    /**
     * Places the menu dp_100 left of x, clamped at 0, and at y, moved up when its estimated height
     * would pass the anchor's bottom. The estimate is dp_40 per row, capped at 3 rows. At a
     * density where dp_40 is 120 px and dp_100 is 300 px, five rows give h = 360. With x = 200, y
     * = 1800 and an anchor 2000 px tall, the margins become left 0 and top 1640.
     */
    private FrameLayout.LayoutParams computeLayoutParams(float x, float y, int anchorH) {
        int dataSize = adapter.getData().size();
        int dimensionPixels = ResourceUtils.getDimensionPixels(R.dimen.dp_100);
        int itemSize = ResourceUtils.getDimensionPixels(R.dimen.dp_40);
        int locationX = (int) (x - dimensionPixels);
        if (locationX < 0) {
            locationX = 0;
        }
        int locationY = (int) y;
        int h = itemSize * (dataSize > 3 ? 3 : dataSize);

        if (locationY + h > anchorH) {
            locationY = anchorH - h;
        }

        // The cast needs a FrameLayout parent; when no params exist yet, new wrap_content params
        // are made.
        FrameLayout.LayoutParams frLayoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (frLayoutParams == null) {
            frLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        frLayoutParams.setMargins(locationX, locationY, 0, 0);

        return frLayoutParams;
    }

    /**
     * Until this is set, menus appear and disappear without fading and at their existing position.
     */
    public void setAnchorView(View view) {
        this.anchorView = view;
    }
}
