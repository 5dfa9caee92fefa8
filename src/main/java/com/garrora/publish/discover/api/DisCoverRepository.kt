/*
 * Wraps each KDisCoverApi call in BaseRepository's executeHttp, so coroutine callers get that
 * wrapper's result rather than the raw KapiResponse. Every method builds the service afresh and
 * forwards its arguments unchanged, so no state is kept between calls.
 */
package com.garrora.publish.discover.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.framework.network.Api

class DisCoverRepository():BaseRepository() {
    /**
     * 发现首页筛选项
     */
    suspend fun getDisCoverFirstPage(grade_id:String)= executeHttp {
        val api = Api.serviceStudy(KDisCoverApi::class.java)
        api.getDisCoverFirstPage(grade_id)
    }

    suspend fun getDisCoverList(grade_id: String,subject_id:String)=executeHttp {
        val api = Api.serviceStudy(KDisCoverApi::class.java)
        api.getDisCoverList(grade_id,subject_id)
    }

    suspend fun getDisCoverFeedList(page:Int)=executeHttp {
        val api = Api.serviceStudy(KDisCoverApi::class.java)
        api.getDisCoverFeedList(page)
    }

    suspend fun updateGrade(grade_id: String)=executeHttp {
        // Unlike the three reads, this builds its client from Api.service rather than
        // Api.serviceStudy.
        val api = Api.service(KDisCoverApi::class.java)
        api.setUserInfoGradeModify(grade_id)
    }
}
