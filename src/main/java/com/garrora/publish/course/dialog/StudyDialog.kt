/*
 * Builds and shows a BaseDialog whose content is one of two inflated layouts, and dismisses it on
 * request. dismissDialog does nothing until initDialog has run, since the dialog reference stays
 * null until then; calling initDialog again replaces that reference, so dismissDialog reaches only
 * the newest dialog.
 */
package com.garrora.publish.course.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.course.R
import com.garrora.publish.course.studyinterface.DialogInterface

/** A loading dialog (isLoading) or a notice with a title, a text and up to two buttons. */
class StudyDialog @JvmOverloads constructor(
    private val context: Context,
    private val isLoading: Boolean,
    private val title: String?,
    private val content: String?,
    private val leftText: String?,
    private val rightText: String?,
    private val cancelable: Boolean?,
    private val listener: DialogInterface? = null
) {
    private var dialog: BaseDialog? = null

    fun initDialog() {
        val view = View.inflate(context, if (isLoading) R.layout.study_dialog_loading else R.layout.study_dialog_notice, null)
        dialog = BaseDialog(context, R.style.CommonRemindDialog).apply {
            setContentView(view)
            // cancelable is nullable; null and false both block closing by touching outside and by
            // the back key.
            setCanceledOnTouchOutside(cancelable == true)
            setCancelable(cancelable == true)
        }
        if (!isLoading) {
            view.findViewById<TextView>(R.id.study_dialog_title).apply {
                text = title
                visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // Unlike the title and buttons, the content view gets no visibility check; a null
            // content shows as empty text.
            view.findViewById<TextView>(R.id.study_dialog_content).text = content
            view.findViewById<TextView>(R.id.study_dialog_left).apply {
                text = leftText
                visibility = if (leftText.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Clicks only notify the listener and do not dismiss the dialog, so the listener
                // must call dismissDialog if the dialog should close.
                setOnClickListener { listener?.leftButtonClick() }
            }
            view.findViewById<TextView>(R.id.study_dialog_right).apply {
                text = rightText
                visibility = if (rightText.isNullOrEmpty()) View.GONE else View.VISIBLE
                setOnClickListener { listener?.rightButtonClick() }
            }
        }
        // In loading mode all the view setup above is skipped and only the loading layout is
        // shown.
        dialog?.show()
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }
}
