package com.garrora.ssw.lib.common.impl

import com.garrora.ssw.lib.common.CommonUtils
import com.garrora.xueersi.hybrid.api.TalHybrid

/**
 * The signed-in user as the SDK's hybrid pages see it.
 */
class HybridDataImpl : TalHybrid.HybridData {
    override fun getUserId(): String = CommonUtils.getUserId()

    override fun getToken(): String = CommonUtils.getToken()
}
