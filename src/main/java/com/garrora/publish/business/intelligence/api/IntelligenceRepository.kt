/*
 * Suspend calls for the intelligence features. Each one builds the IntelligenceApi service through
 * Api.service and runs the call inside BaseRepository's executeHttp, which returns the
 * KapiResponse. The repository holds no state, so its calls need no order.
 */
package com.garrora.publish.business.intelligence.api

import com.garrora.publish.business.intelligence.bean.IntelIntensiveTeachingResultBean
import com.garrora.publish.business.intelligence.bean.IntelPaiPiResultBean
import com.garrora.publish.business.intelligence.bean.IntelReadingLearningResultBean
import com.garrora.publish.business.intelligence.bean.IntelligenceMemberConfigureMessageBean
import com.garrora.publish.business.intelligence.bean.IntelligenceUserRoleBean
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api

class IntelligenceRepository : BaseRepository() {
    /**
     * Passes the image URL to the intensive-teaching endpoint and returns its wrapped response.
     */
    suspend fun getIntelIntensiveTeachingResult(imageUrl: String): KapiResponse<IntelIntensiveTeachingResultBean> {
        return executeHttp { Api.service(IntelligenceApi::class.java).getIntelIntensiveTeachingResult(imageUrl) }
    }

    /**
     * Searches the photographed question: explanation videos and H5 results.
     */
    suspend fun getIntelQuestionResult(imageUrl: String): KapiResponse<IntelPaiPiResultBean> {
        return executeHttp { Api.service(IntelligenceApi::class.java).getIntelPaiPiResult(imageUrl) }
    }

    /**
     * Same pattern, with the reading-learning endpoint.
     */
    suspend fun getIntelReadingLearningResult(imageUrl: String): KapiResponse<IntelReadingLearningResultBean> {
        return executeHttp { Api.service(IntelligenceApi::class.java).getIntelReadingLearningResult(imageUrl) }
    }

    /**
     * The bean type is nullable, so a successful response may carry no role data.
     */
    suspend fun checkUserIntelRole(): KapiResponse<IntelligenceUserRoleBean?> {
        return executeHttp { Api.service(IntelligenceApi::class.java).getUserIntelRole() }
    }

    /**
     * isWhitelist and type are forwarded unchanged as the endpoint's arguments.
     */
    suspend fun getMemberConfigureMessage(isWhitelist: Int, type: String): KapiResponse<IntelligenceMemberConfigureMessageBean> {
        return executeHttp { Api.service(IntelligenceApi::class.java).getMemberConfigureMessage(isWhitelist, type) }
    }
}
