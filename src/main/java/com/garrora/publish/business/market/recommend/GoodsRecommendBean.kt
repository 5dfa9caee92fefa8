/*
 * Holds one entry of the recommend feed, parsed by Gson from snake_case keys, which can be a goods
 * item, an advertisement or a banner. It is also a row for the multi-type adapter. getItemType
 * picks a layout from dataType, type, columns, videos and headPicture on every call and stores the
 * result in layoutItemType. Changing those fields later therefore changes the layout the adapter
 * picks for the row.
 */
package com.garrora.publish.business.market.recommend

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.garrora.publish.common.bean.BannerBean
import com.garrora.publish.common.bean.BookBean
import com.garrora.publish.framework.utils.ObjectUtils
import java.util.Locale

data class GoodsRecommendBean(
    @SerializedName("head_picture")
    val headPicture: String? = "",
    @SerializedName("original_price")
    val originalPrice: Int? = 0,
    @SerializedName("selling_price")
    val sellingPrice: Long? = 0L,
    @SerializedName("spu_unionid")
    val spuUnionid: String? = "",
    val desc: String? = "",
    @SerializedName("option_tag")
    val optionTag: String? = "",
    @SerializedName("spu_name")
    val supName: String? = "",
    @SerializedName("tag")
    val tag: List<RecommendTag>? = null,
    @SerializedName("video")
    val videos: List<Video>? = null,
    @SerializedName("tag_promotion")
    val tagPromotion: List<RecommendTag>? = null,
    @SerializedName("predict_price")
    val predictPrice: Long? = 0L,
    @SerializedName("data_type")
    var dataType: Int? = 0,
    @SerializedName("target_url")
    var targetUrl: String? = null,
    @SerializedName("banner_list")
    var bannerList: List<BannerBean>? = null,
    // 广告宽
    var advertiseWidth: Int = 0,
    // 广告高
    var advertiseHeight: Int = 0,
    var type: Int? = 0,
    var columns: Int? = 2,
    //额外增加的用来做recyclerview类型分类的字段
    var layoutItemType: Int = -1
) : BookBean(), MultiItemEntity {
    /**
     * Recomputes before returning, so the default of -1 is never what the adapter receives.
     */
    override fun getItemType(): Int {
        initLayoutItemType()
        return layoutItemType
    }

    // dataType 0: goods, 1: advertisement, other: banner
    private fun initLayoutItemType() {
        var itemType = layoutItemType
        when {
            dataType == 0 -> {
                // Goods precedence runs loading placeholder first, then single column, then video
                // if the list is non-empty, else image. For example, columns 1 with videos present
                // gives SINGLE_IMAGE.
                itemType = if (type == GoodRecommendAdapter.LOADING) GoodRecommendAdapter.LOADING else if (columns == 1) GoodRecommendAdapter.SINGLE_IMAGE else if (!ObjectUtils.isEmpty(videos)) GoodRecommendAdapter.VIDEO else GoodRecommendAdapter.IMAGE
            }
            dataType == 1 -> {
                // Lowercasing makes the suffix check case-insensitive, so a picture ending in PAG
                // selects the PAG advert layout. A null headPicture falls to ADVERT_IMAGE.
                itemType = if (headPicture?.lowercase(Locale.getDefault())?.endsWith("pag") == true) GoodRecommendAdapter.ADVERT_PAG else GoodRecommendAdapter.ADVERT_IMAGE
            }
            else -> {
                // Any other dataType, including null, is laid out as a banner.
                itemType = GoodRecommendAdapter.BANNER_IMAGE
            }
        }
        layoutItemType = itemType
    }
}
