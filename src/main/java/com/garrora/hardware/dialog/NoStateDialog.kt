/*
 * Dialog built from a context and theme whose dismissal notifies a listener, but only after the
 * base dismiss has finished.
 */
package com.garrora.hardware.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

/**
 * Dialog，只以弱引用持有关闭监听，并忽略取消监听
 */
class NoStateDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var dismissListener: WeakReference<DialogInterface.OnDismissListener?>? = null

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = WeakReference(listener)
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
    }

    override fun dismiss() {
        super.dismiss()
        // If the listener was collected, or setOnDismissListener received null, get returns null
        // and the dismissal notifies no one.
        dismissListener?.get()?.onDismiss(this)
    }
}

/*
 * Wraps a DialogFragment in a weak reference, cast to a type the caller chooses.
 */
fun <T> DialogFragment.asWeakReference() = WeakReference(this as T)
