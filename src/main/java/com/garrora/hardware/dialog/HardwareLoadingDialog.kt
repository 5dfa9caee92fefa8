/*
 * A centred loading dialog with a transparent background that plays a Lottie animation from assets
 * above a loading message. onCreateView inflates the layout, onStart makes the dialog
 * non-cancelable, and onResume runs initView, which attaches the failure guard and then loads and
 * plays the animation again on each resume. Other lifecycle callbacks are forwarded to the
 * analytics tracker.
 */
package com.garrora.hardware.dialog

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
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.garrora.hardware.R
import com.garrora.hardware.databinding.HardwareCommonLoadingDialogBinding

class HardwareLoadingDialog : DialogFragment() {
    lateinit var mBinding: HardwareCommonLoadingDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoStateDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the same instance across configuration changes, so the dialog survives rotation.
        retainInstance = true
        mBinding = HardwareCommonLoadingDialogBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // This is set again on every start, so back presses and outside touches never close it.
        // The caller must dismiss it.
        isCancelable = false
        this@HardwareLoadingDialog.dialog?.window?.setGravity(Gravity.CENTER)
        //设置弹窗背景透明
        this@HardwareLoadingDialog.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onResume() {
        super.onResume()
        initView()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    fun initView() {
        // The listener is registered before setAnimation so that a failure while loading the asset
        // reaches it instead of Lottie's default failure handling.
        LottieSafeLoader.setSafeFailureListener(mBinding.lottieArea)
        mBinding.lottieArea.visibility = View.VISIBLE
        // The file name refers to the app's assets folder. The animation is reloaded and restarted
        // on every resume.
        mBinding.lottieArea.setAnimation("hardware_loading.json")
        mBinding.lottieArea.playAnimation()
        mBinding.lottieTv.text = getString(R.string.loading_info)
    }


    /**
     * Uses the class name as the tag. Unlike CommonDialog.show, exceptions from the transaction
     * are not caught here.
     */
    fun show(fm: FragmentManager) {
        super.show(fm, javaClass.name)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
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
