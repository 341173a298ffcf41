/*
 * Bottom dialog that draws text as a QR code with the launcher icon over its centre, and can save
 * that image to the gallery. showQrCode encodes only when the text differs from the last text this
 * instance encoded. It stores the bitmap in a static field that the save button reads.
 * createQrBitmap drives TextScanner with a ScaledQrEncoder and copies the result so the logo can
 * be painted on.
 */
package com.renvivik.mobile.dialog.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;
import com.renvivik.qcodelib.codex.CodeErrorCorrectionLevel;
import com.renvivik.qcodelib.processor.zxing.ScaledQrEncoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.image.ToastUtils;
import app.scan.text.TextScanner;

import app.storage.FileUtils;

public class ShareImageDialog extends BaseNewBottomDialog implements View.OnClickListener {

    /**
     * Static, so it is shared by all instances and holds the most recently encoded code.
     */
    private static Bitmap qrBitmap;
    /**
     * Size passed to ScaledQrEncoder.
     */
    private static final int QR_SIZE = 400;
    /**
     * Text of the last code this instance encoded; it is null until the first encode.
     */
    private String qrContent;
    public ShareImageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Every tap closes the dialog; only the save button does more, and only when a code
        // exists.
        this.dismiss();
        int id = view.getId();
        if (id == R.id.bt_save_to_album) {
            if (qrBitmap != null) {
                // Both success and failure are reported with a toast through the FileUtils
                // callback.
                FileUtils.saveBitmapToGallery(getContext(), qrBitmap, new FileUtils.GalleryCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(getContext(), R.string.save_success);
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.show(getContext(), R.string.save_failed);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_save_to_album).setOnClickListener(this);
    }


    public void showQrCode(String content) {
        super.show();
        // Null content leaves the previous image in place, and equal content skips re-encoding, so
        // reopening with the same URL reuses the shown bitmap.
        if(content != null) {
            if(qrContent == null || !qrContent.equals(content)){

                // Runs after super.show() so the layout, and with it iv_qrcode, exists. If the
                // logo decodes to null, createQrBitmap returns the plain code.
                qrBitmap = createQrBitmap(content, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher));
                ImageView ivQrCode = findViewById(R.id.iv_qrcode);
                ivQrCode.setImageBitmap(qrBitmap);
                qrContent = content;
            }
        }
    }


    /**
     * The app icon sits in the middle of the code; the highest error correction level keeps the
     * covered modules readable. Returns null when the content cannot be encoded.
     */
    private static Bitmap createQrBitmap(String content, Bitmap logo) {
        // One-element array so the lambdas can hand back the bitmap. It is read right after scan
        // returns, so it holds a result only if the success callback ran by then.
        Bitmap[] result = new Bitmap[1];
        new TextScanner(new ScaledQrEncoder(QR_SIZE, Color.BLACK, Color.WHITE, CodeErrorCorrectionLevel.H))
                .scan(content, bitmap -> {
                    result[0] = bitmap;
                    return Unit.INSTANCE;
                }, e -> {
                    e.printStackTrace();
                    return Unit.INSTANCE;
                });
        if (result[0] == null || logo == null) {
            return result[0];
        }
        // The encoder gives RGB_565; a mutable ARGB copy takes the logo.
        Bitmap qr = result[0].copy(Bitmap.Config.ARGB_8888, true);
        // The logo covers a fifth of the width, centred. For a 400-pixel square code, side is 80
        // and left and top are 160, giving the square from 160 to 240.
        int side = qr.getWidth() / 5;
        int left = (qr.getWidth() - side) / 2;
        int top = (qr.getHeight() - side) / 2;
        // A null source rectangle draws the whole logo scaled into the target square, and a null
        // Paint uses default drawing.
        new Canvas(qr).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        return qr;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_share_qrcode_dialog;
    }


}
