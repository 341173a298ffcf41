/*
 * Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsBuildBitmapOption (not served by any
 * registry).
 */
package com.huawei.hms.ml.scan;

import android.graphics.Color;

/**
 * Colours, margin (in modules) and QR error correction of a generated code bitmap.
 */
public class HmsBuildBitmapOption {

    public enum ErrorCorrectionLevel {
        L,
        M,
        Q,
        H
    }

    public final int bitmapColor;
    public final int bitmapBackgroundColor;
    public final int bitmapMargin;
    public final ErrorCorrectionLevel qrErrorCorrection;

    private HmsBuildBitmapOption(Creator creator) {
        this.bitmapColor = creator.bitmapColor;
        this.bitmapBackgroundColor = creator.bitmapBackgroundColor;
        this.bitmapMargin = creator.bitmapMargin;
        this.qrErrorCorrection = creator.qrErrorCorrection;
    }

    public static class Creator {
        private int bitmapColor = Color.BLACK;
        private int bitmapBackgroundColor = Color.WHITE;
        private int bitmapMargin = 1;
        private ErrorCorrectionLevel qrErrorCorrection = ErrorCorrectionLevel.L;

        public Creator setBitmapColor(int color) {
            this.bitmapColor = color;
            return this;
        }

        public Creator setBitmapBackgroundColor(int color) {
            this.bitmapBackgroundColor = color;
            return this;
        }

        public Creator setBitmapMargin(int margin) {
            this.bitmapMargin = margin;
            return this;
        }

        public Creator setQRErrorCorrection(ErrorCorrectionLevel level) {
            this.qrErrorCorrection = level;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}
