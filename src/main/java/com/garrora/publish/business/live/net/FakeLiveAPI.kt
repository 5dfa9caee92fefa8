/*
 * Declares the Retrofit endpoints used by the fake live room: room list, posting and pulling
 * comments, goods list and card details, coupons, retention activity and order confirmation. Every
 * method is a suspend function that sends a POST and wraps the parsed JSON in KapiResponse, so
 * callers run it from a coroutine and check the wrapper for success. Most requests send a JSON
 * body built from a plain map or a request bean, and only the goods detail call sends a form
 * field.
 */
package com.garrora.publish.business.live.net

import com.google.gson.JsonObject
import com.garrora.publish.business.live.bean.FakeLiveActivityBean
import com.garrora.publish.business.live.bean.FakeLiveCommentListBean
import com.garrora.publish.business.live.bean.FakeLiveCommentResult
import com.garrora.publish.business.live.bean.FakeLiveCouponAcceptRequestBean
import com.garrora.publish.business.live.bean.FakeLiveCouponListRequestBean
import com.garrora.publish.business.live.bean.FakeLiveCouponListResultBean
import com.garrora.publish.business.live.bean.FakeLiveGoodListRequestBean
import com.garrora.publish.business.live.bean.FakeLiveGoodsBean
import com.garrora.publish.business.live.bean.FakeLiveGoodsCardBean
import com.garrora.publish.business.live.bean.FakeLiveListBean
import com.garrora.publish.business.market.goods.bean.GoodsConfirmRequestBean
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.common.bean.KApiListResponse
import com.garrora.publish.common.bean.KapiResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@JvmSuppressWildcards
interface FakeLiveAPI {

    @POST("activityapi/v1/live/room/list")
    suspend fun getLiveList(@Body map: Map<String, Any>): KapiResponse<FakeLiveListBean>

    @POST("activityapi/v1/live/comment/sub")
    suspend fun addComment(@Body map: Map<String, Any>): KapiResponse<FakeLiveCommentResult>

    @POST("activityapi/v1/live/comment/pull")
    suspend fun getCommentList(@Body map: Map<String, Any>): KapiResponse<FakeLiveCommentListBean>

    @FormUrlEncoded
    @POST("shopapi/v2/goods/detail")
    suspend fun getGoodsDetail(@Field("spu_unionid") spu_unionid: String): KapiResponse<GoodsDetailBean>

    @POST("shopapi/v2/spu/detail/live")
    suspend fun getGoodsCardDetail(@Body map: Map<String, Any>): KapiResponse<FakeLiveGoodsCardBean>

    @POST("activityapi/v1/live/goods/list")
    suspend fun getGoodsList(@Body requestBody: FakeLiveGoodListRequestBean): KapiResponse<KApiListResponse<FakeLiveGoodsBean>>

    @POST("activityapi/v1/live/coupon/list")
    suspend fun getCouponList(@Body requestBody: FakeLiveCouponListRequestBean): KapiResponse<List<FakeLiveCouponListResultBean>>

    /**
     * The payload is typed as Any, so callers get only the wrapper's status and no structured
     * result.
     */
    @POST("promotion/v1/coupon/accept/batch")
    suspend fun couponAcceptBatch(@Body requestBody: FakeLiveCouponAcceptRequestBean): KapiResponse<Any>

    /**
     * The payload type is nullable, so a successful response may still carry no activity and
     * callers must check for null.
     */
    @POST("activityapi/v1/activity/activity/info")
    suspend fun getRetentionActivity(@Body map: Map<String, Any>): KapiResponse<FakeLiveActivityBean>

    @POST("shopapi/v2/goods/confirm")
    suspend fun goodsConfirm(@Body requestBody: GoodsConfirmRequestBean): KapiResponse<JsonObject>
}
