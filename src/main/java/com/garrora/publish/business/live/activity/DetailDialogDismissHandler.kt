/*
 * Callback for the detail dialog's dismissal: when hide is true the dialog view becomes GONE, and
 * showTinyView(false) is called on the activity in either case.
 */
package com.garrora.publish.business.live.activity

import android.view.View

import com.garrora.publish.business.live.dialog.FakeLiveDetailDialog

internal class DetailDialogDismissHandler(private val dialog: FakeLiveDetailDialog,
                                          private val activity: FakeLiveActivity) : ((Boolean) -> Unit) {
    override fun invoke(hide: Boolean) {
        if (hide) {
            dialog.visibility = View.GONE
        }
        activity.showTinyView(false)
    }
}
