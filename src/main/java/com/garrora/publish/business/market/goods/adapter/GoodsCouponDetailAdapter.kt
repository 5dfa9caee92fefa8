/*
 * Renders a mixed coupon-detail list in which each GoodsCouponBean's itemType picks both the row
 * layout and how that row is bound. getItemViewType reads the type, treating null as the title
 * row. getItemLayout turns the type into a layout, and onBindData fills the matching views for
 * that type. Coupon rows show an amount or discount figure, a validity line and a claim state.
 * Taps on the claim button go to getCallBack, and taps on the use button open a web page through
 * ARouter.
 */
package com.garrora.publish.business.market.goods.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.bean.GoodsCouponBean
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.base.ContextManager
import java.math.BigDecimal

/**
 * When mContext is null, every string and drawable fetched through it comes back null instead of a
 * resource.
 */
class GoodsCouponDetailAdapter(val mContext:Context?):BaseRecycleViewAdapter() {
    /**
     * These values double as the itemType codes carried by GoodsCouponBean and as the view types
     * that select layouts.
     */
    companion object{
        /**
         * cycleView的头部Item
         */
        const val CYCLEVIEW_TITLE = 1;
        /**
         * 新人礼
         */
        const val NEW_PERSON_GIFT = 2;
        /**
         * 活动二级入口Item
         */
        const val TOP_ITEM = 3;
        /**
         * 优惠券列表Item
         */
        const val COUPON_ITEM = 4;
    }
    /**
     * Invoked with the row's bean when the claim button is tapped in state "1" or "2". The call is
     * null-safe, so taps do nothing while this is unset.
     */
    var getCallBack:((GoodsCouponBean)->Unit)?=null
    /**
     * Any type outside the four constants, e.g. 7, still inflates the title layout, but onBindData
     * has no branch for it, so the row stays unbound.
     */
    override fun getItemLayout(viewType: Int): Int {
        return  when(viewType){
            CYCLEVIEW_TITLE->{
                //cycleView的头部Item
                R.layout.item_coupon_detail_cycleview_title
            }
            NEW_PERSON_GIFT ->{
                //新人礼
                R.layout.item_coupon_detail_cycleview_new_person_gift
            }
            TOP_ITEM->{
                //活动二级入口Item
                R.layout.item_coupon_detail_cycleview_top_link
            }
            COUPON_ITEM ->{
                //优惠券列表Item
                R.layout.item_coupon_detail_cycleview_coupon_item
            }
            else->R.layout.item_coupon_detail_cycleview_title
        }
    }

    /**
     * The cast assumes every item in the list is a GoodsCouponBean; any other item type would
     * throw ClassCastException here.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((getItem(position) as GoodsCouponBean).itemType == null){
            CYCLEVIEW_TITLE
        }else{
            (getItem(position) as GoodsCouponBean).itemType!!
        }
    }

    override fun onBindData(position: Int, viewHolder: BaseRecycleViewAdapter.ItemViewHolder?) {
        // The type is computed through the same method that chose the layout, so the views looked
        // up below exist in the inflated row.
        val viewType=getItemViewType(position)
        val bean= getItem(position) as GoodsCouponBean
       when(viewType) {
           CYCLEVIEW_TITLE->{
               viewHolder?.findViewById<TextView>(R.id.market_coupon_rcy_title)?.setText(bean.titleName)
           }
           NEW_PERSON_GIFT->{
               viewHolder?.findViewById<TextView>(R.id.market_coupon_rcy_new_gift)?.setText(bean.activityTag)
               viewHolder?.findViewById<TextView>(R.id.market_coupon_rcy_new_gift_bug_deliver)?.setText(bean.activityTagTips)
               viewHolder?.findViewById<TextView>(R.id.market_coupon_rcy_new_gift_detail)?.setText(bean.activityDescription)
           }
           TOP_ITEM->{
               // The raw group value is turned into display text by bean.getGroupString.
               viewHolder?.findViewById<TextView>(R.id.market_coupon_rcy_top_link_icon)?.text=bean.getGroupString(bean.group)
               viewHolder?.findViewById<TextView>(R.id.market_coupon_rcy_top_link_desc)?.text=bean.promotionTag

           }
           COUPON_ITEM->{
               // actionValue is divided by 100, and 0.0 is the default passed to stringToDouble.
               // The result is trimmed by getNoMoreThanTwoDigits, and stripTrailingZeros plus
               // toPlainString print it without trailing zeros or exponent, e.g. "1000" gives
               // 10.00, then 1E+1, shown as "10".
               if (bean.actionType=="amount_discount"){
                   viewHolder?.findViewById<TextView>(R.id.market_coupon_item_symbol)?.setText(mContext?.getString(R.string.market_coupon_money_symbol))
                   viewHolder?.findViewById<TextView>(R.id.market_coupon_item_money)?.setText(BigDecimal(DataTransferUtil.getNoMoreThanTwoDigits(DataTransferUtil.stringToDouble(bean.actionValue,0.0)/100.toDouble())).stripTrailingZeros().toPlainString())
                   // For amount coupons the symbol is small and the number large; the percent
                   // branch swaps these sizes.
                   viewHolder?.findViewById<TextView>(R.id.market_coupon_item_symbol)?.textSize=16f
                   viewHolder?.findViewById<TextView>(R.id.market_coupon_item_money)?.textSize=28f
               }else if (bean.actionType=="percent_discount"){
                   // For percent coupons actionValue is multiplied by 10, e.g. "0.85" gives 8.5
                   // and "0.8" gives 8.0, which is shown as "8". The fixed discount string then
                   // goes in the second view.
                   viewHolder?.findViewById<TextView>(R.id.market_coupon_item_symbol)?.setText(BigDecimal(DataTransferUtil.getNoMoreThanTwoDigits(DataTransferUtil.stringToDouble(bean.actionValue,0.0)*10.toDouble())).stripTrailingZeros().toPlainString())
                   viewHolder?.findViewById<TextView>(R.id.market_coupon_item_money)?.setText(mContext?.getString(R.string.market_coupon_discount))
                   viewHolder?.findViewById<TextView>(R.id.market_coupon_item_symbol)?.textSize=28f
                   viewHolder?.findViewById<TextView>(R.id.market_coupon_item_money)?.textSize=16f
               }
               // Rows whose actionType is neither value get no name, rule or state bound at all.
               if (bean.actionType=="percent_discount"||bean.actionType=="amount_discount"){
                   viewHolder?.findViewById<TextView>(R.id.market_coupon_item_rule_name)?.setText(bean.ruleName)
                   viewHolder?.findViewById<TextView>(R.id.market_coupon_item_title)?.setText(bean.name)
                   // date_range joins the two timestamps with "-", while day_limit shows how many
                   // days the coupon lasts from claiming.
                   if (bean.effectiveType=="date_range"){
                       viewHolder?.findViewById<TextView>(R.id.market_coupon_item_date)?.setText("${bean.effectiveAt}-${bean.expireAt}")
                   }else if (bean.effectiveType=="day_limit"){
                       viewHolder?.findViewById<TextView>(R.id.market_coupon_item_date)?.setText("自领取之日起${bean.effectiveDayLimit}天有效")
                   }
                   val marketCouponItemGetNow=viewHolder?.findViewById<TextView>(R.id.market_coupon_item_get_now)
                   val market_coupon_item_state_icon=viewHolder?.findViewById<ImageView>(R.id.market_coupon_item_state_icon)
                   val market_coupon_item_no_background=viewHolder?.findViewById<View>(R.id.market_coupon_item_no_background)
                   val market_coupon_item_get_number=viewHolder?.findViewById<TextView>(R.id.market_coupon_item_get_number)
                   val market_coupon_item_most_number=viewHolder?.findViewById<TextView>(R.id.market_coupon_item_most_number)
                   // The button is reset to hidden, white text and the default background before
                   // the state switch, because state "3" restyles it and recycled holders would
                   // otherwise keep that look.
                   marketCouponItemGetNow?.visibility=View.GONE
                   marketCouponItemGetNow?.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.white))
                   marketCouponItemGetNow?.setBackgroundResource(R.drawable.market_coupon_get_bg)
                   // userCouponStatistics is compared as a string. An unmatched value keeps the
                   // reset above, so the button stays hidden and the other views show whatever was
                   // last bound.
                   when(bean.userCouponStatistics){
                       "0"->{
                           //领完了
                           market_coupon_item_no_background?.visibility=View.VISIBLE
                           market_coupon_item_state_icon?.visibility=View.VISIBLE
                           market_coupon_item_state_icon?.setImageDrawable(mContext?.getDrawable(R.drawable.icon_coupon_remain_null))
                           marketCouponItemGetNow?.visibility=View.GONE
                           market_coupon_item_get_number?.visibility=View.GONE
                           market_coupon_item_most_number?.visibility=View.GONE
                       }
                       "1"->{
                           //立即领取
                           marketCouponItemGetNow?.text="立即领取"
                           market_coupon_item_no_background?.visibility=View.GONE
                           market_coupon_item_state_icon?.visibility=View.GONE
                           marketCouponItemGetNow?.visibility=View.VISIBLE
                           // The listener is replaced on every bind, so a recycled holder always
                           // reports the bean at its current position.
                           marketCouponItemGetNow?.setOnClickListener {
                               getCallBack?.invoke(bean)
                           }
                           market_coupon_item_get_number?.visibility=View.GONE
                           // The limit line appears only when perShopperLimit parses above 1, e.g.
                           // "3" shows it while "1" or unparseable text (default 0) hides it.
                           if (DataTransferUtil.stringToInteger(bean.perShopperLimit,0)>1){
                               market_coupon_item_most_number?.text="最多领取${bean.perShopperLimit}张"
                               market_coupon_item_most_number?.visibility=View.VISIBLE
                           }else{
                               market_coupon_item_most_number?.visibility=View.GONE

                           }
                       }
                       "2"->{
                           //再领一张
                           market_coupon_item_no_background?.visibility=View.GONE
                           market_coupon_item_state_icon?.visibility=View.GONE
                           marketCouponItemGetNow?.visibility=View.VISIBLE
                           marketCouponItemGetNow?.text=mContext?.getString(R.string.market_coupon_get_again)
                           marketCouponItemGetNow?.setOnClickListener {
                               getCallBack?.invoke(bean)
                           }
                           market_coupon_item_get_number?.visibility=View.VISIBLE
                           // The held count shows totalQuantity as given, without parsing.
                           market_coupon_item_get_number?.text="持有${bean.totalQuantity}张"
                           if (DataTransferUtil.stringToInteger(bean.perShopperLimit,0)>1){
                               market_coupon_item_most_number?.text="最多领取${bean.perShopperLimit}张"
                               market_coupon_item_most_number?.visibility=View.VISIBLE
                           }else{
                               market_coupon_item_most_number?.visibility=View.GONE
                           }
                       }
                       "3"->{
                           //已领取-去使用
                           market_coupon_item_no_background?.visibility=View.GONE
                           market_coupon_item_state_icon?.visibility=View.VISIBLE
                           market_coupon_item_state_icon?.setImageDrawable(mContext?.getDrawable(R.drawable.icon_coupon_already_get))
                           marketCouponItemGetNow?.text="去使用"
                           marketCouponItemGetNow?.visibility=View.VISIBLE
                           // Red text and an outlined background replace the white reset styling
                           // for the use button.
                           marketCouponItemGetNow?.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_F53845))
                           marketCouponItemGetNow?.setBackgroundResource(R.drawable.common_shape_f53845_1_6)
                           marketCouponItemGetNow?.setOnClickListener {
                               //优惠券使用次级页面
                               ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", BookCloudControlManager.getInstance.getPromotionPageUrl(bean.promotionId?.toInt()?:0, bean.promotionCode)).navigation()

                           }
                           market_coupon_item_get_number?.visibility=View.GONE
                           market_coupon_item_most_number?.visibility=View.GONE
                       }
                   }
               }

           }
       }
    }

}
