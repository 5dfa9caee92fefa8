/*
 * ARouter provider contract for opening teaching-material videos, either from image and question
 * ids plus a video parameter map, or from a single web video bean.
 */
package com.garrora.publish.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.garrora.publish.common.web.bean.WebAliVideoBean

/**
 * Service ("/xpp/MarketIntelServiceImpl") that opens teaching-material videos.
 */
interface IMarketIntelService : IProvider {
    override fun init(context: Context?)

    fun gotoVideoByTeachMaterial(imageId: String?, questionId: String?, videoMap: Map<String, String?>)

    fun gotoVideoByTeachMaterial(aliVideoBean: WebAliVideoBean?)
}
