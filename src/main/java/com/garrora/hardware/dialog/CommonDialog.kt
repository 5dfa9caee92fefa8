/*
 * A reusable message dialog with an optional title and up to two buttons, built by chaining
 * setters before calling show. The setters only store text, visibility flags and listeners in
 * fields. initView copies them into the inflated layout on every onResume, so changes made while
 * the dialog is already resumed appear only after the next resume. onStart centres the window,
 * makes its background transparent and sets its width to 80% of the screen. Each button click goes
 * to its stored listener together with the dialog, and is then reported to the analytics tracker.
 */
package com.garrora.hardware.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.hardware.databinding.CommonDialogLayoutBinding

class CommonDialog : DialogFragment() {
    var title: String? = null
    var info: String? = null
    var bt1Info: String? = null
    var bt2Info: String? = null
    /**
     * By default the title and left button are hidden and the message and right button are shown.
     * The setters' own show parameters default to false, so setInfo(text) without show = true
     * hides the message.
     */
    var titleShow = false
    var infoShow = true
    var bt1Show = false
    var bt2Show = true
    /**
     * Assigned in onCreateView, so initView must not run before the view is created or this
     * property throws.
     */
    lateinit var mBinding: CommonDialogLayoutBinding
    private var leftListener: OnBtClickListener? = null
    private var rightListener: OnBtClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoStateDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeping the instance across configuration changes means the values stored by the setters
        // are still present when initView runs again.
        retainInstance = true
        mBinding = CommonDialogLayoutBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
        //设置弹窗背景透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置对话框宽度为屏幕宽度的80%
        val dm = context?.resources?.displayMetrics
        // With no context the width falls back to 1080 px, which gives 1080 * 4 / 5 = 864 px. The
        // integer division drops any fraction.
        val screenWidth = dm?.widthPixels ?: 1080
        dialog?.window?.setLayout((screenWidth * 4 / 5), WindowManager.LayoutParams.WRAP_CONTENT)

    }

    override fun onResume() {
        super.onResume()
        initView()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    fun initView() {
        mBinding.dialogTitle.visibility = View.GONE
        mBinding.bt1.visibility = View.GONE
        //按钮监听
        mBinding.bt1.setOnClickListener {
            // Inside apply, this is the listener, so this@CommonDialog passes the dialog itself. A
            // click never dismisses the dialog on its own; the listener must do so.
            leftListener?.apply { onBtClick(this@CommonDialog, it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.bt2.setOnClickListener {
            rightListener?.apply { onBtClick(this@CommonDialog, it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // The title, message and buttons are set from the fields here, after the forced GONE
        // above, so the flags decide the final visibility.
        mBinding.dialogTitle.text = title
        mBinding.dialogTitle.visibility = if (titleShow) View.VISIBLE else View.GONE
        mBinding.dialogInfo.text = info
        mBinding.dialogInfo.visibility = if (infoShow) View.VISIBLE else View.GONE
        mBinding.bt1.text = bt1Info
        mBinding.bt1.visibility = if (bt1Show) View.VISIBLE else View.GONE
        mBinding.bt2.text = bt2Info
        mBinding.bt2.visibility = if (bt2Show) View.VISIBLE else View.GONE
    }


    /**
     * Unlike the other setters, a missing title becomes an empty string rather than null.
     */
    fun setTitle(title: String = "", show: Boolean = false): CommonDialog {
        this.title = title
        this.titleShow = show
        return this
    }

    fun setInfo(info: String? = null, show: Boolean = false): CommonDialog {
        this.info = info
        this.infoShow = show
        return this
    }

    /**
     * Replaces any earlier left listener. Passing no listener clears it, and the button then only
     * reports the click.
     */
    fun setLeftBt(info: String? = null, show: Boolean = false, listener: OnBtClickListener? = null): CommonDialog {
        this.bt1Info = info
        this.bt1Show = show
        leftListener = listener
        return this
    }

    fun setRightBt(info: String? = null, show: Boolean = false, listener: OnBtClickListener? = null): CommonDialog {
        this.bt2Info = info
        this.bt2Show = show
        rightListener = listener
        isCancelable
        return this
    }

    /**
     * Controls whether back presses and outside touches dismiss the dialog, using DialogFragment's
     * own flag.
     */
    fun setCancel(isCancelable: Boolean): CommonDialog {
        setCancelable(isCancelable)
        return this
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Every instance uses the same tag. runCatching drops any exception from the fragment
     * transaction, such as one thrown after state is saved, so a failed show leaves no dialog and
     * reports nothing.
     */
    fun show(manager: FragmentManager) {
        runCatching {
            super.show(manager, "CommonDialog")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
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

    /**
     * Receives the dialog as well as the clicked view so the caller can dismiss it or read its
     * fields.
     */
    fun interface OnBtClickListener {
        fun onBtClick(dialog: CommonDialog, view: View)
    }
}
