/*
 * Supplies Typefaces built from system families: default, default bold, sans-serif-medium, bold
 * monospace, and a shared bold serif.
 */
package com.garrora.publish.framework.utils;

import android.graphics.Typeface;

/**
 * 字体：默认、粗体、数字、宋体粗
 */
public class FontUtils {

    /**
     * Created once at class load and returned as the same instance by
     * getTypefaceSourceHanSerifCNBold, while the other getters return or build system typefaces on
     * each call.
     */
    public static Typeface typeface_source_hanSerifCNBold_20 = Typeface.create(Typeface.SERIF, Typeface.BOLD);

    public static Typeface getTypefaceForDefault() {
        return Typeface.DEFAULT;
    }

    public static Typeface getTypefaceForBold() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getTypefaceForNumMedium() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getTypefaceNumberBold() {
        return Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
    }

    public static Typeface getTypefaceSourceHanSerifCNBold() {
        return typeface_source_hanSerifCNBold_20;
    }
}
