/*
 * A dialog that shows one image, loaded through ImageLoadingUtil from the given address, and
 * closes when the cancel text is tapped. The constructor sets the layout, loads the image and
 * wires tvCancel. The click passes through AspectOnClick with the nested AjcClosure1,
 * which calls handleOnClick. There, only a tvCancel click dismisses the dialog.
 */
package com.garrora.publish.business.market.goods.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.market.R
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.utils.AspectOnClick
import com.garrora.publish.lib.img.ImageLoadingUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

/**
 *
 * 选书图片 弹窗
 *
 */
class GoodsSelectBookDialog(context: Context?, image: String) : BaseDialog(context),
    View.OnClickListener {
    /**
     * initView runs during construction, so the content view and the image are set before the
     * dialog can be shown.
     */
    init {
        initView(image)
    }

    /**
     * Wraps the dialog, the view and a join point in a closure for AspectOnClick's around advice,
     * then records Sensors click tracking.
     */
    override fun onClick(v: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, v)
        AspectOnClick.aspectOf().aroundSetOnClick(
            AjcClosure1(arrayOf<Any?>(this, v, point)).linkClosureAndJoinPoint(69648)
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun initView(image: String) {
        setContentView(R.layout.dialog_select_book)
        ImageLoadingUtil.loadImg(
            context, image, R.drawable.common_shape_edeeef_8, findViewById(R.id.ivInfo)
        )
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
    }

    fun isShow(): Boolean {
        return isShowing
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart =
            Factory("GoodsSelectBookDialog.kt", GoodsSelectBookDialog::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "1", "onClick", "com.garrora.publish.business.market.goods.view.GoodsSelectBookDialog",
                        "android.view.View", "v", "", "void"
                    ), 0
                )
            }

        /**
         * 点击处理(由点击切面回调)
         */
        @JvmStatic
        fun handleOnClick(dialog: GoodsSelectBookDialog, v: View, point: JoinPoint) {
            if (v.id == R.id.tvCancel) {
                dialog.dismiss()
            }
        }
    }

    /*
     * When run, unpacks the dialog, the clicked view and the join point from state, in the order
     * onClick packed them, and calls handleOnClick with the view cast as non-null.
     */
    // Around-advice closure that runs the click handling of GoodsSelectBookDialog
    class AjcClosure1(source: Array<Any?>) : AroundClosure(source) {
        override fun run(args: Array<Any?>): Any? {
            GoodsSelectBookDialog.handleOnClick(state[0] as GoodsSelectBookDialog, state[1] as View, state[2] as JoinPoint)
            return null
        }
    }
}
