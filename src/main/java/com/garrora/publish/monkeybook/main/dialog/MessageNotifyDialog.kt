/*
 * Shows a two-button alert whose message and button labels are set by show(manager, content,
 * leftText, rightText) before the fragment is added. The negative button calls the listener's left
 * callback and the positive button its right callback. The text lives in plain fields, so only the
 * instance that show was called on has it.
 */
package com.garrora.publish.monkeybook.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 通知权限提示：左按钮取消，右按钮去开启
 */
class MessageNotifyDialog(private val listener: OnDialogBtClickListener?) : DialogFragment() {
    private var content = ""
    private var leftText = ""
    private var rightText = ""

    /**
     * Lets the fragment framework create the class on its own; that path passes a null listener,
     * so the buttons call nothing.
     */
    constructor() : this(null)

    interface OnDialogBtClickListener {
        fun onLeftBtClick()
        fun onRightBtClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system rebuilds after re-creation has no text and no listener, so it closes;
        // the activity shows a new one.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(content)
            .setNegativeButton(leftText) { _, _ -> listener?.onLeftBtClick() }
            .setPositiveButton(rightText) { _, _ -> listener?.onRightBtClick() }
            .create()
    }

    /**
     * The fields must be set before show(manager, tag), because onCreateDialog reads them when the
     * dialog is built.
     */
    fun show(manager: FragmentManager, content: String, leftText: String, rightText: String) {
        this.content = content
        this.leftText = leftText
        this.rightText = rightText
        show(manager, "MessageNotifyDialog")
    }
}
