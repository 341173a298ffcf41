/*
 * Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScanAnalyzerOptions (not served by any
 * registry).
 */
package com.huawei.hms.ml.scan;

/**
 * The scan types an analyzer looks for, OR-ed together; 0 means every type.
 */
public class HmsScanAnalyzerOptions {
    final int mode;

    private HmsScanAnalyzerOptions(int mode) {
        this.mode = mode;
    }

    public static class Creator {
        private int mode = HmsScanBase.ALL_SCAN_TYPE;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            int combined = type;
            if (moreTypes != null) {
                for (int more : moreTypes) combined |= more;
            }
            this.mode = combined;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode);
        }
    }
}
