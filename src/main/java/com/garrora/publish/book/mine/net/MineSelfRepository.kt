/*
 * Exposes the learning summary request as a suspend call run through executeHttp. Unlike
 * MineRepository, it builds its service with Api.serviceStudy instead of Api.service.
 */
package com.garrora.publish.book.mine.net

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.MineStudyInfoBean
import com.garrora.publish.framework.network.Api

class MineSelfRepository : BaseRepository() {

    suspend fun getLearningInfo(): KapiResponse<MineStudyInfoBean> {
        return executeHttp {
            Api.serviceStudy(KMineSelfApi::class.java).getLearningInfo()
        }
    }
}
