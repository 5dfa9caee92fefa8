/*
 * Declares Retrofit suspend endpoints for the mine page. User info and user status send the same
 * request body and return untyped JSON objects. The message-count call needs no body, and the
 * config call is a GET.
 */
package com.garrora.publish.book.mine.net

import com.google.gson.JsonObject
import com.garrora.publish.business.main.bean.BookMsgNumberBean
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusConfigBean
import com.garrora.publish.business.main.bean.MyModuleRequest
import com.garrora.publish.common.bean.KapiResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface KMineApi {
    @POST("v2-9/aggregation/mine/user-info")
    suspend fun getUserData(@Body request: MyModuleRequest): KapiResponse<JsonObject>

    @POST("aggregation/v1/mine/user-status")
    suspend fun getUserStatus(@Body request: MyModuleRequest): KapiResponse<JsonObject>

    @POST("appframe/v1/user/message/count")
    suspend fun getMailUnReadMsgNum(): KapiResponse<BookMsgNumberBean>

    /**
     * type is sent as a query parameter, so this one config path serves whichever config kind the
     * caller names.
     */
    @GET("basicapi/v1/common/config")
    suspend fun getMyCardServiceStatusConfig(
        @Query("type") type: String
    ): KapiResponse<BookMyCardServiceStatusConfigBean>
}
