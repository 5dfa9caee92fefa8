// Stand-in for ARouter's utils.TextUtils (com.alibaba:arouter-api).
package com.alibaba.android.arouter.utils;

public class TextUtils {
    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
