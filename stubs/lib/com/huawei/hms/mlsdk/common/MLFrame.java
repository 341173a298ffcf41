/*
 * Stand-in for HMS ML Kit's com.huawei.hms.mlsdk.common.MLFrame (not served by any registry): a
 * frame held as a ZXing luminance source.
 */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;

/**
 * The grey levels of one picture, from a bitmap or from the Y plane of a camera image.
 */
public class MLFrame {
    private final LuminanceSource source;
    private final int rotation;

    private MLFrame(LuminanceSource source, int rotation) {
        this.source = source;
        this.rotation = rotation;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new MLFrame(new RGBLuminanceSource(width, height, pixels), 0);
    }

    /**
     * Reads the first (luma) plane of a YUV image; rotation is in quarter turns as the camera
     * reports it and only kept, since codes decode in any orientation.
     */
    public static MLFrame fromMediaImage(Image image, int rotation) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        byte[] luma = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                luma[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
            }
        }
        return new MLFrame(new PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false), rotation);
    }

    public LuminanceSource getLuminanceSource() {
        return source;
    }

    public int getRotation() {
        return rotation;
    }
}
