/*
 * Encodes the text with ZXing into a 200 by 200 module matrix and paints it into the luma plane of
 * a 320 by 240 frame. The planes are then wrapped with FrameImageProxy.yuv420, so a test can feed
 * the frame to the scanner's image analysis.
 */
package com.renvivik.qcodelib;

import androidx.camera.core.FrameImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

/**
 * A 320x240 camera frame (YUV 4:2:0) showing a QR code of the text, as the camera hands it on:
 * dark on light, or light on dark as in an inverted picture.
 */
public final class QrFrames {
    private QrFrames() {
    }

    public static FrameImageProxy showing(String text) throws WriterException {
        return showing(text, false);
    }

    public static FrameImageProxy showing(String text, boolean lightOnDark) throws WriterException {
        int width = 320, height = 240;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] y = new byte[width * height];
        Arrays.fill(y, (byte) (lightOnDark ? 0 : 255));
        for (int row = 0; row < matrix.getHeight(); row++) {
            for (int col = 0; col < matrix.getWidth(); col++) {
                // Example: the matrix starts at column 60 and row 20, so it spans columns 60 to
                // 259 and rows 20 to 219. That leaves 60 px of margin left and right and 20 px
                // above and below.
                if (matrix.get(col, row)) y[(20 + row) * width + 60 + col] = (byte) (lightOnDark ? 255 : 0);
            }
        }
        byte[] chroma = new byte[(width / 2) * (height / 2)];
        // A value of 128 is neutral chroma, so the frame carries no colour; U and V each get their
        // own clone of the 160 by 120 plane.
        Arrays.fill(chroma, (byte) 128);
        return FrameImageProxy.yuv420(width, height, y, chroma.clone(), chroma.clone());
    }
}
