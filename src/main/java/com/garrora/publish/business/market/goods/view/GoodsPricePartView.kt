/*
 * Shows the price block of a goods detail page: the title, a teacher tag icon, a row of discount
 * tags, an activity entry and the price. Taps on the tag row or the activity entry become
 * callbacks. setData fills the views and builds type, coupon and activity id/name strings from the
 * discount list. It keeps those strings in fields, and both the show and the click tracking calls
 * reuse them. Clicks pass through AspectOnClick with a closure that ends in handleOnClick. A
 * tourist is sent to login instead, and onResume replays that stored click once the user is no
 * longer a tourist.
 */
package com.garrora.publish.business.market.goods.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MainViewGoodsPricePartBinding
import com.garrora.publish.business.market.goods.MarketTrackUtil
import com.garrora.publish.business.market.goods.bean.Discount
import com.garrora.publish.business.market.goods.bean.GoodsActivityData
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean.SpuInfo
import com.garrora.publish.business.market.goods.bean.GoodsExtendData
import com.garrora.publish.business.market.goods.bean.SkuBean
import com.garrora.publish.business.market.goods.constant.GoodsDetailConst
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.AspectOnClick
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.views.ext.gone
import com.garrora.publish.common.views.ext.visible
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

class GoodsPricePartView : ConstraintLayout, View.OnClickListener {
    private val mContext: Context
    /**
     * Set when a tourist's click was redirected to login; onResume clears it and replays the
     * click.
     */
    private var isFromLogin = false
    /**
     * True when shown as the floating price bar; setShowLine changes ivTop only while this is
     * true.
     */
    private var isFloat = false
    /**
     * Last spuInfo given to setData; it is passed to tracking and to both listeners on click.
     */
    private var spuInfo: SpuInfo? = null
    /**
     * The shown activity from the last setData that had one; the cl_activity click reads it.
     */
    private var goodsActivityData: GoodsActivityData? = null

    /** 是否有优惠列表(兼容 标签对齐 边距) */
    private var isHaveDiscountList = false

    /** 优惠类型(活动/优惠券) */
    private var newType: String? = null

    /** 优惠券Id */
    private var newCouponId: String? = null

    /** 优惠券名称 */
    private var newCouponName: String? = null

    /** 活动列表Id */
    private var newActivityId: String? = null

    /** 活动列表名称 */
    private var newActivityName: String? = null

    /**
     * 暂存点击事件
     */
    private var mRlTagContainer: View? = null

    /**
     * Every constructor stores the context and inflates the layout, so binding is ready as soon as
     * construction ends.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView();
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mContext = context
        initView();
    }

    lateinit var binding: MainViewGoodsPricePartBinding

    /**
     * Inflates the layout into this view and binds it. Clicks on lyNoReason, the tag container and
     * the activity entry are all routed to onClick.
     */
    private fun initView() {
        binding = MainViewGoodsPricePartBinding.bind(
            inflate(
                context,
                R.layout.main_view_goods_price_part,
                this
            )
        )
        binding.apply {
            lyNoReason.setOnClickListener(this@GoodsPricePartView)
            rlTagContainer.setOnClickListener(this@GoodsPricePartView)
            clActivity.setOnClickListener(this@GoodsPricePartView)
        }
    }

    /**
     * Has an effect only after setParentType(true); for a non-floating view, ivTop keeps whatever
     * setParentType gave it.
     */
    fun setShowLine(showLine: Boolean = false) {
        if (isFloat) {
            if (showLine) binding.ivTop.visibility = VISIBLE else binding.ivTop.visibility =
                INVISIBLE
        }
    }

    /**
     * 是否作为浮动价格显示
     */
    fun setParentType(isFloat: Boolean) {
        this.isFloat = isFloat
        if (isFloat) binding.ivTop.visibility = VISIBLE else binding.ivTop.visibility = INVISIBLE
    }

    /**
     * Works in two modes. When defaultSku is given, only the price text is refreshed and every
     * other argument is ignored; otherwise spuInfo drives the full fill. Call it with spuInfo
     * first, because the sku-only call reuses the isHaveDiscountList value from that fill.
     */
    fun setData(
        spuInfo: SpuInfo? = null,
        defaultSku: SkuBean? = null,
        extendData: GoodsExtendData? = null,
        activityDataList: List<GoodsActivityData>? = null
    ) {
        if (defaultSku != null) {
            binding.tvPrice.setPriceText(
                defaultSku,
                haveDiscount = isHaveDiscountList
            )
            // The early return leaves the title, tags and activity entry as they were.
            return
        }
        // If spuInfo is also null, the call does nothing.
        if (spuInfo != null) {
            this.spuInfo = spuInfo
            val skuBean = spuInfo.selectedSKU
            binding.apply {
                tvTitle.text = spuInfo.spuName
                lyNoReason.visibility = GONE
                // 老师标签
                val teacherSmallIcon: String? = extendData?.teacherSmallIcon
                // An empty icon hides the view as INVISIBLE rather than GONE, so it keeps its
                // space in the layout.
                if (!teacherSmallIcon.isNullOrEmpty()) {
                    ivTagSelect.visibility = VISIBLE
                    ImageLoadingUtil.loadImg(context, teacherSmallIcon, ivTagSelect)
                } else {
                    ivTagSelect.visibility = INVISIBLE
                }
                // Both params are edited in place below to realign the icon and the title,
                // depending on whether a tag row exists. A cast gives null when the params are not
                // ConstraintLayout params, and then that alignment step is skipped.
                val ivTagLayoutParams: ConstraintLayout.LayoutParams? =
                    ivTagSelect.layoutParams as? ConstraintLayout.LayoutParams
                val tvTitleLayoutParams: ConstraintLayout.LayoutParams? =
                    tvTitle.layoutParams as? ConstraintLayout.LayoutParams
                // 价格标签列表
                val discountList: List<Discount>? = extendData?.discountList
                if (!discountList.isNullOrEmpty()) {
                    // Remembered for later sku-only setData calls, which pass it to setPriceText.
                    isHaveDiscountList = true
                    ivTagLayoutParams?.bottomToBottom = R.id.rlTagContainer
                    tvTitleLayoutParams?.topMargin = ScreenUtil.dip2px(10F)
                    rlTagContainer.visibility = VISIBLE
                    // Tags from an earlier call are cleared, so repeated setData calls don't stack
                    // them.
                    rlTagContainer.removeAllViews()
                    rlTagArrow.visibility = VISIBLE

                    // region 活动ID,优惠券Id拼接
                    val typeBuffer = StringBuffer()
                    // Every append to these buffers adds the item followed by a separator;
                    // removeStringBufferLastChar trims the separator later. typeBuffer holds each
                    // type word at most once.
                    val couponIdBuffer = StringBuffer()
                    val couponNameBuffer = StringBuffer()
                    val activityIdBuffer = StringBuffer()
                    val activityNameBuffer = StringBuffer()
                    // endregion

                    discountList.forEach {
                        val tvTagPrice: TextView = (LayoutInflater.from(mContext).inflate(
                            R.layout.market_item_price_tag, binding.rlTagContainer, false
                        ) as TextView).apply {
                            // promotionType 4 counts as a coupon. Type 3 and any other value count
                            // as activities; type 3 differs only in its white text and its own
                            // background.
                            when (it.promotionType) {
                                3 -> {
                                    if (!typeBuffer.contains("活动")) {
                                        typeBuffer.append("活动/")
                                    }
                                    activityNameBuffer.append("${it.tag},")
                                    activityIdBuffer.append("${it.promotionId},")
                                    text = it.tag
                                    setTextColor(
                                        ContextCompat.getColor(
                                            mContext, R.color.common_color_white
                                        )
                                    )
                                    setBackgroundResource(R.drawable.market_shape_solid_ff6e51_f53845_bg)
                                }
                                // 优惠券
                                4 -> {
                                    if (!typeBuffer.contains("优惠券")) {
                                        typeBuffer.append("优惠券/")
                                    }
                                    couponNameBuffer.append("${it.tag},")
                                    couponIdBuffer.append("${it.promotionId},")
                                    // Coupon tags show a 券｜ prefix before the tag text; activity
                                    // tags show the bare tag.
                                    text = "券｜" + it.tag
                                    setTextColor(
                                        ContextCompat.getColor(
                                            mContext, R.color.main_market_color_ff5d30
                                        )
                                    )
                                    setBackgroundResource(R.drawable.market_shape_solid_92_ff5d30)
                                }
                                else -> {
                                    if (!typeBuffer.contains("活动")) {
                                        typeBuffer.append("活动/")
                                    }
                                    activityNameBuffer.append("${it.tag},")
                                    activityIdBuffer.append("${it.promotionId},")
                                    text = it.tag
                                    setTextColor(
                                        ContextCompat.getColor(
                                            mContext, R.color.main_market_color_ff5d30
                                        )
                                    )
                                    setBackgroundResource(R.drawable.market_shape_solid_92_ff5d30)
                                }
                            }
                        }
                        rlTagContainer.addView(tvTagPrice)
                    }

                    // Example: a tag of type 4 with id 7, then a tag of type 3 with id 9, leave
                    // 优惠券/活动/, 7, and 9, in the buffers. These become 优惠券/活动, 7 and 9. A buffer
                    // that stays empty gives null.
                    newType = removeStringBufferLastChar(typeBuffer, "/")
                    newCouponId = removeStringBufferLastChar(couponIdBuffer, ",")
                    newCouponName = removeStringBufferLastChar(couponNameBuffer, ",")
                    newActivityId = removeStringBufferLastChar(activityIdBuffer, ",")
                    newActivityName = removeStringBufferLastChar(activityNameBuffer, ",")
                    // Normalized so that the combined case always reads 活动/优惠券, whatever order the
                    // tags came in. A single type is kept as it is.
                    if (!newType.isNullOrEmpty()) {
                        if (newType!!.contains("活动") && newType!!.contains("优惠券")) {
                            newType = "活动/优惠券"
                        }
                    }

                    // Show tracking fires on every setData call that has a non-empty discount
                    // list.
                    MarketTrackUtil.showProductDetailKeyInformationActivity(
                        spuInfo, newType, newCouponId, newCouponName, newActivityId, newActivityName
                    )
                } else {
                    // Without tags, the icon is aligned to the price, and the title gets a 12dp
                    // top margin instead of 10dp.
                    isHaveDiscountList = false
                    ivTagLayoutParams?.bottomToBottom = R.id.tvPrice
                    tvTitleLayoutParams?.topMargin = ScreenUtil.dip2px(12F)
                    rlTagContainer.visibility = GONE
                    rlTagArrow.visibility = GONE
                }

                /** 详情页活动入口展示(取第一个活动, 需标记为展示) */
                val goodsActivityData = activityDataList?.firstOrNull()?.takeIf {
                    it.isShow == "1"
                }
                // Only the first list item is checked. When it is not marked with isShow "1", the
                // entry is hidden even if a later item is marked.
                if (goodsActivityData != null) {
                    MarketTrackUtil.showGoodsDetailActivityModule(spuInfo, goodsActivityData!!)
                    // Stored so the cl_activity click can pass it to tracking and to
                    // activityListener.
                    this@GoodsPricePartView.goodsActivityData = goodsActivityData
                    clActivity.visible()
                    val activityTag: String? = goodsActivityData.name
                    if (!activityTag.isNullOrEmpty()) {
                        tvActivityTag.visible()
                        tvActivityTag.text = activityTag
                    } else {
                        tvActivityTag.gone()
                    }
                    // rewardRatio is shown exactly as given after the 最高返 prefix, with no
                    // formatting here.
                    tvActivityTitle.text = "最高返${goodsActivityData.rewardRatio}"
                } else {
                    clActivity.gone()
                }

                // A null selectedSKU leaves the price text as it was.
                skuBean?.let {
                    tvPrice.setPriceText(
                        it, spuInfo = spuInfo, haveDiscount = isHaveDiscountList
                    )
                }
            }
        }
    }

    /**
     * 去除多余的符号
     */
    private fun removeStringBufferLastChar(typeBuffer: StringBuffer, type: String): String? {
        // Returns null for an empty buffer. Otherwise, if the separator occurs anywhere, it drops
        // the last character. For the buffers built in setData, that character is always the
        // trailing separator; for example, 12,34, becomes 12,34.
        return if (typeBuffer.isNotEmpty()) {
            if (typeBuffer.lastIndexOf(type) != -1) {
                typeBuffer.toString().substring(0, typeBuffer.toString().length - 1)
            } else {
                typeBuffer.toString()
            }
        } else {
            null
        }
    }

    /**
     * Does not handle the click itself. It wraps this view, the clicked view and a join point in
     * the nested AjcClosure1 and hands the closure to AspectOnClick's around advice; the
     * closure calls handleOnClick when run. Sensors click tracking is recorded afterwards.
     */
    override fun onClick(view: View?) {
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        AspectOnClick.aspectOf().aroundSetOnClick(
            AjcClosure1(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648)
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Call this from the host's onResume. If a tourist's click was sent to login and the user is
     * now logged in, the stored view's click is replayed once through onClick.
     */
    fun onResume() {
        if (isFromLogin && BookUserManager.getInstance().isTourist == false) {
            isFromLogin = false
            onClick(mRlTagContainer)
        }
    }

    /**
     * Receives the spu and the joined activity ids and names when the tag row is tapped.
     */
    var requestCouponListener: OnRequestCouponListener? = null
    /**
     * Invoked on a cl_activity tap with the current spu and the stored activity; either may be
     * null.
     */
    var activityListener: ((spuInfo: SpuInfo?, goodsActivityData: GoodsActivityData?) -> Unit)? = null

    interface OnRequestCouponListener {
        fun onRequestCoupon(spu: SpuInfo?, spuUnionId: String?, spuName: String?)
    }

    companion object {
        /**
         * Static join point describing onClick, built once and reused for every click.
         */
        private val onClickStaticPart: JoinPoint.StaticPart =
            Factory("GoodsPricePartView.kt", GoodsPricePartView::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "1", "onClick", "com.garrora.publish.business.market.goods.view.GoodsPricePartView",
                        "android.view.View", "view", "", "void"
                    ), 300
                )
            }

        /**
         * 点击处理(由点击切面回调)
         */
        @JvmStatic
        fun handleOnClick(partView: GoodsPricePartView, view: View?, point: JoinPoint) {
            with(partView) {
                // Repeated fast taps are dropped before any other check.
                if (CommonUtil.isFastClick()) return
                val id: Int? = view?.id
                if (BookUserManager.getInstance().isTourist == true) {
                    // The tag-row click starts login with request code 1002, and any other click
                    // uses 0. mContext is cast to Activity, so the view needs an Activity context
                    // here.
                    val requestCode =
                        if (id != null && id == R.id.rlTagContainer) GoodsDetailConst.GOODS_CLICK_COUPON_REQUEST_CODE
                        else 0
                    ARouter.getInstance().build("/user/LoginActivity")
                        .withInt(
                            "CONTINUE_JUMP_NEXT_TASK", 0
                        ).navigation(mContext as Activity?, requestCode)
                    // Remembers the click so that onResume can replay it after a successful login.
                    isFromLogin = true
                    mRlTagContainer = view;
                    return
                }
                when (id) {
                    R.id.rlTagContainer -> {
                        // Tracking uses the values kept from the last setData call that had
                        // discounts.
                        MarketTrackUtil.clickProductDetailKeyInformationActivity(
                            spuInfo, newType, newCouponId, newCouponName, newActivityId, newActivityName
                        )
                        requestCouponListener?.onRequestCoupon(spuInfo, newActivityId, newActivityName)
                    }
                    R.id.cl_activity -> {
                        // Tracking runs only when an activity was stored, but the listener is
                        // invoked either way.
                        goodsActivityData?.let {
                            MarketTrackUtil.clickGoodsDetailActivityModule(spuInfo, it)
                        }
                        activityListener?.invoke(spuInfo, goodsActivityData)
                    }
                }
            }
        }
    }

    /*
     * When run, unpacks the part view, the clicked view and the join point from state, in the order
     * onClick packed them, and calls handleOnClick.
     */
    // Around-advice closure that runs the click handling of GoodsPricePartView
    class AjcClosure1(source: Array<Any?>) : AroundClosure(source) {
        override fun run(args: Array<Any?>): Any? {
            GoodsPricePartView.handleOnClick(state[0] as GoodsPricePartView, state[1] as View?, state[2] as JoinPoint)
            return null
        }
    }
}
