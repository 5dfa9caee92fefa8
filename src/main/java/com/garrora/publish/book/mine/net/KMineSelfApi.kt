/*
 * Declares one Retrofit suspend GET that returns the user's learning summary wrapped in
 * KapiResponse.
 */
package com.garrora.publish.book.mine.net

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.MineStudyInfoBean

import retrofit2.http.GET

interface KMineSelfApi {

    @GET("bookapi/v2/learning/mine")
    suspend fun getLearningInfo(): KapiResponse<MineStudyInfoBean>

}
