/*
 * Gathers the string and int constants for the home screen: module keys, coupon-section
 * identifiers, request kinds and style values. The three companion lists sort module keys by the
 * endpoint that supplies their data, as their comments state. The lists are mutable and live in
 * the companion, so any change made to them is seen by every later reader. The nested annotation
 * classes are kept only in source and serve only to hold constants in their own companions.
 */
package com.garrora.publish.business.home.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class HomeModuleConfig {
    /**
     * 用来标识试卷进来的优惠券专区
     */
    companion object {
        /**
         * Because const vals are inlined at each use site, changing these strings requires
         * recompiling the callers as well.
         */
        const val COUPON_SECTION_KEY = "hp_coupon_newcomer_v1"
        const val COUPON_SECTION_TYPE = "coupon_newcomer_v1"

        //需要走配置接口的数量集合
        val configModule = mutableListOf<String>(
            ModuleType.TYPE_BANNER,
            ModuleType.TYPE_TOP_BANNER,
            ModuleType.TYPE_TOP_IMG,
            ModuleType.TYPE_SPHERE_NAVIGATION,
            ModuleType.TYPE_LEADS,
            ModuleType.TYPE_SEARCH,
            ModuleType.TYPE_INTELLIGENT_LEARNING,
        )

        //需要走聚合用户自己的接口
        val userConfigModule = mutableListOf<String>(
            ModuleType.TYPE_NEW_GIFT,
            ModuleType.TYPE_BOOK_ORDER_LIST_SPECIAL,
            ModuleType.TYPE_BOOK_ORDER_LIST_DAILY,
            ModuleType.TYPE_MARKETING_POSITION,
            ModuleType.TYPE_PAPER_ZONE,
        )

        //走本接口的
        val recommendModule = mutableListOf<String>(
            ModuleType.TYPE_RECOMMENDED_BOOKS,
        )

    }

    /**
     * SOURCE retention drops the annotation at compile time. The values 1 to 4 are plain Ints, and
     * nothing checks that a caller passes one of them.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class RequestType {
        companion object {
            /**
             * 请求配置接口
             */
            const val REQUEST_CONFIG = 1

            /**
             * 请求聚合商城接口
             */
            const val REQUEST_SHOPPING = 2

            /**
             * 请求营销位置信息
             */
            const val REQUEST_MARKETING = 3

            /**
             * 请求首页推荐商品
             */
            const val REQUEST_RECOMMEND = 4
        }

    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ModuleType {
        companion object {
            /**
             * 广告位类型
             */
            const val TYPE_BANNER = "banner"
            const val TYPE_TOP_IMG = "header_background"
            const val TYPE_SPHERE_NAVIGATION = "kingkong"
            /**
             * This is the sole entry of recommendModule.
             */
            const val TYPE_RECOMMENDED_BOOKS = "recommend"

            /**
             * 推荐位区域（可实现商品的横滑及竖滑的展示）
             */
            const val TYPE_LEADS = "leads"
            const val TYPE_NEW_GIFT = "new_user"
            const val TYPE_SEARCH = "search"

            /**
             * 智能学习中心
             */
            const val TYPE_INTELLIGENT_LEARNING = "resource_position"
            const val TYPE_BOOK_ORDER_LIST_SPECIAL = "booklist_special"
            const val TYPE_BOOK_ORDER_LIST_DAILY = "booklist_daily"
            /**
             * This is the only module key that belongs to none of the three companion lists.
             */
            const val TYPE_BOOK_PURCHASE_PLAN = "purchase_plan"
            /**
             * Listed in configModule alongside TYPE_TOP_IMG, whose key it extends with a _v2
             * suffix.
             */
            const val TYPE_TOP_BANNER = "header_background_v2"

            /**
             * 营销位置 下方展示的商品分区
             */
            const val TYPE_MARKETING_POSITION = "marketing_module"

            /**
             * 试卷专区
             */
            const val TYPE_PAPER_ZONE = "new_paper_position"
        }
    }

    /**
     * 搜索框样式，目前有浅色和深色
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SearchStyle {
        companion object {
            /**
             * 默认样式
             */
            const val STYLE_SEARCH_DEFAULT = 0

            /**
             * 浅色样式
             */
            const val STYLE_SEARCH_LIGHT = 1

            /**
             * 深色样式
             */
            const val STYLE_SEARCH_DARK = 2
        }

    }

    /**
     * 导购图深色
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class BookOrderStyle {
        /**
         * Uses the same 0, 1, 2 numbering as SearchStyle, so a bare value does not show which of
         * the two groups it belongs to.
         */
        companion object {
            /**
             * 默认样式
             */
            const val STYLE_BOOK_ORDER_DEFAULT = 0

            /**
             * 浅色样式
             */
            const val STYLE_BOOK_ORDER_LIGHT = 1

            /**
             * 深色样式
             */
            const val STYLE_BOOK_ORDER_DARK = 2
        }

    }

    /**
     * 营销位置浅色
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class MarketPositionStyle {
        /**
         * The default here is 1, which is the number used for the light variant in the other style
         * groups, rather than 0 as in those groups.
         */
        companion object {
            /**
             * 默认样式
             */
            const val STYLE_MARKET_POSITION_DEFAULT = 1
        }

    }
}
