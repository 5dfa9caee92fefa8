/*
 * Holds the goods detail page's shared constants: integer codes for a goods item's sale state,
 * activity request codes, and groups of int or String values declared as members of annotation
 * types, which makes each one implicitly public static final. The int groups restart from 0, so a
 * value only means something within its own group, and GOODS_NO_ONLINE and GOODS_PROMOTION are
 * both 1. The recommend tab label reads TAB_ITEM_IS_RECOMMEND once, when GOODS_DETAIL_TAB_ITEM is
 * first initialized, so setting that flag afterwards does not change the label.
 */
package com.garrora.publish.business.market.goods.constant;

public class GoodsDetailConst {
    /**
     * 无促销
     */
    public static final int GOODS_NO_PROMOTION = 0;
    /**
     * 促销，普通促销，活动促销，两种都算促销
     */
    public static final int GOODS_PROMOTION = 1;
    /**
     * 上下架，还是不能购买 但是不算是促销吧
     */
    public static final int GOODS_NO_UP = 2;
    /**
     * 上下架，可以购买
     */
    public static final int GOODS_ONLINE = 3;

    /**
     * 上下架，已经售罄 但是不算是促销吧
     */
    public static final int GOODS_SOLD = 4;

    /**
     * 无数据
     */
    public static final int GOODS_NO_DATE = 5;


    /**
     * 不代表下架 只是不能购买
     */
    public static final int GOODS_NO_ONLINE = 1;


    /**
     * 商品详情可以滚动的标签
     */
    public static final int GOODS_DETAIL_CAN_SCROLL_TAB_COUNT = 4;


    /**
     * 添加购物车 返回到商品详情页的 requestCode
     */
    public static final int GOODS_ADD_SHOPPING_CART_REQUEST_CODE = 1001;


    /**
     * 点击优惠券跳转到购物车要返回的 requestCode
     */
    public static final int GOODS_CLICK_COUPON_REQUEST_CODE = 1002;

    /**
     * Layout states numbered 0 to 4, from the default entry view, through full screen with the
     * floating layer open or collapsed, to no data.
     */
    public @interface GOODS_DETAIL_STATUS {
        /**
         * 默认状态,进入商品详情页看到的样子。0
         */
        int GOODS_DETAIL_STATUS_DEFAULT = 0;
        /**
         * 只有全屏展开下，看到的样子。1
         */
        int GOODS_DETAIL_STATUS_ONLY_EXPAND_FULL = 1;
        /**
         * 全屏展开,浮层展开下，看到的样子。2
         */
        int GOODS_DETAIL_STATUS_EXPAND_FLOAT = 2;
        /**
         * 全屏展开,浮层收缩下，看到的样子。3
         */
        int GOODS_DETAIL_STATUS_COLLAPSED_FLOAT = 3;

        /**
         * 无数据
         */
        int GOODS_DETAIL_STATUS_NO_DATA = 4;

    }

    /**
     * Three display modes for a tab: 0 hidden, 1 shown, 2 shown as a thumbnail.
     */
    public @interface GOODS_DETAIL_GOODS_TAB_ITEM {
        /**
         * 隐藏标签
         */
        int GOODS_TAB_HIDE = 0;
        /**
         * 展示标签
         */
        int GOODS_TAB_SHOW = 1;
        /**
         * 缩略图形式展示标签
         */
        int GOODS_TAB_THUMBNAIL = 2;
    }


    /**
     * 商品详情页固定的 标签
     */
    public @interface GOODS_DETAIL_TAB_ITEM {
        /**
         * 商品
         */
        String GOODS_DETAIL_ITEM_GOODS = "商品";
        /**
         * 详情
         */
        String GOODS_DETAIL_ITEM_DETAILS = "详情";
        /**
         * 推荐 或 精选
         */
        String GOODS_DETAIL_ITEM_RECOMMEND = TAB_ITEM_IS_RECOMMEND ? "推荐" : "精选";
        /**
         * 评价
         */
        String GOODS_DETAIL_ITEM_COMMENT = "评价";
    }


    /**
     * 当前 tab，true ：推荐 false : 精选
     */
    public static boolean TAB_ITEM_IS_RECOMMEND = false;


    /**
     * 标题栏标签的两种状态：暗，亮
     */
    public @interface GOODS_DETAIL_TITLE_TAB_STATUS {
        /**
         * 亮色
         */
        int GOODS_DETAIL_TITLE_TAB_LIGHT = 0;
        /**
         * 暗色
         */
        int GOODS_DETAIL_TITLE_TAB_DARK = 1;
    }


    /**
     * Display labels for the two preferential kinds, activity and coupon.
     */
    public static final String GOODS_PREFERENCE_ACTIVITY = "活动";
    public static final String GOODS_PREFERENCE_COUPON = "优惠券";

    public static final int GOODS_PREFERENCE_TYPE_THREE = 3;

    public static final int GOODS_PREFERENCE_TYPE_FOUR = 4;
}
