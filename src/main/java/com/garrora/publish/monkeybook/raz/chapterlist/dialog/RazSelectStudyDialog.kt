/*
 * Shows a full-screen dialog that lets the user pick between two study modes, held as tipFlag 1 or
 * 2, and reports the choice through OnDialogShow. initDialog builds, wires and shows the dialog in
 * one call, and dismissDialog tears it down. Taps on the two option images only change tipFlag and
 * swap their images. Only the confirm or close buttons pass tipFlag to the callback.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.monkeybook.R

/**
 * tipFlag is mutable and kept on the instance, so a later initDialog call on the same object
 * starts from the last tapped mode.
 */
class RazSelectStudyDialog(
    private var tipFlag: Int,
    private val isFirstIn: Boolean,
) {

    private lateinit var view: View
    private var context: Context? = null
    private var dialog: BaseDialog? = null
    private var onDialogShow: OnDialogShow? = null

    val isShowing get() = dialog?.isShowing ?: false

    /**
     * Safe to call repeatedly. Clearing the dialog reference is what lets initDialog build a fresh
     * dialog later.
     */
    fun dismissDialog() {
        if (dialog == null) return
        dialog?.dismiss()
        dialog = null
    }

    fun initDialog(context: Context, onDialogShow: OnDialogShow?) {
        // Skips the call while a dialog already exists, so repeated calls never stack dialogs or
        // replace the callback.
        if (dialog != null) return
        this.context = context
        this.onDialogShow = onDialogShow

        dialog = BaseDialog(context, R.style.FullScreenDialog)
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = mInflater.inflate(R.layout.raz_select_study_dialog, null)
        dialog?.setContentView(view)
        dialog?.setFullscreen()
        // On first entry, outside taps and back are disabled and the close icon is hidden (see
        // below), so confirm is the only way out.
        dialog?.setCanceledOnTouchOutside(!isFirstIn)
        dialog?.setCancelable(!isFirstIn)
        // Back or outside-tap cancellation only dismisses. Neither callback method is invoked on
        // that path.
        dialog?.setOnCancelListener { dismissDialog() }
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val ivRazOrder = view.findViewById<ImageView>(R.id.iv_raz_order)
        val ivRazRandom = view.findViewById<ImageView>(R.id.iv_raz_random)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        if (isFirstIn) ivClose.visibility = View.GONE
        // A value of 1 highlights the order image. Any other value, including 0, highlights the
        // random image.
        if (tipFlag == 1) {
            ivRazOrder.setImageResource(R.drawable.raz_order_select)
            ivRazRandom.setImageResource(R.drawable.raz_random_cancel)
        } else {
            ivRazOrder.setImageResource(R.drawable.raz_order_cancel)
            ivRazRandom.setImageResource(R.drawable.raz_random_select)
        }
        // The callback runs before dismissal and receives whatever mode is currently selected, not
        // the one the dialog opened with.
        ivClose.setOnClickListener {
            onDialogShow?.close(tipFlag)
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Selecting a mode only updates local state and images. Nothing is reported until confirm
        // or close.
        ivRazOrder.setOnClickListener {
            tipFlag = 1
            ivRazOrder.setImageResource(R.drawable.raz_order_select)
            ivRazRandom.setImageResource(R.drawable.raz_random_cancel)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ivRazRandom.setOnClickListener {
            tipFlag = 2
            ivRazOrder.setImageResource(R.drawable.raz_order_cancel)
            ivRazRandom.setImageResource(R.drawable.raz_random_select)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvConfirm.setOnClickListener {
            onDialogShow?.onConfirmClick(tipFlag)
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        dialog?.show()
    }

    interface OnDialogShow {
        fun onConfirmClick(tipFlag: Int)
        fun close(tipFlag: Int)
    }
}
