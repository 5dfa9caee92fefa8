/*
 * On API 26 only, and only when the activity's theme is translucent or floating, reads the private
 * mActivityInfo of the Activity by reflection and sets its screen orientation to unspecified. The
 * theme check reads two window attributes from the activity's styled attributes. Any reflection
 * failure is printed and leaves the activity unchanged.
 */
package com.garrora.publish.common.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build

/**
 * Android 8.0 throws when a translucent activity asks for a fixed orientation; such activities
 * fall back to an unspecified orientation there.
 */
object FitAndroidOUtil {

    fun fitAndroidO(activity: Activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating(activity)) {
            return
        }
        try {
            // getDeclaredField on Activity itself finds the field whatever subclass the runtime
            // activity is.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val info = field.get(activity) as ActivityInfo
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isTranslucentOrFloating(activity: Activity): Boolean {
        val array = activity.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
        )
        // Index 0 and 1 follow the order of the attribute array passed above; either flag being
        // true is enough.
        val result = array.getBoolean(0, false) || array.getBoolean(1, false)
        // The result is read before recycle, since the TypedArray must not be used afterwards.
        array.recycle()
        return result
    }
}
