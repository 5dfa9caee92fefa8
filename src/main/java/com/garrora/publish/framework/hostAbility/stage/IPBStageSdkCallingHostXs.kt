/*
 * Lets the SDK ask the host to open its login page, a scheme, or the error-book page.
 */
package com.garrora.publish.framework.hostAbility.stage

import android.content.Context

interface IPBStageSdkCallingHostXs:IPBStageAbility {
    fun openLoginPage(context: Context)
    fun openScheme(context: Context, scheme: String)
    fun openStudyErrorBookPage(context: Context)
}
