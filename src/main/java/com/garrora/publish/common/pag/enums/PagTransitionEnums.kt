/*
 * Groups two enums naming the reward animations: chest animations for different characters, and
 * award-display animations split by landscape or portrait layout. The holder class has no members
 * of its own; only the nested enums carry values.
 */
package com.garrora.publish.common.pag.enums

/**
 * 学习奖励动效的类型
 */
class PagTransitionEnums {

    /**
     * 宝箱动效（不同 IP 形象）
     */
    enum class ZYMotivationBoxType {
        LandscapeMotivationBox,
        LandscapeMotivationBoxTypeMobi,
        LandscapeMotivationBoxTypeFox,
        LandscapeMotivationBoxTypeDisney,
        LandscapeMotivationBoxTypeReadTree
    }

    /**
     * 奖励展示动效
     */
    enum class ZYPraiseAwardType {
        LandscapePraiseAwardTypeSingleCard,
        LandscapePraiseAwardTypeDoubleCard,
        LandscapePraiseAwardTypeCoinAndExp,
        PortraitPraiseAwardTypeVipCard,
        PortraitPraiseAwardTypeCoin,
        PortraitPraiseAwardTypeExp
    }
}
