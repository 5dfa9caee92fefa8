/*
 * Shows a non-cancelable PDF guide dialog that only its close icon or confirm button can dismiss;
 * both store false under pdf_guide_show in the default MMKV store. show records the download
 * status and guards against a second show, onStart applies that status to the download layout, and
 * onDismiss clears the guard. The remaining overrides forward lifecycle events to Sensors Data
 * fragment tracking.
 */
package com.garrora.publish.course.scanpdf

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.course.databinding.DialogPdfGuideLayoutBinding
import com.tencent.mmkv.MMKV

class PdfGuideDialogFragment : DialogFragment() {

    /**
     * True from show until onDismiss, so repeated show calls while the dialog is up are ignored.
     */
    var isShow: Boolean = false

    val TAG = "PdfGuideDialogFragment"
    lateinit var mBinding: DialogPdfGuideLayoutBinding

    /**
     * Set in show before the dialog starts; only the value 1 makes the download layout visible.
     */
    private var downloadStatus = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogPdfGuideLayoutBinding.inflate(inflater)
        savedInstanceState?.let { downloadStatus = it.getInt("download_status", downloadStatus) }
        return mBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("download_status", downloadStatus)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the transparent background is set here rather
        // than in onCreateView.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding.ivClose.setOnClickListener {
            MMKV.defaultMMKV().putBoolean("pdf_guide_show", false)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.tvSure.setOnClickListener {
            MMKV.defaultMMKV().putBoolean("pdf_guide_show", false)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.downloadLayout.visibility = if (downloadStatus == 1) View.VISIBLE else View.GONE
        // Back presses and outside touches no longer dismiss the dialog, leaving the two buttons
        // as the only exits.
        isCancelable = false
    }

    fun show(manager: FragmentManager, downloadStatus: Int) {
        if (isShow) return
        isShow = true
        this.downloadStatus = downloadStatus
        super.show(manager, TAG)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShow = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
