// Stand-in for Huawei Scan Kit com.huawei.hms.ml.scan.HmsScanAnalyzerOptions.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int mode;

    HmsScanAnalyzerOptions(int mode) {
        this.mode = mode;
    }

    public static class Creator {
        private int mode = HmsScan.ALL_SCAN_TYPE;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            mode = type;
            for (int t : moreTypes) {
                mode |= t;
            }
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode);
        }
    }
}
