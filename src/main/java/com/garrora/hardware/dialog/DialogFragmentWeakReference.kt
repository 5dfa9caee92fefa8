/*
 * Wraps a DialogFragment in a weak reference, cast to a type the caller chooses.
 */
@file:JvmName("NoStateDialogKt")

package com.garrora.hardware.dialog

import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

fun <T> DialogFragment.asWeakReference() = WeakReference(this as T)
