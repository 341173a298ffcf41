/*
 * Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScan (not served by any registry).
 */
package com.huawei.hms.ml.scan;

import android.graphics.Point;

/**
 * One code found by HmsScanAnalyzer.
 */
public class HmsScan extends HmsScanBase {

    public HmsScan(String originalValue, int scanType, Point[] cornerPoints) {
        super(originalValue, scanType, cornerPoints);
    }
}
