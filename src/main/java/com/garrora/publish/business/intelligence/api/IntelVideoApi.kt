/*
 * Declares Retrofit suspend endpoints for reading and uploading search-video information, loading
 * and submitting feedback options, and reading the user's service status, each returning its body
 * wrapped in KapiResponse.
 */
package com.garrora.publish.business.intelligence.api

import com.garrora.publish.business.intelligence.bean.IntelEvaluateLabelResultBean
import com.garrora.publish.business.intelligence.bean.IntelVideoInfo
import com.garrora.publish.business.intelligence.bean.IntelligenceUserRoleBean
import com.garrora.publish.common.bean.KapiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@JvmSuppressWildcards
interface IntelVideoApi {
    @GET("performapi/v1/search/video/get")
    suspend fun getVideoInfo(@Query("video_id") videoId: String): KapiResponse<IntelVideoInfo?>

    /**
     * Retrofit serializes the map as the request body with the converter it was built with, so the
     * map's keys become the field names the server receives.
     */
    @POST("performapi/v1/search/video/upload")
    suspend fun uploadVideoInfo(@Body  map: Map<String, Any?>): KapiResponse<Any?>

    /**
     * 获取搜题评价标签列表接口
     * @param type 问题类型
     */
    @GET("performapi/v1/feedback/options/list")
    suspend fun getOptionList(@Query("type") type: String): KapiResponse<IntelEvaluateLabelResultBean?>

    @POST("performapi/v1/feedback/question/commit")
    suspend fun submitEvaluate(@Body  map: Map<String, Any?>): KapiResponse<Any?>


    /**
     * Shares its path and return type with getUserIntelRole in IntelligenceApi.
     */
    @GET("basicapi/v1/user/service-status")
    suspend fun getUserIntelRole():KapiResponse<IntelligenceUserRoleBean?>
}
