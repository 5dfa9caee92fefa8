package com.garrora.ssw.lib.common

import android.app.Activity

/**
 * Host hook that asks the user for permissions on the SDK's behalf.
 */
interface IPermissionRequest {
    fun requestPermission(activity: Activity, permissions: Array<String>, result: (granted: Boolean) -> Unit)
}
