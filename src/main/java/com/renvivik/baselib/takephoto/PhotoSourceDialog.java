package com.renvivik.baselib.takephoto;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;

/**
 * Asks whether to take a new photo or pick one from the album, then hands the picture to the
 * callback.
 */
public class PhotoSourceDialog extends BaseNewBottomDialog {

    private final TakePhotoCallback callback;

    public PhotoSourceDialog(@NonNull Context context, TakePhotoCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_photo_source;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            dismiss();
            TakePhotoLauncher.launchCamera(getContext(), callback);
        });
        contentView.findViewById(R.id.tv_album).setOnClickListener(v -> {
            dismiss();
            TakePhotoLauncher.launchGallery(getContext(), callback);
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
