/*
 * Stage ability that returns a JSON object of video encryption data for a fid; building it may
 * throw JSONException.
 */
package com.garrora.publish.framework.hostAbility.stage

import org.json.JSONException
import org.json.JSONObject

interface IPBStageXsGetAliVideoEncryptData:IPBStageAbility {
    /**
     * 根据 fid 查询阿里云视频加密信息
     */
    @Throws(JSONException::class)
    fun getBookVideoEncryptDataFromFid(fid: String): JSONObject
}
