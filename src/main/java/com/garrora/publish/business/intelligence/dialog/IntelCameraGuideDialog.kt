/*
 * A dialog that inflates the camera guide layout from either constructor and sends clicks on its
 * close view and confirm text to one handler. Each click dismisses the dialog first and then tells
 * the optional guideListener which button was pressed. With no listener set, a click only
 * dismisses.
 */
package com.garrora.publish.business.intelligence.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.garrora.publish.business.market.R
import com.garrora.publish.common.dialog.BaseDialog

class IntelCameraGuideDialog : BaseDialog, View.OnClickListener {

    constructor(context: Context, theme: Int) : super(context, theme) {
        initView()
    }

    constructor(context: Context) : super(context){
        initView()
    }

    private fun initView() {
        setContentView(R.layout.intel_camera_guide_dialog)
        findViewById<View>(R.id.view_intel_guide_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_intel_guide_confirm).setOnClickListener(this)
    }

    interface ICameraGuideListener {
        fun onConfirmBtnClick()
        fun onCloseBtnClick()
    }

    /**
     * The listener is read at click time, so it may be assigned at any point before the user taps.
     */
    var guideListener: ICameraGuideListener? = null

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.view_intel_guide_close -> {
                dismiss()
                guideListener?.onCloseBtnClick()
            }
            R.id.tv_intel_guide_confirm -> {
                dismiss()
                guideListener?.onConfirmBtnClick()
            }
        }
    }


}
