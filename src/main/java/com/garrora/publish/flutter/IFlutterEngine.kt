/*
 * Wraps a Flutter engine held as an untyped value and adds attach, detach, app-lifecycle and
 * route-pop hooks.
 */
package com.garrora.publish.flutter

import androidx.fragment.app.FragmentActivity

interface IFlutterEngine {

    val engine:Any?

    fun attach(activity: FragmentActivity?)

    fun detachFromView()

    fun detach()

    fun appIsInactive()

    fun appIsResumed()

    fun appIsDetached()

    fun appIsPaused()

    fun popRoute()
}
