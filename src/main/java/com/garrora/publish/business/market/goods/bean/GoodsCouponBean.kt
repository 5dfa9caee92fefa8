/*
 * Holds one merchant coupon or promotion shown when confirming goods. Every field is mutable and
 * nullable, and every field defaults to null except promotionCode, which defaults to an empty
 * string. getGroupString turns a numeric promotion type into its Chinese label.
 */
package com.garrora.publish.business.market.goods.bean

/**
 * Describe: 确认商品商家优惠券
 */
data class GoodsCouponBean(
    var titleName: String? = null, // 券名称
    var activityTag: String?= null, // 券类型
    var activityTagTips: String?= null, // 活动标签提示
    var activityDescription: String?= null, // 描述说明
    var group: Int?= null, // 促销类型，见 getGroupString
    var promotionTag: String?= null, // tag标签
    var promotionId: Int?= null, // 促销id
    var promotionCode: String? = "", // 促销编码
    var issuedChannel: Int?= null, // channel发放渠道
    var name: String?= null, // 优惠券名称
    var effectiveType: String?= null, // effectiveType有效期类型
    var expireAt: String?= null, // expireAt过期截止时间
    var effectiveAt: String?= null, // effectiveAt生效开始时间
    var effectiveDayLimit: String?= null, // effectiveDayLimit相对有效期条件
    var perShopperLimit: String?= null, // perShopperLimit最大领取张数
    var userCouponStatistics: String?= null, // userCoupon已领取/总张数
    var totalQuantity: String?= null, // totalQuantity总张数
    var actionValue: String?= null, // actionValue满减规则金额条件
    var actionType: String?= null, // actionType满减规则减免固定值
    var itemType: Int?= null, // 优惠券展示类型
    var ruleName: String?= null, // 复杂规则优惠名称
) {
    /**
     * Reads only its argument and never the instance's group field, so callers must pass the code
     * themselves, for example getGroupString(group).
     */
    fun getGroupString(activityTagTips: Int?): String {
        // For example, 4 returns 满减, while null or any value outside 0 to 6 falls to else and
        // returns an empty string.
        return when (activityTagTips) {
            0 -> "空促销"
            1 -> "直降"
            2 -> "买赠"
            3 -> "满赠"
            4 -> "满减"
            5 -> "优惠券"
            6 -> "搭配售"
            else -> ""
        }
    }
}
