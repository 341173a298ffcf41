/*
 * Drives the profile screen. It shows the avatar, the name, the e-mail and a masked phone number,
 * and its rows open the edit screens. To change the avatar, PhotoSourceDialog leads to
 * onPhotoSelected, then to the EditMenuIconAct crop screen and then to onBitmapsReady. There
 * createAvatarFile writes a PNG and a compressed copy on the io scheduler. onAvatarReady then
 * uploads the copy on the main thread, and onUploadSuccess passes the upload key to
 * UpdateUserInfoPresenter. avatarPath holds the current temporary file, and each step deletes the
 * file it replaces. onResume refetches the profile, and onUserModeChanged redraws the views from
 * UserModeManager.
 */
package com.renvivik.mobile.ui.user.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import app.image.BitmapUtils;
import app.image.ResourceUtils;
import app.image.ToastUtils;
import settings.AppSettings;
import app.storage.FileUtils;
import app.storage.ImageCompressor;
import app.storage.PathUtils;
import app.transform.RoundedCornersTransformation;
import app.user.UserModeManager;
import com.renvivik.baselib.takephoto.PhotoSourceDialog;
import com.renvivik.baselib.takephoto.TakePhotoCallback;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.dialog.user.ExitUserDialog;
import com.renvivik.mobile.mvp.presenter.user.info.UpdateUserInfoPresenter;
import com.renvivik.mobile.mvp.presenter.user.info.UserProfileFetcher;
import com.renvivik.mobile.network.upload.UpLoadMode;
import com.renvivik.mobile.ui.user.base.UserInfoUpDateBaseActivity;
import com.renvivik.mobile.ui.user.bind.email.BindEmailActivity;
import com.renvivik.mobile.ui.user.bind.email.EnterPassChangeEmailAct;
import com.renvivik.mobile.ui.user.bind.phone.BindPhoneActivity;
import com.renvivik.mobile.ui.user.bind.phone.EnterPassChangePhoneAct;
import com.renvivik.mobile.widget.broswer.custom.cut.EditMenuIconAct;
import cut.touch.BitmapsReadyListener;
import progress.ToastView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class UserProfileActivity extends UserInfoUpDateBaseActivity implements View.OnClickListener, TakePhotoCallback, ToastView, BitmapsReadyListener {

    /**
     * 头像
     */
    private ImageView avatarView;
    /**
     * Path of the temporary avatar file still on disk. The next step in the flow deletes this file
     * before replacing the path.
     */
    private String avatarPath;

    /**
     * 昵称
     */
    private TextView nicknameView;
    private TextView phoneView;
    private TextView emailView;

    /**
     * 用户信息修改Presenter
     */
    private UpdateUserInfoPresenter userInfoPresenter;

    private void showToastMessage(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    /**
     * Runs on the io scheduler. It writes the bitmap as a PNG to <millis>.png and compresses it
     * into <millis>1.png. The "1" suffix keeps the two names distinct even when both clock reads
     * return the same millisecond. A null result from the compressor becomes onError with
     * file_create_error, and otherwise the compressed path is emitted. avatarPath keeps pointing
     * at the uncompressed PNG, so that file can be deleted later.
     */
    private void createAvatarFile(Bitmap pBitmap, ObservableEmitter<String> emitter) throws Throwable {
        FileUtils.deleteFile(avatarPath);
        avatarPath = PathUtils.getFilesDirPath() + System.currentTimeMillis() + ".png";
        String avatarPath2 = PathUtils.getFilesDirPath() + System.currentTimeMillis() + "1.png";
        BitmapUtils.saveAsPng(pBitmap, avatarPath, 100);

        String s = ImageCompressor.compressImageToFile(avatarPath, avatarPath2, 1024 * 1024);
        if (s == null) {
            emitter.onError(new Throwable(ResourceUtils.getString(R.string.file_create_error)));
        } else {
            emitter.onNext(s);
        }

    }

    /**
     * Runs on the main thread. It deletes the uncompressed PNG and then tracks the compressed
     * file, which is uploaded. The progress stays up until onUploadSuccess or showError.
     */
    private void onAvatarReady(String path) throws Throwable {
        FileUtils.deleteFile(avatarPath);
        avatarPath = path;
        serversPresenter.uploadAvatar(path);
    }

    /**
     * Removes the uncompressed PNG and shows the error text, which also closes the progress.
     */
    private void onAvatarError(Throwable pThrowable) throws Throwable {
        FileUtils.deleteFile(avatarPath);
        showError(pThrowable.getMessage());
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        setSubtitleRes(R.string.edit_profile);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        emailView = (TextView) findViewById(R.id.tv_email);
        // The blank UserMode is only a trigger. The values come from UserModeManager.
        onUserModeChanged(new UserMode());
    }

    @Override
    public int getDefaultLayoutRes() {
        return R.layout.layout_progress;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.user_profile_activity;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        findViewById(R.id.rl_nickname).setOnClickListener(this);
        findViewById(R.id.rl_password).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_email).setOnClickListener(this);
        findViewById(R.id.rl_auth_account).setOnClickListener(this);
        new PhotoSourceDialog(this, this).setTriggerView(findViewById(R.id.rl_user_header));
    }

    @Override
    public void onClick(View v) {
        // The phone and e-mail rows open a change screen behind a password step when the user
        // hasAccount, and a bind screen otherwise. An unknown id leaves intent null, and nothing
        // starts.
        int id = v.getId();

        Intent intent = null;
        if (id == R.id.rl_nickname) {
            intent = new Intent(this, NicknameEditActivity.class);
        } else if (id == R.id.rl_password) {
            intent = new Intent(this, ModifyPasswordActivity.class);
        } else if (id == R.id.rl_phone) {
            if (UserModeManager.getInstance().hasAccount()) {
                intent = new Intent(this, EnterPassChangePhoneAct.class);
            } else {
                intent = new Intent(this, BindPhoneActivity.class);
            }
        } else if (id == R.id.rl_email) {
            if (UserModeManager.getInstance().hasAccount()) {
                intent = new Intent(this, EnterPassChangeEmailAct.class);
            } else {
                intent = new Intent(this, BindEmailActivity.class);
            }
        } else if (id == R.id.rl_auth_account) {
            intent = new Intent(this, AuthAccountActivity.class);
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    @Subscribe
    public void onUserModeChanged(UserMode userMode) {
        boolean phoneLogin = AppSettings.getInstance().isPhoneLoginEnabled();

        UserMode mode = UserModeManager.getInstance().getCurrentUser();
        // With no current user the views keep whatever they last showed.
        if (mode == null) {
            return;
        }
        // The corner radius is half the dp_48 size in pixels. For example 96 px gives a radius of
        // 48 px.
        int cornersSize = getResources().getDimensionPixelSize(R.dimen.dp_48) / 2;
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(cornersSize)))
                .placeholder(R.mipmap.ic_infinity_logo_avatar)
                .error(R.mipmap.ic_infinity_logo_avatar);
        Glide.with(this)
                .load(mode.getAvatar())
                .apply(options)
                .into(avatarView);
        nicknameView.setText(mode.getName());
        emailView.setText(mode.getEmail());

        // The phone row appears when phone login is enabled or a number is already stored.
        findViewById(R.id.rl_phone).setVisibility(phoneLogin || !TextUtils.isEmpty(mode.phone_number) ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(mode.phone_number)) {
            // Masks the middle four digits of the first 11-digit run. For example "12345678901"
            // becomes "123****8901". A number with no 11-digit run is shown unchanged.
            String phone = mode.phone_number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            phoneView.setText(phone);
        } else {
            phoneView.setText("");
        }

        // The password row is shown only for users with an account, which matches the password
        // step used above for phone and e-mail.
        findViewById(R.id.rl_password).setVisibility(UserModeManager.getInstance().hasAccount() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPhotoSelected(String scanPath, Uri photoUri) {
        // An empty path means no photo was chosen. Otherwise the crop screen opens and reports
        // back to onBitmapsReady.
        if (TextUtils.isEmpty(scanPath)) {
            return;
        }

        EditMenuIconAct.startWithDefaultColor(this, scanPath, this);
    }

    @Override
    public void onUploadSuccess(UpLoadMode upLoadMode) {
        // The compressed file has been uploaded, so it is deleted. The server key is saved as the
        // new avatar, and the progress closes.
        FileUtils.deleteFile(avatarPath);
        userInfoPresenter.updateAvatar(upLoadMode.key);
        dismissProgress();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched on every resume, including a return from an edit screen. Any
        // resulting user-mode event then redraws the views through onUserModeChanged.
        UserProfileFetcher.fetchUserProfile();
    }

    @Override
    public void onAfterStatusInit() {
        super.onAfterStatusInit();
        // The logout dialog opens from the exit button and is tied to the activity lifecycle.
        ExitUserDialog exitDialog = new ExitUserDialog(this);
        exitDialog.setTriggerView(findViewById(R.id.bt_exit));
        addLifecycleObserver(exitDialog);

        userInfoPresenter = new UpdateUserInfoPresenter(this);

        addLifecycleObserver(userInfoPresenter);
    }

    @Override
    public void onPasswordVerified(String password) {

    }

    public void showError(String msg) {
        // The toast goes through runOnUiThread because showError can run from a background
        // callback. dismissProgress is called in place.
        runOnUiThread(() -> showToastMessage(msg));
        dismissProgress();
    }

    @Override
    public void onBitmapsReady(int index, Bitmap bitmap, Bitmap cropBitmap) {
        // The path is reset before a new round, so createAvatarFile starts with no earlier file to
        // delete. A progress message stays up while the file is built and uploaded.
        avatarPath = null;
        showProgress(ResourceUtils.getString(R.string.create_file_ing));

        // Only the full bitmap is saved. The file work runs on the io scheduler, and the result
        // comes back on the main thread to onAvatarReady or onAvatarError.
        Observable.<String>create(emitter -> {
                    createAvatarFile(bitmap, emitter);

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAvatarReady, this::onAvatarError);
    }

}
