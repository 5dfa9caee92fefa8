/*
 * Shows a dialog that cannot be cancelled by an outside tap or the back key, loads a VIP image
 * from a URL, and offers two actions: a study button that hands the dialog to a listener, and a
 * close icon that dismisses it. The three-argument constructor stores the listener and URL before
 * calling initView; the one-argument constructor builds no views.
 */
package com.garrora.publish.business.main.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.main.R
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.lib.img.ImageLoadingUtil

//  恭喜激活成功弹窗
class ActivationVipBenefitsSuccessDialog : BaseDialog {
    var vipImgUrl: String? = ""
    var listener: activationVipBenefitsListener? = null

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, url: String?, listener: activationVipBenefitsListener?) : this(context) {
        this.listener = listener
        this.vipImgUrl = url
        // Runs last because initView reads vipImgUrl once to start the image load; changing the
        // URL afterwards does not reload.
        initView()
    }

    interface activationVipBenefitsListener {
        fun onGoStudy(dialog: Dialog)
    }

    fun initView() {
        setContentView(R.layout.common_dialog_successful_vip_activation)
        //设置不可以点外部取消
        setCanceledOnTouchOutsideAndKeyBack(false, false)
        val iv_vip_img = this.findViewById<ImageView>(R.id.iv_vip_img)
        // A null URL skips the load and leaves the image view as the layout defines it.
        vipImgUrl?.let {
            ImageLoadingUtil.loadImg(context, it, iv_vip_img);
        }

        //去学习 按钮
        val tv_go_study = this.findViewById<TextView>(R.id.tv_go_study)
        // This button does not dismiss the dialog itself, so closing is left to the listener,
        // which receives this dialog; with no listener, a tap is only tracked.
        tv_go_study.setOnClickListener { v ->
            listener?.onGoStudy(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        //关闭弹窗
        val iv_close_dialog = this.findViewById<ImageView>(R.id.iv_close_dialog)
        iv_close_dialog.setOnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


}
