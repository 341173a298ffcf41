/*
 * Stand-in for HMS Scan Kit's com.huawei.hms.hmsscankit.ScanUtil (not served by any registry),
 * encoding with ZXing.
 */
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a code of one scan type as a bitmap.
 */
public class ScanUtil {

    /**
     * Throws IllegalArgumentException for an empty content, a non-positive size, a type that is
     * not a single scan type, or content the type cannot encode.
     */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption options) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            throw new IllegalArgumentException("content and size must be given");
        }
        BarcodeFormat format = formatOf(type);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        int color = 0xFF000000;
        int background = 0xFFFFFFFF;
        if (options != null) {
            hints.put(EncodeHintType.MARGIN, options.bitmapMargin);
            if (format == BarcodeFormat.QR_CODE && options.qrErrorCorrection != null) {
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(options.qrErrorCorrection.name()));
            }
            color = options.bitmapColor;
            background = options.bitmapBackgroundColor;
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException e) {
            // This stub turns encoding failures into IllegalArgumentException. Scan Kit's
            // buildBitmap instead declares its own checked WriterException.
            throw new IllegalArgumentException(e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? color : background;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static BarcodeFormat formatOf(int type) {
        switch (type) {
            case HmsScanBase.QRCODE_SCAN_TYPE: return BarcodeFormat.QR_CODE;
            case HmsScanBase.AZTEC_SCAN_TYPE: return BarcodeFormat.AZTEC;
            case HmsScanBase.DATAMATRIX_SCAN_TYPE: return BarcodeFormat.DATA_MATRIX;
            case HmsScanBase.PDF417_SCAN_TYPE: return BarcodeFormat.PDF_417;
            case HmsScanBase.CODE39_SCAN_TYPE: return BarcodeFormat.CODE_39;
            case HmsScanBase.CODE93_SCAN_TYPE: return BarcodeFormat.CODE_93;
            case HmsScanBase.CODE128_SCAN_TYPE: return BarcodeFormat.CODE_128;
            case HmsScanBase.EAN13_SCAN_TYPE: return BarcodeFormat.EAN_13;
            case HmsScanBase.EAN8_SCAN_TYPE: return BarcodeFormat.EAN_8;
            case HmsScanBase.ITF14_SCAN_TYPE: return BarcodeFormat.ITF;
            case HmsScanBase.UPCCODE_A_SCAN_TYPE: return BarcodeFormat.UPC_A;
            case HmsScanBase.UPCCODE_E_SCAN_TYPE: return BarcodeFormat.UPC_E;
            case HmsScanBase.CODABAR_SCAN_TYPE: return BarcodeFormat.CODABAR;
            default: throw new IllegalArgumentException("not a single scan type: " + type);
        }
    }
}
