/*
 * Shows a centered dialog two thirds of the screen wide that cannot be cancelled, with one button
 * that closes it and then runs dismissListener, each time it is shown. show does nothing while the
 * fragment is already added.
 */
package com.garrora.publish.video.exo.player.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.video.exo.databinding.DialogAlbumNetErrorLayoutBinding

class NetErrorDialogFragment(var dismissListener: (() -> Unit)?) : DialogFragment() {
    lateinit var mBinging: DialogAlbumNetErrorLayoutBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoStateDialog(requireContext(), theme)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinging = DialogAlbumNetErrorLayoutBinding.inflate(layoutInflater)
        return mBinging.root
    }
    
    override fun onStart() {
        super.onStart()
        // Back presses and outside touches do nothing, so the button is the only way to close the
        // dialog.
        dialog?.setCancelable(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A 1080 px wide screen gives a 720 px wide dialog, and the height wraps the content.
        dialog?.window?.setLayout(ScreenUtil.getScreenWidth(context) * 2 / 3, -2)
        dialog?.window?.setGravity(Gravity.CENTER)
        // The handler is reset on every start. It dismisses first, then invokes the listener.
        mBinging.tvBt.setOnClickListener {
            dismiss()
            dismissListener?.invoke()
        }
    }
    
    fun show(manager: FragmentManager) {
        if (isAdded) return
        super.show(manager, "NetErrorDialogFragment")
    }
    
}
