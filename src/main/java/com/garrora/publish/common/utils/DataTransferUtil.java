/*
 * Parses strings into int, long and double with a caller-given fallback, and formats doubles to at
 * most one or two decimals. The three parsers share one pattern: null or empty input, or text the
 * standard parser rejects after trimming, yields the default. Both formatters delegate to format
 * and differ only in the scale they pass.
 */
package com.garrora.publish.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Lenient string-to-number conversions and short number formatting.
 */
public class DataTransferUtil {

    public static int stringToInteger(String value, int defaultValue) {
        // TextUtils.isEmpty treats null and "" alike, so null never reaches trim below.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Trimming lets " 42 " parse as 42, while "4.2" or an out-of-range "3000000000" throws
            // and falls back to the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long stringToLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double stringToDouble(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * At most one decimal, trailing zeros dropped: 2.54 gives "2.5", 3.0 gives "3".
     */
    public static String getNoMoreThanOneDigits(double value) {
        return format(value, 1);
    }

    /**
     * At most two decimals, trailing zeros dropped: 9.9 gives "9.9", 12.345 gives "12.35".
     */
    public static String getNoMoreThanTwoDigits(double value) {
        return format(value, 2);
    }

    private static String format(double value, int scale) {
        // NaN and infinities have no BigDecimal form, and the constructor would throw on them, so
        // they render as "0".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        // Going through String.valueOf rounds the shortest decimal text rather than the exact
        // binary value: new BigDecimal(2.675) is 2.67499..., but "2.675" at scale 2 rounds HALF_UP
        // to 2.68.
        BigDecimal decimal = new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros();
        // Zero results, such as 0.04 at scale 1, return "0" directly. toPlainString avoids
        // exponent form: 100.0 strips to 1E+2 but prints as "100".
        return decimal.compareTo(BigDecimal.ZERO) == 0 ? "0" : decimal.toPlainString();
    }
}
