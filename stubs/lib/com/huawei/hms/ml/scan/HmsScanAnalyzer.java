/*
 * Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScanAnalyzer (not served by any registry),
 * decoding with ZXing.
 */
package com.huawei.hms.ml.scan;

import android.graphics.Point;
import android.util.SparseArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Finds every code of the option's types in a frame.
 */
public class HmsScanAnalyzer {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public HmsScanAnalyzer(HmsScanAnalyzerOptions options) {
        int mode = options == null ? HmsScanBase.ALL_SCAN_TYPE : options.mode;
        if (mode != HmsScanBase.ALL_SCAN_TYPE) {
            List<BarcodeFormat> formats = new ArrayList<>();
            for (int bit = 1; bit != 0 && bit <= mode; bit <<= 1) {
                if ((mode & bit) != 0) {
                    BarcodeFormat format = HmsScanBase.toBarcodeFormat(bit);
                    if (format != null) formats.add(format);
                }
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /**
     * The codes found, keyed 0..n-1; empty when there is none.
     */
    public SparseArray<HmsScan> analyseFrame(MLFrame frame) {
        SparseArray<HmsScan> scans = new SparseArray<>();
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(frame.getLuminanceSource()));
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        Result[] results;
        try {
            // Decoding runs through ZXing's multi-barcode reader, so which codes are found, and in
            // what order, follows ZXing rather than Scan Kit's own detector.
            results = new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints);
        } catch (ReaderException e) {
            return scans;
        }
        for (Result result : results) {
            scans.append(scans.size(), new HmsScan(result.getText(),
                    HmsScanBase.fromBarcodeFormat(result.getBarcodeFormat()), toPoints(result.getResultPoints())));
        }
        return scans;
    }

    private static Point[] toPoints(ResultPoint[] resultPoints) {
        if (resultPoints == null) return new Point[0];
        List<Point> points = new ArrayList<>();
        for (ResultPoint p : resultPoints) {
            // These are ZXing result points, which for a QR code are finder-pattern centres rather
            // than the code's corners.
            if (p != null) points.add(new Point(Math.round(p.getX()), Math.round(p.getY())));
        }
        return points.toArray(new Point[0]);
    }
}
