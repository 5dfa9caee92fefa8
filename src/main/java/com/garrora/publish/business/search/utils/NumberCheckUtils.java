/*
 * Checks whether a string is a plain decimal number.
 */
package com.garrora.publish.business.search.utils;

import android.text.TextUtils;

/**
 * 数字校验
 */
public class NumberCheckUtils {

    /**
     * 是否为数字（整数或小数）
     */
    public static boolean isNumber(String str) {
        // A null or empty string gives false. "12" and "3.5" match, but "-1", ".5" and "1." do
        // not.
        return !TextUtils.isEmpty(str) && str.matches("\\d+(\\.\\d+)?");
    }
}
