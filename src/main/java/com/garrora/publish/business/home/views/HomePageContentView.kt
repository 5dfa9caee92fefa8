/*
 * Builds banner tracking JSON. The position goes in as a string, and a null banner or field leaves
 * that key out.
 */
package com.garrora.publish.business.home.views

import com.garrora.publish.common.bean.BannerBean
import org.json.JSONObject

/**
 * banner埋点信息
 */
fun getBannerTrackInfo(bannerBean: BannerBean?, position: Int): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put("content_id", bannerBean?.bannerId)
    jsonObject.put("content", bannerBean?.title)
    jsonObject.put("position", position.toString())
    return jsonObject
}
