/*
 * Converts between dp and pixels using the display density and adds 0.5 to round: 10 dp at density
 * 2.75 gives 28 px.
 */
package com.garrora.publish.mlkit;

import android.content.Context;

/**
 * dp/px conversion.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
