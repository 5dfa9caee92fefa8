// Stand-in for ML Kit com.google.mlkit.vision.barcode.common.Barcode: one code found by the zxing-backed BarcodeScanner.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Point;
import android.graphics.Rect;

public class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    private final String rawValue;
    private final int format;
    private final Point[] cornerPoints;

    public Barcode(String rawValue, int format, Point[] cornerPoints) {
        this.rawValue = rawValue;
        this.format = format;
        this.cornerPoints = cornerPoints;
    }

    public String getRawValue() {
        return rawValue;
    }

    /**
     * This stub returns the raw value unchanged, whereas ML Kit's display value is a user-friendly
     * form that may differ from the raw value.
     */
    public String getDisplayValue() {
        return rawValue;
    }

    public int getFormat() {
        return format;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }

    public Rect getBoundingBox() {
        if (cornerPoints == null || cornerPoints.length == 0) {
            return null;
        }
        Rect r = new Rect(cornerPoints[0].x, cornerPoints[0].y, cornerPoints[0].x, cornerPoints[0].y);
        for (Point p : cornerPoints) {
            r.union(p.x, p.y);
        }
        return r;
    }
}
