/*
 * Builds zxing decode-hint maps. createHints puts the given formats, TRY_HARDER and UTF-8 into one
 * EnumMap, and TWO_DIMENSIONAL_HINTS is a single map built that way for QR, Data Matrix, Aztec and
 * PDF417, which DecodeConfig uses by default.
 */
package com.garrora.publish.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Ready-made decode hints.
 */
public final class DecodeFormatManager {

    /**
     * Two-dimensional codes only (QR, Data Matrix, Aztec, PDF417).
     */
    public static final Map<DecodeHintType, Object> TWO_DIMENSIONAL_HINTS = createHints(Arrays.asList(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417));

    private DecodeFormatManager() {
    }

    /**
     * Each call returns a new mutable map that holds the given list itself rather than a copy of
     * it.
     */
    public static Map<DecodeHintType, Object> createHints(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }
}
