/*
 * Resolves strings and dimensions through a Context, both as extensions and as plain functions.
 * Strings are formatted only when arguments are passed. The JvmName annotations stop the plain
 * overloads from clashing on the JVM with extensions of the same signature.
 */
package com.garrora.publish.common.extension

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

fun View.getString(@StringRes resId: Int, vararg formatArgs: Any?): String = getString(context, resId, *formatArgs)

@JvmName("getStringOfView")
fun getString(view: View, @StringRes resId: Int, vararg formatArgs: Any?): String = getString(view.context, resId, *formatArgs)

fun getString(context: Context, @StringRes resId: Int, vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)

fun Context.getDimension(@DimenRes resId: Int): Float = resources.getDimension(resId)

@JvmName("getDimensionOf")
fun getDimension(context: Context, @DimenRes resId: Int): Float = context.resources.getDimension(resId)
