/*
 * Provides one reusable row of the mine page whose icon, label and click action depend on a type
 * code: 0 coupons, 1 customer service, 2 help. initSettingInfo configures the row and must run
 * after the binding exists, since the row is left unchanged otherwise. clickCustomerService builds
 * a support chat URL carrying the URL-encoded user id and opens it in the web page.
 */
package com.garrora.publish.book.mine.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.book.R
import com.garrora.publish.book.databinding.MainMineSetListViewBinding
import com.garrora.publish.book.mine.mode.MineSettingTypeMode
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.extension.getString
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.framework.logger.BookLogger
import java.net.URLEncoder

/**
 * 通用的item 切换使用
 */

class MineSetListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMineView<MainMineSetListViewBinding>(context, attrs, defStyleAttr) {

    private var type: Int = 0 // 0 优惠券  1 客服  2 帮助与反馈

    override fun getViewBinding(layoutInflater: LayoutInflater): MainMineSetListViewBinding {
        return MainMineSetListViewBinding.inflate(layoutInflater, this, true)
    }

    /**
     * type is stored before the binding check, so it is kept even if nothing is drawn. Only type 0
     * gets a built-in click action, and only when no listener is passed; types 1 and 2 react to
     * taps only through the listener, and any other code still attaches it without changing icon
     * or label.
     */
    fun initSettingInfo(type: Int, clickListener: OnClickListener? = null) {
        this.type = type
        mBinding ?: return
        when (this.type) {
            MineSettingTypeMode.TYPE_COUPON -> {
                mBinding?.ivIcon?.setImageResource(R.drawable.user_my_icon_discount_coupon)
                mBinding?.tvName?.setText(R.string.main_user_discount_coupon)
                if (clickListener == null) {
                    mBinding?.viewItem?.setOnClickListener {
                        clickCoupon()
                    }
                }
            }
            MineSettingTypeMode.TYPE_CUSTOMER -> {
                mBinding?.ivIcon?.setImageResource(R.drawable.user_my_icon_online_service)
                mBinding?.tvName?.setText(R.string.main_custom_service)
            }
            MineSettingTypeMode.TYPE_HELP -> {
                mBinding?.ivIcon?.setImageResource(R.drawable.user_mine_help)
                mBinding?.tvName?.setText(R.string.main_mine_help)
            }
        }
        clickListener?.let { mBinding?.viewItem?.setOnClickListener(it) }
    }


    /**
     * Nothing is set up here; the row stays blank until initSettingInfo is called.
     */
    override fun initView() {

    }


    private fun clickCoupon() {
        CommonAioTrackUtil.myCouponCLickMeQuickLearnMaterialsTrack()
        // Opens the cloud-configured coupon list with login required, navigating from the view's
        // context without a request code.
        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
            .withInt("CONTINUE_JUMP_NEXT_TASK", 0)
            .withBoolean("NEED_JUMP_LOGIN", true)
            .withString("web_url_load_key", BookCloudControlManager.getInstance.couponList)
            .navigation(context)
    }


    fun clickCustomerService(serviceUrl: String?) {
        // Without a URL nothing is tracked or opened.
        if (serviceUrl.isNullOrEmpty()) {
            return
        }
        var chatId = BookUserManager.getInstance().userid
        // An empty user id is only reported; the link is still built with an empty chatId.
        if (chatId == "") {
            CommonAioTrackUtil.customerLinkError("1")
        }
        // If encoding throws, the error is reported and logged, and the raw user id is used
        // unencoded.
        chatId = try {
            URLEncoder.encode(BookUserManager.getInstance().userid, "UTF-8")
        } catch (e: Exception) {
            CommonAioTrackUtil.customerLinkError("2")
            BookLogger.e(logTag, e.toString())
            chatId
        }
        // An existing chatId parameter is left as is; otherwise one is appended with '&' or '?'
        // depending on whether the URL already has a query, e.g. "/chat" with id "a b" becomes
        // "/chat?chatId=a+b".
        val jumpUrl = when {
            //判断是否添加过 chatId 的请求参数
            serviceUrl.contains("chatId") -> serviceUrl
            //判断是否携带过请求参数
            serviceUrl.contains("?") -> "$serviceUrl&chatId=$chatId"
            else -> "$serviceUrl?chatId=$chatId"
        }

        CommonAioTrackUtil.myPageClickMeServerServiceTrack()

        // The support page shows the customer service title and enables log upload.
        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
            .withInt("CONTINUE_JUMP_NEXT_TASK", 0)
            .withBoolean("NEED_JUMP_LOGIN", true)
            .withString("web_url_title_key", getString(R.string.main_custom_service))
            .withBoolean("show_upload_log", true)
            .withString("web_url_load_key", jumpUrl)
            .navigation(context)
    }
}
