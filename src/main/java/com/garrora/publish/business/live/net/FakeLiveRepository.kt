/*
 * Wraps each live-room server call in a suspend function that runs the FakeLiveAPI request inside
 * the inherited executeHttp block and returns its KapiResponse. The calls cover the room list,
 * goods list, goods detail, goods confirmation, comments, goods card, retention activity and
 * coupons. Each method gets the service from Api.service inside its own block and keeps no state,
 * so the methods can be called in any order. Some methods take ready request beans, while others
 * build a string-keyed map and convert numeric ids from strings first.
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
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KApiListResponse
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.network.Api

class FakeLiveRepository : BaseRepository() {
    /**
     * The flag goes into the map unchanged under is_week_first, with no conversion or range check.
     */
    suspend fun getLiveList(isWeekFirst: Int): KapiResponse<FakeLiveListBean> {
        return executeHttp {
            Api.service(FakeLiveAPI::class.java).getLiveList(mutableMapOf<String, Any>("is_week_first" to isWeekFirst))
        }
    }

    suspend fun getGoodsList(requestBody: FakeLiveGoodListRequestBean): KapiResponse<KApiListResponse<FakeLiveGoodsBean>> {
        return executeHttp {
            Api.service(FakeLiveAPI::class.java).getGoodsList(requestBody)
        }
    }

    suspend fun getGoodsDetail(spuUnionId: String): KapiResponse<GoodsDetailBean> {
        return executeHttp {
            Api.service(FakeLiveAPI::class.java).getGoodsDetail(spuUnionId)
        }
    }

    suspend fun goodsConfirm(requestBody: GoodsConfirmRequestBean): KapiResponse<JsonObject> {
        return executeHttp {
            Api.service(FakeLiveAPI::class.java).goodsConfirm(requestBody)
        }
    }

    suspend fun getCommentList(roomId: String, lastCommentId: String): KapiResponse<FakeLiveCommentListBean> {
        // room_id is sent as a number: the string id goes through DataTransferUtil.stringToLong
        // with 0 as its second argument, the same conversion addComment uses.
        val requestBody = mutableMapOf<String, Any>(
            "room_id" to DataTransferUtil.stringToLong(roomId, 0)
        )
        // With an empty lastCommentId the last_comment_id key is left out of the body altogether
        // rather than sent, so getCommentList("42", "") sends only room_id.
        if (lastCommentId.isNotEmpty()) {
            requestBody["last_comment_id"] = DataTransferUtil.stringToLong(lastCommentId, 0)
        }
        return executeHttp {
            Api.service(FakeLiveAPI::class.java).getCommentList(requestBody)
        }
    }

    suspend fun addComment(roomId: String, comment: String): KapiResponse<FakeLiveCommentResult> {
        return executeHttp {
            Api.service(FakeLiveAPI::class.java).addComment(mutableMapOf<String, Any>(
                "room_id" to DataTransferUtil.stringToLong(roomId, 0),
                "comment" to comment
            ))
        }
    }

    /**
     * spu_unionid is sent as the raw string in a map, while getGoodsDetail passes the same kind of
     * id to the service directly as an argument.
     */
    suspend fun getGoodsCardDetail(spuUnionId: String): KapiResponse<FakeLiveGoodsCardBean> {
        return executeHttp {
            Api.service(FakeLiveAPI::class.java).getGoodsCardDetail(mutableMapOf<String, Any>(
                "spu_unionid" to spuUnionId
            ))
        }
    }

    suspend fun getRetentionActivity(activityId: String): KapiResponse<FakeLiveActivityBean> {
        return executeHttp {
            // Unlike the other ids, act_id uses Kotlin's toLong, which throws
            // NumberFormatException for input such as "" or "12a". Because the map is built inside
            // the executeHttp block, that exception is raised there.
            val requestBody = mutableMapOf<String, Any>(
                "act_id" to activityId.toLong()
            )
            Api.service(FakeLiveAPI::class.java).getRetentionActivity(requestBody)
        }
    }

    suspend fun getCouponList(requestBody: FakeLiveCouponListRequestBean): KapiResponse<List<FakeLiveCouponListResultBean>> {
        return executeHttp {
            Api.service(FakeLiveAPI::class.java).getCouponList(requestBody)
        }
    }

    /**
     * The result type is Any, so callers get no typed payload from this call.
     */
    suspend fun couponAcceptBatch(requestBody: FakeLiveCouponAcceptRequestBean): KapiResponse<Any> {
        return executeHttp {
            Api.service(FakeLiveAPI::class.java).couponAcceptBatch(requestBody)
        }
    }
}
