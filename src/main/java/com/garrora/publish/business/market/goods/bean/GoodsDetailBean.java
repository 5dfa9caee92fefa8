/*
 * Gson model of the goods detail response, built on BookBean: each top-level JSON key fills a
 * nested bean, and the product's core data sits in SpuInfo. The accessors below derive display
 * state from spuInfo and treat a missing spuInfo as offline, out of stock and without images.
 * getTitleBar fills its own default tab list on first use and returns that same mutable list on
 * every later call.
 */
package com.garrora.publish.business.market.goods.bean;

import com.google.gson.annotations.SerializedName;
import com.garrora.publish.business.market.recommend.Video;
import com.garrora.publish.common.bean.BookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书详情 bean 实体
 */
public class GoodsDetailBean extends BookBean {

    /** 商品主体信息 */
    @SerializedName(value = "main_data")
    public SpuInfo spuInfo;

    /**
     * Intelligence declares no fields, so this holds no parsed data beyond whether the key was
     * present.
     */
    @SerializedName(value = "intelligence")
    public Intelligence intelligence;
    /* 活动列表信息 */
    @SerializedName(value = "activity_data")
    public List<GoodsActivityData> activityDataList;
    /*
     * 老师推荐书单 配置开关
     * */
    @SerializedName(value = "teacher_choose")
    public SelectedBookTeam selectedBookTeam;

    /*扩展配置*/
    @SerializedName(value = "extend_data")
    public GoodsExtendData extendData;

    /** 适合人群 配置开关 */
    @SerializedName(value = "crowd_label")
    public CrowdLabel crowd;
    /** 详情页tab配置 */
    @SerializedName(value = "config")
    public GoodsConfigBean config;
    /** 详情页标题tab */
    @SerializedName(value = "spu_tags")
    public List<String> detailTitleBar;
    /** 详情页标题tab */
    private List<String> titleBar = new ArrayList<>();


    @Override
    public String toString() {
        // Prints no field values, so logs show only the class name.
        return "GoodsDetailBean{" + "}";
    }

    public Intelligence getIntelligence() {
        return intelligence;
    }

    /** @return 获取图片列表 */
    public List<String> getHeadImageList() {
        // Returns null, not an empty list, when spuInfo is absent, so callers must null-check.
        return spuInfo == null ? null : spuInfo.headImages;
    }

    /** @return 图书上线状态，true：上线状态，false 下线 / 其他 */
    public boolean isOnline() {
        // Only status 3 counts as online; for example status 4 or a missing spuInfo gives false.
        return spuInfo != null && spuInfo.saleStatus == 3;
    }

    /** @return 无库存，true: 无库存，false: 有库存 */
    public boolean isStock() {
        // True means unavailable: no spuInfo, stock of 0 or less, or status 4 each make it true,
        // so stock 5 with status 4 still returns true.
        return spuInfo == null || spuInfo.stock <= 0 || spuInfo.saleStatus == 4;
    }

    public List<String> getDetailTitleBar() {
        return detailTitleBar;
    }

    public List<String> getTitleBar() {
        // The defaults are added only while the list is empty, so repeated calls never duplicate
        // them; a caller that clears the returned list gets the three entries again on the next
        // call.
        if (titleBar.size() < 1) {
            titleBar.add("商品");
            titleBar.add("详情");
            titleBar.add("推荐");
        }
        return titleBar;
    }

    /** 商品信息（付费信息等） */
    public static class SpuInfo {
        /**
         * Read by isOnline (3) and isStock (4).
         */
        @SerializedName(value = "sale_status")
        public int saleStatus;// 商品上市状态，0：未开售，1：已售罄，2：即将上市，3：立即购买，4：仅报名
        @SerializedName(value = "sale_status_text")
        public String saleStatusText; // 购买按钮文案
        @SerializedName(value = "spu_status")
        public int spuStatus;
        @SerializedName(value = "sale_start_time")
        public long saleStartTime;// 销售开始时间
        @SerializedName(value = "sale_end_time")
        public long saleEndTime;// 销售结束时间
        @SerializedName(value = "spu_id")
        public int spuId;// 商品id
        @SerializedName(value = "product_type")
        public int productType;// 商品类型，1加速营，2大直播，3仅报名，4精品课，5训练营课程
        @SerializedName(value = "spu_unionid")
        public String spuUnionId;
        @SerializedName(value = "spu_name")
        public String spuName;// 商品名称
        @SerializedName(value = "default_selected_sku")
        public SkuBean selectedSKU;// 默认选中 sku
        @SerializedName(value = "max_sku_sale_price")
        public long maxSkuSalePrice;// 所有skuid中，最高的SKU售价
        @SerializedName(value = "min_sku_sale_price")
        public long minSkuSalePrice;// 所有skuid中，最低的SKU售价
        @SerializedName(value = "max_sku_line_price")
        public long maxSkuLinePrice;// 所有skuid中，最高的SKU划线价
        @SerializedName(value = "min_sku_line_price")
        public long minSkuLinePrice;// 所有skuid中，最低的SKU划线价
        @SerializedName(value = "category_one")
        public int categoryOne;
        @SerializedName(value = "category_two")
        public int categoryTwo;
        @SerializedName(value = "category_three")
        public int categoryThree;
        @SerializedName(value = "head_picture")
        public List<String> headImages;// 头图
        @SerializedName(value = "detail")
        public List<String> detailImages;// 详情
        @SerializedName(value = "spec_info")
        public List<SpecInfoBean> SpecInfoList;
        /**
         * Compared against zero by isStock; a missing key leaves the int at 0, which reads as out
         * of stock.
         */
        @SerializedName(value = "stock")
        public int stock;
        @SerializedName(value = "video")
        public List<Video> videos; // 头图视频
        @SerializedName(value = "sku_list")
        public List<SkuBean> skuList;
        @SerializedName(value = "refund_day7")
        public int refundDay7;
        @SerializedName(value = "refund_day7_text")
        public String refundDay7Text = "";
        @SerializedName(value = "promotion_info")
        public PromotionInfo promotionInfo;


    }


    public static class PromotionInfo {

    }

    public static class Intelligence {


    }

    /** 商品相关地址信息 */
    public static class WebUrls {
        @SerializedName(value = "cart_url")
        public String cartUrl;
        @SerializedName(value = "order_by_url")
        public String orderByUrl;
    }

}
