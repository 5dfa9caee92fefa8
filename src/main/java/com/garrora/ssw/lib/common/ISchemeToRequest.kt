package com.garrora.ssw.lib.common

import android.app.Activity

/**
 * Host hook that opens a link the SDK cannot handle itself; false when the host cannot either.
 */
interface ISchemeToRequest {
    fun schemeTo(activity: Activity, scheme: String): Boolean
}
