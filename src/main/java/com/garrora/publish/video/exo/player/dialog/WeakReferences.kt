/*
 * Two helpers that wrap a value in a WeakReference, one as a plain call and one as an extension.
 */
package com.garrora.publish.video.exo.player.dialog

import java.lang.ref.WeakReference

@JvmName("weakReferenceOf")
fun <T> asWeakReference(value: T): WeakReference<T> = WeakReference(value)

fun <T> T.asWeakReference(): WeakReference<T> = WeakReference(this)
