/*
 * Screen measurement helpers: dp/px conversion using the current resources' density, sizes from
 * DisplayMetrics, the full display size from WindowManager, and system bar heights from framework
 * dimensions. Overloads without a Context use the global context from ContextManager.
 */
package com.garrora.publish.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.garrora.publish.framework.base.ContextManager;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    public static int dip2px(float dp) {
        return dip2px(ContextManager.getContext(), dp);
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5, so 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(int px) {
        float density = ContextManager.getContext().getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10 dp.
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // DisplayMetrics sizes can leave out system decoration, while getRealWidth and
        // getRealHeight report the full display.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenMin(Context context) {
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    public static int getScreenMax(Context context) {
        return Math.max(getScreenWidth(context), getScreenHeight(context));
    }

    /**
     * 系统原始 density（不受应用内适配修改）
     */
    public static float getOriginalDensity(Context context) {
        // Reads Resources.getSystem, so density changes made to the app's own resources are not
        // reflected here.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getRealWidth(Context context) {
        return getRealSize(context).x;
    }

    public static int getRealHeight(Context context) {
        return getRealSize(context).y;
    }

    private static Point getRealSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // Without a WindowManager it falls back to DisplayMetrics, which may be smaller than
            // the physical size.
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
        }
        return point;
    }

    public static int getStatusBarHeight(Context context) {
        return getDimensionByName(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return getDimensionByName(activity, "navigation_bar_height");
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // Returns 0 when the theme defines no actionBarSize.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    private static int getDimensionByName(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // Looks up the framework dimen by name; getIdentifier returns 0 when the name is not
        // found, and this method then returns 0 instead of throwing.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
