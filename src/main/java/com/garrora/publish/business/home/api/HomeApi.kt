/*
 * Declares the Retrofit service for the home screen, covering module configuration and
 * aggregation, recommendations, splash and feed ads, the cart, coupons and new-user gifts. Every
 * method is a suspend function, so callers must run it inside a coroutine, and each result comes
 * back wrapped in KapiResponse. Form-encoded methods send each argument as a named form field. The
 * @Body methods either pass a prebuilt OkHttp RequestBody through unchanged or let the configured
 * converter serialize a bean or map. Several replies stay as raw JsonObject, which leaves callers
 * to read the fields they need.
 */
package com.garrora.publish.business.home.api

import com.google.gson.JsonObject
import com.garrora.publish.business.home.bean.HomeConfigBean
import com.garrora.publish.business.home.bean.HomeModuleRequest
import com.garrora.publish.business.home.bean.HomePagePagerList
import com.garrora.publish.business.home.bean.HomePageRecommendData
import com.garrora.publish.business.home.bean.HomePageSkuBean
import com.garrora.publish.business.home.bean.HomePagerZoneBean
import com.garrora.publish.business.home.bean.HomeTabTripsData
import com.garrora.publish.business.home.bean.SplashListBean
import com.garrora.publish.business.market.goods.bean.CouponResultList
import com.garrora.publish.business.market.goods.bean.GoodTotalBean
import com.garrora.publish.common.bean.BookSpreadBean
import com.garrora.publish.common.bean.BookUserMergeBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.PageInfoRequest
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime, and each relative path is resolved against the
 * base URL of the Retrofit instance that creates it.
 */
interface HomeApi {

    /**
     * 修改用户的学段年级
     */
    @FormUrlEncoded
    @POST("appframe/v1/user/behavior/submit")
    suspend fun submitGradeArea(
        @Field("resource_type") resourceType: String,
        @Field("con_sch_province_code") provinceId: String,
        @Field("con_sch_city_code") cityCode: String,
        @Field("con_sch_grade_id") gradeId: String
    ): KapiResponse<BookUserMergeBean>

    /**
     * 播单广告列表
     */
    @FormUrlEncoded
    @POST("appframe/v1/ad/publicity/list")
    suspend fun getSpreadList(
        @Field("page") page: String,
        @Field("limit") limit: String
    ): KapiResponse<BookSpreadBean>

    /**
     * 上传广告点击
     */
    @FormUrlEncoded
    @POST("appframe/v1/ad/open-publicity/click")
    suspend fun uploadSpreadClick(
        @Field("ad_type") ad_type: String,
        @Field("ad_id") ad_id: String,
        @Field("click_type") click_type: String,
    ): KapiResponse<JsonObject>

    /**
     * Claims a coupon. The Int fields are sent as their decimal text, so promotion_id 12 and
     * issued_channel 3 appear as "12" and "3" in the form body.
     */
    @FormUrlEncoded
    @POST("promotion/v1/coupon/accept")
    suspend fun getCouponResult(
        @Field("promotion_id") promotion_id: Int,
        @Field("issued_channel")
        issued_channel: Int,
        @Field("promotion_code")
        promotion_code: String
    ): KapiResponse<CouponResultList>


    /**
     * The caller builds the raw body, including its media type, and the reply is returned as an
     * untyped JsonObject for the caller to read.
     */
    @POST("v2-9/aggregation/home/business-data")
    suspend fun getHomePageUserAggregation(@Body requestBody: RequestBody): KapiResponse<JsonObject>

    /**
     * Unlike the call above, this request takes a HomeModuleRequest bean that the converter
     * serializes, so callers never build the body by hand.
     */
    @POST("v2-10/aggregation/home/banner-conf")
    suspend fun getHomePageAggregation(@Body requestBody: HomeModuleRequest): KapiResponse<JsonObject>


    /**
     * 获取首页配置信息
     */
    @POST("appframe/v1/app/config/home")
    suspend fun getHomePageConfig(): KapiResponse<List<HomeConfigBean>>

    /**
     * 获取首页推荐信息
     */
    @POST("srapi/referral/index/referral")
    suspend fun getHomePageRecommend(@Body requestBody: PageInfoRequest): KapiResponse<HomePageRecommendData>


    /**
     * 添加购物车
     */
    @POST("shopapi/v2/cart/add")
    suspend fun carAdd(@Body map: Map<String, @JvmSuppressWildcards Any>): KapiResponse<Any>

    /**
     * 查询试卷商品默认sku的规格信息
     */
    @POST("shopapi/v2/sku/default")
    suspend fun getGoodsDefaultSkuBean(@Body map: Map<String, String>): KapiResponse<HomePageSkuBean>


    /**
     * 开屏广告图
     */
    @POST("appframe/v1/ad/open-publicity/list")
    suspend fun getSplashAdData(): KapiResponse<SplashListBean>

    /**
     * 开屏广告-点击
     */
    @FormUrlEncoded
    @POST("appframe/v1/ad/open-publicity/click")
    suspend fun clickSplashAd(
        @Field("ad_type") adType: String,
        @Field("ad_id") adId: String,
        @Field("click_type") clickType: String
    ): KapiResponse<Any>

    /**
     * 获取首页Tab数据
     */
    @POST("appframe/v1/app/config/bottom-bar")
    suspend fun getHomeTabTripsData(): KapiResponse<HomeTabTripsData>


    /**
     * 获取首页分区数据
     */
    @POST("aggregationapi/v1/paper/home")
    suspend fun getPagerZoneData(@Body requestBody: RequestBody): KapiResponse<HomePagePagerList>

    /**
     * 获取试卷专区推荐数据
     */
    @POST("v2-9/aggregation/home/paper-area")
    suspend fun getPagerZoneAggData(@Body requestBody: RequestBody): KapiResponse<HomePagerZoneBean>

    /**
     * 获取优惠券专区数据
     */
    @POST("activityapi/v1/coupon/newcomer/home")
    suspend fun getCouponSection(): KapiResponse<JsonObject>

    /**
     * 查询当前登录用户获得新手优惠
     */
    @POST("marketing/activity/new-user")
    suspend fun checkNewGift(@Body requestBody: HomeModuleRequest): KapiResponse<JsonObject>

    /** 获取购物车总数量*/
    @GET("shopapi/v1/cart/quantity")
    suspend fun getGoodTotal(): KapiResponse<GoodTotalBean>
}
