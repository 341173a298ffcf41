/*
 * Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScanBase (not served by any registry).
 * Decoding and encoding are handed on to ZXing.
 */
package com.huawei.hms.ml.scan;

import android.graphics.Point;

import com.google.zxing.BarcodeFormat;

/**
 * Scan type constants (one bit each; 0 stands for every type) and the value, type and corners of
 * one decoded code.
 */
public class HmsScanBase {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int AZTEC_SCAN_TYPE = 1 << 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 2;
    public static final int PDF417_SCAN_TYPE = 1 << 3;
    public static final int CODE39_SCAN_TYPE = 1 << 4;
    public static final int CODE93_SCAN_TYPE = 1 << 5;
    public static final int CODE128_SCAN_TYPE = 1 << 6;
    public static final int EAN13_SCAN_TYPE = 1 << 7;
    public static final int EAN8_SCAN_TYPE = 1 << 8;
    public static final int ITF14_SCAN_TYPE = 1 << 9;
    public static final int UPCCODE_A_SCAN_TYPE = 1 << 10;
    public static final int UPCCODE_E_SCAN_TYPE = 1 << 11;
    public static final int CODABAR_SCAN_TYPE = 1 << 12;

    private static final int[] TYPES = {
            QRCODE_SCAN_TYPE, AZTEC_SCAN_TYPE, DATAMATRIX_SCAN_TYPE, PDF417_SCAN_TYPE, CODE39_SCAN_TYPE,
            CODE93_SCAN_TYPE, CODE128_SCAN_TYPE, EAN13_SCAN_TYPE, EAN8_SCAN_TYPE, ITF14_SCAN_TYPE,
            UPCCODE_A_SCAN_TYPE, UPCCODE_E_SCAN_TYPE, CODABAR_SCAN_TYPE
    };
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODABAR
    };

    protected final String originalValue;
    protected final int scanType;
    protected final Point[] cornerPoints;

    public HmsScanBase(String originalValue, int scanType, Point[] cornerPoints) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.cornerPoints = cornerPoints;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }

    /**
     * The ZXing format of a single scan type, or null for 0, FORMAT_UNKNOWN or a combination.
     */
    static BarcodeFormat toBarcodeFormat(int scanType) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == scanType) return FORMATS[i];
        }
        return null;
    }

    static int fromBarcodeFormat(BarcodeFormat format) {
        for (int i = 0; i < FORMATS.length; i++) {
            if (FORMATS[i] == format) return TYPES[i];
        }
        return FORMAT_UNKNOWN;
    }
}
