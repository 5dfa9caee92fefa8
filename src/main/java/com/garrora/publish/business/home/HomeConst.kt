/*
 * Home-page constants: integer card type codes, two section titles, and the channel code the home
 * page passes when refreshing cards.
 */
package com.garrora.publish.business.home

class HomeConst {
    companion object {
        const val CARD_TYPE_PIECING = 1 //拼版教辅

        const val CARD_TYPE_VIP_BUY = 2 //VIP续/购

        const val CARD_TYPE_FLAG = 3 //摇旗呐喊推广

        const val HOME_SELECT_BOOK_TITLE = "为你选书"

        const val HOME_INTELLIGENT_TITLE = "智能学+"

        const val receiveChannelHome = 10//刷新卡片的渠道   首页
    }
}
