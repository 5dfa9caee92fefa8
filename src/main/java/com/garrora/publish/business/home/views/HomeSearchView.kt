/*
 * Renders the home page's top search bar and routes its taps to the right screen. initView
 * inflates the layout, applies one of two colour styles, caches the two badge views and registers
 * this view as the click listener for every tappable child. onClick filters rapid repeats and then
 * opens the shopping cart web page, calls the message callback, starts the camera-permission flow
 * for scanning, or opens search with the keyword currently shown. setMessageDot and upDataCarCount
 * update the badges cached by initView, so before initView runs they change nothing.
 */
package com.garrora.publish.business.home.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.bean.GoodsRecommendLocationBean
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils

class HomeSearchView : ConstraintLayout, View.OnClickListener {
    companion object {
        const val TAG = "HomeSearchView"
        const val SOURCE = "HomePage"

        //商城首页搜索栏样式类型key
        const val SEARCH_STYLE_DEFAULT = 1

        /**
         * With this style the search background, cart icon and message icon are swapped for their
         * dark drawables.
         */
        const val SEARCH_STYLE_DARK = 2

    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )
    //消息按钮点击回调
    var messageClickCallBack: (() -> Unit)? = null
    /**
     * Stays null until initView finds the view, so the badge setters do nothing before then.
     */
    var ivMessageDot : ImageView?= null
    var tvCarCountDot : TextView?= null


    /**
     * Returns null when the cart icon is not in the hierarchy, for example before initView.
     * Coordinates are relative to the window: x is read from index 0 and y from index 1. Width and
     * height are the current measured size, which is 0 before the first layout pass.
     */
    fun getHeadCartLocation(): GoodsRecommendLocationBean? {
        val headCart = findViewById<View>(R.id.iv_home_page_search_car)
        return headCart?.let {
            val coordinates = IntArray(2)
            it.getLocationInWindow(coordinates)
            GoodsRecommendLocationBean(
                coordinates[0],
                coordinates[1],
                it.width,
                it.height,
            )
        }
    }
    /**
     * Each call inflates another copy of the layout into this view, and the findViewById calls
     * below then return the first matching child.
     */
    fun initView(searchStyle : Int) {
        LayoutInflater.from(context).inflate(R.layout.main_view_home_search, this)
        // Any value other than 1 or 2 keeps the drawables defined in the layout XML.
        when (searchStyle) {
            SEARCH_STYLE_DEFAULT -> {
                (findViewById(R.id.ll_home_page_search) as RelativeLayout).setBackgroundResource(R.drawable.common_shape_fff_8_a_80)
                (findViewById(R.id.iv_home_page_search_car) as ImageView).setImageResource(R.drawable.icon_home_page_search_shop_car)
                (findViewById(R.id.ivMessage) as ImageView).setImageResource(R.drawable.icon_home_message)
            }
            SEARCH_STYLE_DARK -> {
                (findViewById(R.id.ll_home_page_search) as RelativeLayout).setBackgroundResource(R.drawable.home_top_search_dark_bg)
                (findViewById(R.id.iv_home_page_search_car) as ImageView).setImageResource(R.drawable.icon_home_page_search_shop_car_dark)
                (findViewById(R.id.ivMessage) as ImageView).setImageResource(R.drawable.icon_home_message_dark)
            }
            else -> {}
        }
        ivMessageDot = findViewById(R.id.ivMessageDot)
        tvCarCountDot = findViewById(R.id.tvCarCountDot)
        findViewById<ImageView>(R.id.iv_home_page_search_car).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivMessage).setOnClickListener(this)
        // The count badge sits over the cart icon and is wired the same way, so a tap on either
        // opens the cart.
        tvCarCountDot?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_home_page_scan_qrcode).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.ll_home_page_search).setOnClickListener(this)
    }


    /**
     * Passes the keyword text and the fixed source value to the search screen, then records the
     * click. The event is recorded after navigation is requested.
     */
    private fun jumpSearchPage(keyword: CharSequence): Unit {
        ARouter.getInstance().build("/search/BookSearchActivity")
            .withString("keyWord", keyword.toString())
            .withString("source", SOURCE)
            .navigation()
        HomeTrackUtil.homeSearchClick()
    }

    private fun jumpScanQrcode(): Unit {
        // The scan click is recorded before the permission request, so it counts even when the
        // camera is denied.
        HomeTrackUtil.homeScanClick()
        // Requires the top activity to be a FragmentActivity.
        PermissionUtils.requestPermission(
            ActivityUtils.getTopActivity() as FragmentActivity,
            object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    // Navigates only if an activity is still on top when the permission result
                    // arrives.
                    ActivityUtils.getTopActivity()?.let {
                        ARouter.getInstance()
                            .build("/course/BookCameraActivity")
                            .withInt(
                                "wake_request_code_watch_key",
                                10009
                            )
                            .withString("key_camera_name", "扫码学习").navigation()
                    }
                }

                // Passes null for the never-ask list because this path only has plain denials.
                override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                    PermissionUtils.permissionFailure(
                        permissionDeny,
                        null,
                        ActivityUtils.getTopActivity()
                    )
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: List<String>,
                    permissionNoAsk: List<String>
                ) {
                    // Logs both permission lists as JSON before handing them to the shared failure
                    // handling.
                    BookLogger.i(
                        TAG,
                        "onRequestPermissionFailureWithAskNeverAgain--permissionDenyList:" + GsonUtil.getInstance()
                            .objToJson(permissionDeny) + ";permissionNoAskList:" + GsonUtil.getInstance()
                            .objToJson(
                                permissionNoAsk
                            )
                    )
                    PermissionUtils.permissionFailure(
                        permissionDeny,
                        permissionNoAsk,
                        ActivityUtils.getTopActivity()
                    )
                }

            },
            false,
            false,
            PermissionStr.CAMERA
        )
    }

    private fun jumpShopCar() {
        HomeTrackUtil.homeShopCarClick()
        // The cart URL comes from cloud configuration. A null or empty value skips navigation,
        // shows a toast only in debug builds and writes a log line.
        val shoppingCartList = BookCloudControlManager.getInstance.getShoppingCartList()
        if (!TextUtils.isEmpty(shoppingCartList)) {
            ARouter.getInstance().build(
                "/bookcommon/DsWebViewActivity"
            ).withString("web_url_load_key", shoppingCartList).navigation()
        } else {
            if (AppConfig.isDebug()) {
                ToastUtils.show("购物车链接为空,请检查配置")
            }
            BookLogger.d(TAG, "商城跳转地址为空")
        }


    }

    fun setKeyWord(keyWord: String?) {
        findViewById<TextView>(R.id.tv_home_search_content_keyword).setText(keyWord)
    }

    override fun onClick(v: View?) {
        // Runs before any dispatch, so one throttle covers every button in the bar.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        // The cart check comes before the message check, and each branch returns early so only one
        // action runs per tap.
        var isClickShopCar =
            v?.id == R.id.iv_home_page_search_car || v?.id == R.id.tvCarCountDot
        if (isClickShopCar) {
            jumpShopCar()
            return
        }
        var isClickMessage =
            v?.id == R.id.ivMessage
        if (isClickMessage) {
            messageClickCallBack?.invoke()
            return
        }

        when (v?.id) {
            R.id.rl_home_page_scan_qrcode -> {
                jumpScanQrcode()
            }
            R.id.ll_home_page_search -> {
                // Reads the text when the tap happens, so the search uses whatever setKeyWord last
                // set, or the layout's default text.
                val vTvHomeSearchContentKeyword =
                    findViewById<TextView>(R.id.tv_home_search_content_keyword)
                jumpSearchPage(vTvHomeSearchContentKeyword.getText())
            }
            else -> {}
        }
    }

    /**
     * 设置消息小红点显示控制
     */
    fun setMessageDot(isVisible: Boolean) {
        BookLogger.d(TAG,"setMessageDot:"+isVisible)
        // INVISIBLE rather than GONE keeps the dot's space in the layout, so nearby views do not
        // shift when it toggles.
        if (isVisible) {
            ivMessageDot?.visibility = View.VISIBLE
        } else {
            ivMessageDot?.visibility = View.INVISIBLE
        }
    }
    /**
     * 设置购物车小红点显示控制
     */
    fun upDataCarCount(count: Int) {
        BookLogger.d(TAG,"upDataCarCount:"+count)
        // Zero or a negative count hides the badge. Otherwise 5 shows "5", 99 shows "99", and 150
        // shows "99+".
        if (count > 0) {
            if (count > 99) {
                tvCarCountDot?.text = "99+"
            } else {
                tvCarCountDot?.text = count.toString()
            }
            tvCarCountDot?.visibility = View.VISIBLE
        } else {
            tvCarCountDot?.visibility = View.INVISIBLE
        }
    }
}
