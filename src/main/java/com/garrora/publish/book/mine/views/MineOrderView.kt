/*
 * Renders the order section of the mine page and routes each entry to the order web page. Every
 * status button logs its own click event and calls orderJump with the cloud-configured order list
 * URL plus an activeStatus value from 1 to 4. The after-sale button uses a separate configured
 * URL, and tapping anywhere else on the root opens status 0 with a custom title. updateRedDot
 * fills the count badges from a BookOrderNumberBean.
 */
package com.garrora.publish.book.mine.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.book.R
import com.garrora.publish.book.databinding.MainMineOrderViewBinding
import com.garrora.publish.business.main.bean.BookOrderNumberBean
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.extension.getString
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.logger.BookLogger

/**
 * 我的订单、全部订单，待付款 ，待发货，待取货 ，已完成、售后服务
 */
class MineOrderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMineView<MainMineOrderViewBinding>(context, attrs, defStyleAttr) {

    override fun getViewBinding(layoutInflater: LayoutInflater): MainMineOrderViewBinding {
        return MainMineOrderViewBinding.inflate(layoutInflater, this, true)
    }

    override fun initView() {
        mBinding ?: return
        // The logged flag matters for orderJump, which passes the context to navigation only when
        // it is an Activity.
        BookLogger.i(logTag, "initView:context is Activity=${context is Activity}")

        mBinding?.mainOrderUnpay?.setOnClickListener {
            CommonAioTrackUtil.myPageClickMeOrderAwaitPayTrack()
            // The status is appended with '&', so the configured list URL is expected to already
            // contain a query string.
            orderJump(
                BookCloudControlManager.getInstance
                    .orderListList + "&activeStatus=1"
            )
        }

        mBinding?.mainOrderUnsend?.setOnClickListener {
            CommonAioTrackUtil.myPageClickMeOrderDeliveryTrack()
            orderJump(
                BookCloudControlManager.getInstance
                    .orderListList + "&activeStatus=2"
            )
        }

        mBinding?.mainOrderUnget?.setOnClickListener {
            CommonAioTrackUtil.myPageClickMeOrderTakeGoodsTrack()
            orderJump(
                BookCloudControlManager.getInstance
                    .orderListList + "&activeStatus=3"
            )
        }

        mBinding?.mainOrderFinish?.setOnClickListener {
            CommonAioTrackUtil.myPageClickMeOrderDoneTrack()
            orderJump(
                BookCloudControlManager.getInstance
                    .orderListList + "&activeStatus=4"
            )
        }

        mBinding?.mainOrderAfterService?.setOnClickListener {
            CommonAioTrackUtil.myPageClickMeOrderAfterSaleTrack()
            // After-sale orders use their own configured URL with no activeStatus parameter.
            orderJump(BookCloudControlManager.getInstance.afterSaleServiceList)
        }

        // Only this entry sets a page title; the other buttons leave the title key unset.
        mBinding?.root?.setOnClickListener {
            CommonAioTrackUtil.myPageClickMeOrderAllTrack()
            orderJump(
                BookCloudControlManager.getInstance
                    .orderListList + "&activeStatus=0", getString(R.string.main_my_order)
            )
        }
    }

    /**
     * Opens DsWebViewActivity with login required and title changes disabled, using request code
     * 131; when the context is not an Activity, a null Activity is passed to navigation instead.
     */
    private fun orderJump(jumpUrl: String, customTitle: String? = null) {
        val build = ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
            .withInt("CONTINUE_JUMP_NEXT_TASK", 0)
            .withBoolean("NEED_JUMP_LOGIN", true)
        // The title extra is added only when a title is given.
        customTitle?.let {
            build.withString("web_url_title_key", customTitle)
        }
        build.withBoolean("web_change_title", false)
            .withString("web_url_load_key", jumpUrl)
            .navigation(context as? Activity, 131)
    }


    /**
     * A null bean hides all four badges. unpaid, undeliver, waitdeliver and progressing map to the
     * unpaid, unsent, uncollected and after-sale badges; the finished-orders button has no badge.
     */
    fun updateRedDot(orderNumberBean: BookOrderNumberBean?) {
        mBinding ?: return
        if (orderNumberBean != null) {
            updateRedDot(orderNumberBean.unpaid, mBinding?.mainOrderUnpayNumber!!)
            updateRedDot(orderNumberBean.undeliver, mBinding?.mainOrderUnsendNumber!!)
            updateRedDot(orderNumberBean.waitdeliver, mBinding?.mainOrderUngetNumber!!)
            updateRedDot(orderNumberBean.progressing, mBinding?.mainOrderAfterServiceNumber!!)
        } else {
            mBinding?.mainOrderUnpayNumber?.visibility = GONE
            mBinding?.mainOrderUnsendNumber?.visibility = GONE
            mBinding?.mainOrderUngetNumber?.visibility = GONE
            mBinding?.mainOrderAfterServiceNumber?.visibility = GONE
        }
    }


    /**
     * Parses the count with a default of 0, and null or a count of 0 or less hides the badge. A
     * count above 99, e.g. "120", shows the main_user_number_99 string, while a smaller one, e.g.
     * "5", shows the original string.
     */
    private fun updateRedDot(value: String?, textView: TextView) {
        val count = DataTransferUtil.stringToInteger(value, 0)
        if (count != null && count > 0) {
            textView.visibility = VISIBLE
            if (count > 99) {
                textView.text = getResources().getString(R.string.main_user_number_99)
            } else {
                textView.text = value
            }
        } else {
            textView.visibility = GONE
        }
    }
}
