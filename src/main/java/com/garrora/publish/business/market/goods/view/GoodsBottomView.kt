/*
 * Drives the bottom action bar of a goods detail screen: add to cart, buy now, shopping cart and
 * customer service. setData must run first; it stores the SPU, its selected SKU and extend data,
 * and styles the buttons for sold-out or on-sale state. A click is debounced and passed to
 * dealAction. A tourist is sent to login, and the click is replayed when the host calls onResume.
 * Otherwise the cart and service buttons open web pages, and the purchase buttons go through
 * showDialog to buyNowCallBack or addCarCallBack with the chosen SKU and quantity.
 */
package com.garrora.publish.business.market.goods.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MainViewGoodsBottomBinding
import com.garrora.publish.business.market.goods.MarketTrackUtil
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.business.market.goods.bean.GoodsExtendData
import com.garrora.publish.business.market.goods.bean.SkuBean
import com.garrora.publish.business.market.goods.constant.GoodsDetailConst
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.UserUtils
import com.garrora.publish.framework.utils.ActivityUtils
import java.net.URLEncoder

class GoodsBottomView : LinearLayout, View.OnClickListener {
    var binding: MainViewGoodsBottomBinding? = null
    var selectSkuDialog: GoodsSelectSkuDialog? = null
    var defaultSku: SkuBean? = null
    var goodsExtendData: GoodsExtendData? = null
    var buyNowCallBack: ((SkuBean, Int) -> Unit)? = null
    var addCarCallBack: ((SkuBean, Int) -> Unit)? = null
    var isFromLogin: Boolean = false
    var bottomClickView: View? = null
    /**
     * Read again when the SKU dialog confirms, not only when it opens, so the last purchase button
     * pressed decides which callback fires.
     */
    private var bottomClickType = 0//0加入购物车 1立即购买
    private var spuInfo: GoodsDetailBean.SpuInfo? = null
    private val mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated layout to the view itself, and the
        // binding is built from that tree.
        binding = MainViewGoodsBottomBinding.bind(inflate(context, R.layout.main_view_goods_bottom, this))
        binding?.apply {
            tvAddCar.setOnClickListener(this@GoodsBottomView)
            flBuyNow.setOnClickListener(this@GoodsBottomView)
            llService.setOnClickListener(this@GoodsBottomView)
            llCar.setOnClickListener(this@GoodsBottomView)
        }
    }

    override fun onClick(v: View?) {
        // Repeated taps within the debounce window are dropped, so one press cannot open the
        // dialog or a page twice.
        if (CommonUtil.isFastClick()) {
            return
        }
        dealAction(v)

    }

    private fun dealAction(v: View?) {
        val tourist = BookUserManager.getInstance().isTourist
        if (tourist) {
            // 游客先去登录，登录回来后在 onResume 中继续处理
            ARouter.getInstance().build("/user/LoginActivity").withInt("CONTINUE_JUMP_NEXT_TASK", 0).navigation(
                mContext as Activity,
                GoodsDetailConst.GOODS_ADD_SHOPPING_CART_REQUEST_CODE
            )
            // The flag and the clicked view are kept so onResume can replay this exact click once
            // the user is no longer a tourist.
            isFromLogin = true
            bottomClickView = v
            return
        }

        when (v?.id) {
            R.id.tvAddCar -> { // 立即加购
                bottomClickType = 0
                showDialog()
            }
            R.id.flBuyNow -> { // 立即购买
                bottomClickType = 1
                showDialog()
            }
            R.id.llCar -> {
                val shoppingCartList = BookCloudControlManager.getInstance.shoppingCartList
                // The cart entry does nothing unless the cloud config supplies a cart URL;
                // source_location=productdetail is added to it before opening.
                if (shoppingCartList.isNotEmpty()) {
                    spuInfo?.let { MarketTrackUtil.clickProductDetailBottomShoppingCart(defaultSku, it.spuName) }
                    ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString(
                        "web_url_load_key",
                        UrlConfig.urlAddValue("source_location", "productdetail", BookCloudControlManager.getInstance.shoppingCartList)
                    ).navigation()
                }
            }

            R.id.llService -> {
                // This is the same condition setData uses to show llService, so a visible service
                // button passes this check.
                if (BookCloudControlManager.getInstance.onlineServiceConfigData != null
                    && "1" == BookCloudControlManager.getInstance.onlineServiceConfigData.is_show
                ) {
                    spuInfo?.let { MarketTrackUtil.clickProductDetailBottomCustomerService(defaultSku, it.spuName) }
                    var userid = UserUtils.getUserInstance().user_id
                    // An empty user id is only reported with code "1"; the page still opens, with
                    // an empty chatId.
                    if ("" == userid) {
                        CommonAioTrackUtil.customerLinkError("1")
                    }
                    try {
                        // If encoding fails, code "2" is reported and userid keeps the raw value
                        // read earlier.
                        userid = URLEncoder.encode(UserUtils.getUserInstance().user_id, "UTF-8")
                    } catch (e: java.lang.Exception) {
                        CommonAioTrackUtil.customerLinkError("2")
                    }
                    var url = BookCloudControlManager.getInstance.onlineServiceConfigData.jump_url
                    // A chatId is added only when the configured URL has none, so a URL that
                    // already names a chat is used unchanged.
                    if (!url.contains("chatId")) {
                        url = addUserId(url, userid)
                    }
                    ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", url).navigation()
                }
            }
        }
    }

    /**
     * Picks the separator from whether a query exists: "/chat" with id "u1" gives
     * "/chat?chatId=u1", and "/chat?a=1" gives "/chat?a=1&chatId=u1".
     */
    private fun addUserId(url: String, userid: String): String {
        return if (url.contains("?")) "$url&chatId=$userid" else "$url?chatId=$userid"
    }

    /**
     * 立即加购一下
     */
    fun showDialog() {
        // Returns silently when the host is inactive or not a FragmentActivity, since the dialog
        // needs a supportFragmentManager.
        if (!ActivityUtils.isActive(mContext)) return
        if (mContext !is FragmentActivity) return
        spuInfo?.let {
            // Uses the same sold-out test as setData: status 4, or stock of 0 or less. A null SKU
            // counts as stock 0, so nothing happens.
            if (it.saleStatus == 4 || (defaultSku?.saleStock ?: 0) <= 0) {
                return
            }
            if (defaultSku == null) {
                defaultSku = it.selectedSKU
            }
            // With one SKU there is nothing to choose, so the callback fires at once with quantity
            // 1 and no click is tracked. An unset callback ends the method.
            if (it.skuList.size == 1) { //只有一个sku 不弹窗直接回调
                if (bottomClickType == 0) {
                    //加购
                    (addCarCallBack ?: return)(defaultSku!!, 1)
                } else {
                    //立即购买
                    (buyNowCallBack ?: return)(defaultSku!!, 1)
                }
                return
            }
            if (bottomClickType == 0) {
                MarketTrackUtil.clickProductDetailBottomAddToCart(defaultSku, it.spuName)
            } else {
                MarketTrackUtil.clickProductDetailBottomBuyNow(defaultSku, it.spuName)
            }

            // A new dialog is built on every press, preselecting defaultSku and showing the SPU's
            // price range and spec list.
            selectSkuDialog = GoodsSelectSkuDialog.instance(
                it.skuList,
                it.SpecInfoList,
                defaultSku,
                it.maxSkuSalePrice,
                it.minSkuSalePrice,
                it.spuName,
                0,
                goodsExtendData,
                it.productType
            )
            selectSkuDialog?.show((mContext as FragmentActivity).supportFragmentManager, "")
            // Confirming stores the chosen SKU as defaultSku, so the next dialog preselects it.
            // Callbacks run only when isAddShoppingCard is false.
            selectSkuDialog?.confirmCallBack = { skuDetailBean: SkuBean?, number: Int, isAddShoppingCard: Boolean ->
                defaultSku = skuDetailBean
                if (defaultSku != null && !isAddShoppingCard) {
                    if (bottomClickType == 0) {
                        addCarCallBack?.invoke(defaultSku!!, number)
                    } else {
                        buyNowCallBack?.invoke(defaultSku!!, number)
                    }
                }

            }


        }
    }

    /**
     * Until this runs, spuInfo is null and the purchase buttons do nothing. Each call also resets
     * defaultSku to the SPU's selected SKU.
     */
    fun setData(spuInfo: GoodsDetailBean.SpuInfo, goodsExtendData: GoodsExtendData) {
        this.spuInfo = spuInfo
        defaultSku = spuInfo.selectedSKU
        this.goodsExtendData = goodsExtendData
        binding?.apply {
            // Sold out uses disabled backgrounds, grey text and the no-sale label; otherwise the
            // buttons show their active styling.
            if (spuInfo.saleStatus == 4 || (defaultSku?.saleStock ?: 0) <= 0) {
                tvAddCar.setBackgroundResource(R.drawable.ic_goods_add_unenable)
                flBuyNow.setBackgroundResource(R.drawable.ic_goods_no_goods)
                tvBuyNow.text = context.getString(R.string.market_sale_no)
                tvBuyNow.setTextColor(resources.getColor(R.color.common_color_BBBEC1))
                tvAddCar.setTextColor(resources.getColor(R.color.common_color_BBBEC1))

            } else {
                tvAddCar.setBackgroundResource(R.drawable.ic_goods_bottom_white)
                flBuyNow.setBackgroundResource(R.drawable.ic_goods_bottom_red)
                tvBuyNow.text = context.getString(R.string.market_buy_now)
                tvBuyNow.setTextColor(resources.getColor(R.color.white))
                tvAddCar.setTextColor(resources.getColor(R.color.common_color_eb3642))

            }
            // Visibility of the service entry follows the cloud online-service config each time
            // data is set.
            if (BookCloudControlManager.getInstance.onlineServiceConfigData != null
                && "1" == BookCloudControlManager.getInstance.onlineServiceConfigData.is_show
            ) {
                llService.visibility = VISIBLE
            } else {
                llService.visibility = GONE
            }
        }
    }

    /**
     * The host must call this from its own onResume. The flag is cleared before the replay so one
     * login triggers one action. If the user is still a tourist, the flag stays set and a later
     * resume retries.
     */
    fun onResume() {
        if (isFromLogin && !BookUserManager.getInstance().isTourist) {
            isFromLogin = false
            dealAction(bottomClickView)
        }
    }

    /**
     *@desc：更新购物车数量
     **/
    fun updateCarCount(count: Int) {
        // For example, 5 gets the circle background and "5", 42 the rounded shape and "42", and
        // 150 the capped 99 string. Zero or less hides the badge but keeps its space.
        if (count > 0) {
            binding?.tvCarCount?.visibility = VISIBLE
            binding?.tvCarCount?.setBackgroundResource(R.drawable.common_shape_eb3642_8)
            if (count > 99) {
                binding?.tvCarCount?.text = resources.getString(R.string.main_user_number_99)
            } else {
                if (count < 10) {
                    binding?.tvCarCount?.setBackgroundResource(R.drawable.common_shape_eb3642_cricle)
                }
                binding?.tvCarCount?.text = count.toString()
            }
        } else {
            binding?.tvCarCount?.visibility = INVISIBLE
        }

    }
}
