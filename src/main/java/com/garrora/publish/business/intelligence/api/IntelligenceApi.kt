/*
 * Declares Retrofit suspend endpoints that post an image URL as a form field to three image
 * searches and read back a typed result for each. It also covers reading the user's service status
 * and the member configuration details. All responses come wrapped in KapiResponse.
 */
package com.garrora.publish.business.intelligence.api

import com.garrora.publish.business.intelligence.bean.IntelIntensiveTeachingResultBean
import com.garrora.publish.business.intelligence.bean.IntelPaiPiResultBean
import com.garrora.publish.business.intelligence.bean.IntelReadingLearningResultBean
import com.garrora.publish.business.intelligence.bean.IntelligenceMemberConfigureMessageBean
import com.garrora.publish.business.intelligence.bean.IntelligenceUserRoleBean
import com.garrora.publish.common.bean.KapiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface IntelligenceApi {
    @FormUrlEncoded
    @POST("performapi/v1/search/book/image")
    suspend fun getIntelIntensiveTeachingResult(@Field("image_url") image_url:String):KapiResponse<IntelIntensiveTeachingResultBean>

    @FormUrlEncoded
    @POST("performapi/v1/search/question/image")
    suspend fun getIntelPaiPiResult(@Field("image_url") image_url:String):KapiResponse<IntelPaiPiResultBean>

    @FormUrlEncoded
    @POST("performapi/v1/search/read/image")
    suspend fun getIntelReadingLearningResult(@Field("image_url") image_url:String):KapiResponse<IntelReadingLearningResultBean>

    @GET("basicapi/v1/user/service-status")
    suspend fun getUserIntelRole():KapiResponse<IntelligenceUserRoleBean?>

    /**
     * Both arguments are sent as form fields. Retrofit writes the Int is_whitelist as its decimal
     * string in the body.
     */
    @FormUrlEncoded
    @POST("basicsapi/v1/vip/detail")
    suspend fun getMemberConfigureMessage(
        @Field("is_whitelist") is_whitelist: Int,
        @Field("type") type: String
    ):KapiResponse<IntelligenceMemberConfigureMessageBean>
}
