/*
 * Shows a dialog that lists a product's platform activities and coupons, built from a
 * GoodsPreferentialDetailBean. dealData flattens the bean's basePromotions and couponPromotions
 * into couponList as typed rows. initView hands that same list to GoodsCouponDetailAdapter and
 * wires the close, coupon-get and row-click handlers. The init block runs dealData before
 * initView, so the adapter has its rows when the dialog first shows. refreshUI swaps in a new bean
 * and rebuilds the shared list in place. Coupon claims go out through GoodsCouponGetListener, and
 * tracking goes through MarketTrackUtil.
 */
package com.garrora.publish.business.market.goods.view

import android.content.Context
import android.view.LayoutInflater
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MainDialogCouponDetailBinding
import com.garrora.publish.business.market.goods.MarketTrackUtil
import com.garrora.publish.business.market.goods.adapter.GoodsCouponDetailAdapter
import com.garrora.publish.business.market.goods.bean.GoodsCouponBean
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean.SpuInfo
import com.garrora.publish.business.market.goods.bean.GoodsPreferentialDetailBean
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.framework.utils.TimeUtil

class GoodsCouponDetailDialog(
    context: Context?, spu: SpuInfo?, private val activityId: String?, val activityName: String?, val bean: GoodsPreferentialDetailBean, private val mListener: GoodsCouponGetListener
) : BaseDialog(context) {

    /**
     * Set by initView, which init always calls, so it is ready for any later method.
     */
    private lateinit var mbinding: MainDialogCouponDetailBinding
    private var mBean: GoodsPreferentialDetailBean = bean
    /**
     * The one list shared with the adapter; dealData only appends to it and refreshUI only clears
     * it, so the adapter always shows this same instance.
     */
    private val couponList: MutableList<GoodsCouponBean> = mutableListOf()
    private val couponAdapter = GoodsCouponDetailAdapter(context)
    private val spuInfo: SpuInfo? = spu

    init {
        dealData()
        initView()
    }

    fun initView() {
        mbinding = MainDialogCouponDetailBinding.inflate(LayoutInflater.from(context))
        setContentView(mbinding.root)
        mbinding.couponClose.setOnClickListener { this@GoodsCouponDetailDialog.dismiss(); MarketTrackUtil.clickFloatTopCloseTrack() }
        couponAdapter.setList(couponList)
        mbinding.marketCouponRcy.adapter = couponAdapter
        couponAdapter.getCallBack = setGetCallBack@{
            // The listener is called only when the status text is "1" or "2" and promotionId,
            // issuedChannel and promotionCode are all non-null. A coupon whose issuableStatus was
            // null carries the text "null" and is never claimed.
            if (it.userCouponStatistics == "1" || it.userCouponStatistics == "2") {
                it.promotionId?.let { promotionId ->
                    it.issuedChannel?.let { issuedChannel ->
                        it.promotionCode?.let { promotionCode ->
                            mListener.couponGet(promotionId, issuedChannel, promotionCode)
                        }
                    }
                }
            }
            // Tracking runs after any claim attempt, whatever the status, but is skipped when the
            // row has no name.
            val userCouponStatistics = it.userCouponStatistics ?: return@setGetCallBack
            val name = it.name ?: return@setGetCallBack
            MarketTrackUtil.clickFloatCouponDetailDiscountTrack(spuInfo?.spuUnionId, spuInfo?.spuName, it.promotionId.toString(), name, userCouponStatistics)
        }
        couponAdapter.setOnItemClickListener { adapter, position ->
            val bean = couponList[position]
            // Only type 3 rows, the base activities other than the new-user gift, react to clicks;
            // they open the web view route with a URL that BookCloudControlManager builds from the
            // promotion id.
            if (bean.itemType != null && bean.itemType == 3) {
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", BookCloudControlManager.getInstance.getCouponDetailList(bean.promotionId.toString())).navigation()
                MarketTrackUtil.clickFloatCouponDetailActivityTrack(spuInfo?.spuUnionId, spuInfo?.spuName, activityId, activityName)
            }
        }
    }

    //刷新UI
    fun refreshUI(bean: GoodsPreferentialDetailBean) {
        // couponList must be cleared before dealData because dealData appends to it and returns
        // that same list; without the clear the old rows would stay and the new ones would follow
        // them.
        mBean = bean
        couponList.clear()
        couponAdapter.setList(dealData())
        couponAdapter.notifyDataSetChanged()
    }


    /**
     * Appends a type 1 header for each non-empty section, then one row per promotion, and returns
     * couponList itself. For example, two base promotions and one coupon promotion give five rows:
     * header, two activity rows, header, coupon row.
     */
    private fun dealData(): List<GoodsCouponBean> {
        val basePromotions = mBean.basePromotions
        val couponPromotions = mBean.couponPromotions
        // 基础活动
        val headBean = GoodsCouponBean()

        if (basePromotions != null && basePromotions.size > 0) {

            headBean.itemType = 1 //活动
            headBean.titleName = context.getString(R.string.market_coupon_detail_platform_activity)
            couponList.add(headBean)
            basePromotions.forEach {
                //新人有礼
                if (it.shortDescription?.activityTag == context?.getString(R.string.market_coupon_detail_new_gift)) {
                    val bean = GoodsCouponBean()
                    bean.itemType = 2 //新人有礼
                    bean.activityTag = it.shortDescription?.activityTag
                    bean.activityTagTips = it.groupDesc
                    bean.activityDescription = it.shortDescription?.activityDescription
                    couponList.add(bean)
                } else {
                    val bean = GoodsCouponBean()
                    bean.itemType =3 //其他活动
                    bean.group = it.group
                    bean.promotionId = it.id
                    bean.promotionTag = it.shortDescription?.promotionTag
                    couponList.add(bean)
                }
            }

        }
        //优惠券
        if (couponPromotions != null && couponPromotions.size > 0) {
            val bean = GoodsCouponBean()
            bean.itemType = 1 //平台赠送
            bean.titleName = context.getString(R.string.market_coupon_detail_platform_preferential)
            couponList.add(bean)

            couponPromotions.forEach {
                val bean = GoodsCouponBean()
                bean.itemType = 4 //优惠卷
                bean.actionType = it.coupon?.actionType
                bean.actionValue = it.coupon?.actionValue
                bean.name = it.coupon?.name
                bean.promotionCode = it.promotion?.code
                bean.effectiveType = it.coupon?.effectiveType
                // Times arrive in seconds and are multiplied by 1000 to get milliseconds, so 60
                // becomes 60000 before it is formatted as year.month.day. A null time leaves the
                // field null.
                bean.effectiveAt = it.coupon?.effectiveAt?.let { effectiveAt ->
                    TimeUtil.longToString(effectiveAt * 1000L, "yyyy.MM.dd")
                }
                bean.expireAt = it.coupon?.expireAt?.let { expireAt ->
                    TimeUtil.longToString(expireAt * 1000L, "yyyy.MM.dd")
                }
                // Calling toString on a nullable value gives the text "null" rather than null, so
                // these string fields are never null.
                bean.effectiveDayLimit = it.coupon?.effectiveDayLimit.toString()
                bean.userCouponStatistics = it.userCouponStatistics?.issuableStatus.toString()
                bean.perShopperLimit = it.promotion?.perShopperLimit.toString()
                bean.totalQuantity = it.userCouponStatistics?.totalQuantity.toString()
                bean.promotionId = it.coupon?.promotionId
                bean.issuedChannel = it.coupon?.issuedChannel
                bean.ruleName = it.coupon?.ruleName
                couponList.add(bean)
            }

        }
        return couponList
    }

}
