/*
 * Wraps every KMineApi endpoint in a suspend method so callers never touch Retrofit directly. Each
 * method builds the service through Api.service, passes its arguments through unchanged, and runs
 * the call inside executeHttp, which it inherits from BaseRepository.
 */
package com.garrora.publish.book.mine.net

import com.google.gson.JsonObject
import com.garrora.publish.business.main.bean.BookMsgNumberBean
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusConfigBean
import com.garrora.publish.business.main.bean.MyModuleRequest
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api

class MineRepository : BaseRepository() {
    suspend fun getUserData(myModuleRequest: MyModuleRequest): KapiResponse<JsonObject> {
        // The service is looked up on every call rather than kept in a field. The return type
        // matches the endpoint's declared type exactly.
        return executeHttp {
            Api.service(KMineApi::class.java).getUserData(myModuleRequest)
        }
    }

    suspend fun getUserStatus(myModuleRequest: MyModuleRequest): KapiResponse<JsonObject> {
        return executeHttp {
            Api.service(KMineApi::class.java).getUserStatus(myModuleRequest)
        }
    }

    suspend fun getMailUnReadMsgNum(): KapiResponse<BookMsgNumberBean> {
        return executeHttp {
            Api.service(KMineApi::class.java).getMailUnReadMsgNum()
        }
    }

    suspend fun getMyCardServiceStatusConfig(type: String):KapiResponse<BookMyCardServiceStatusConfigBean>{
        return executeHttp {
            Api.service(KMineApi::class.java).getMyCardServiceStatusConfig(type)
        }
    }
}
