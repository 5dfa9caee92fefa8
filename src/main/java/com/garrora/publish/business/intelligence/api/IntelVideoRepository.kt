/*
 * Gives callers one suspend method per IntelVideoApi call. Each method gets the service from
 * Api.service and runs the request inside BaseRepository.executeHttp. The result comes back as a
 * KapiResponse whose data type is declared nullable. The methods share no state, so they can be
 * called in any order.
 */
package com.garrora.publish.business.intelligence.api

import com.garrora.publish.business.intelligence.bean.IntelEvaluateLabelResultBean
import com.garrora.publish.business.intelligence.bean.IntelVideoInfo
import com.garrora.publish.business.intelligence.bean.IntelligenceUserRoleBean
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api

class IntelVideoRepository:BaseRepository() {
    suspend fun getVideoInfo(videoId: String): KapiResponse<IntelVideoInfo?> {
        return executeHttp { Api.service(IntelVideoApi::class.java).getVideoInfo(videoId) }
    }

    suspend fun uploadVideoInfo(map:Map<String,Any?>):KapiResponse<Any?>{
        return executeHttp { Api.service(IntelVideoApi::class.java).uploadVideoInfo(map) }
    }

    suspend fun getEvaluateOptionList():KapiResponse<IntelEvaluateLabelResultBean?>{
        // Always asks for options with the fixed type "0", so callers of this repository cannot
        // request another type.
        return executeHttp { Api.service(IntelVideoApi::class.java).getOptionList("0") }
    }

    suspend fun submitEvaluate(map:Map<String,Any?>):KapiResponse<Any?>{
        return executeHttp { Api.service(IntelVideoApi::class.java).submitEvaluate(map) }
    }

    /**
     * Returns nullable role data, so callers must handle a response that carries no body.
     */
    suspend fun checkUserIntelRole():KapiResponse<IntelligenceUserRoleBean?>{
        return executeHttp { Api.service(IntelVideoApi::class.java).getUserIntelRole() }
    }
}
