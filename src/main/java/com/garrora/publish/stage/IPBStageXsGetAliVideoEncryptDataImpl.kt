/*
 * Builds the request payload for an encrypted video looked up by fid. A time-stamped query bean is
 * serialized with GsonUtil and encrypted with AESUtils. It is then placed with the fid and expiry
 * into a JSONObject.
 */
package com.garrora.publish.stage

import com.garrora.publish.common.bean.AliVideoUrlQueryBean
import com.garrora.publish.common.network.config.HeaderHelper
import com.garrora.publish.common.utils.AESUtils
import com.garrora.publish.framework.hostAbility.stage.IPBStageXsGetAliVideoEncryptData
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil

import org.json.JSONObject

class IPBStageXsGetAliVideoEncryptDataImpl :  IPBStageXsGetAliVideoEncryptData {
    private val TAG = "IPBStageXsGetAliVideoEncryptUrlImpl"

    /**
     *  通过fid获取Ali Player 视频加密资源
     *  aes FID 加密后返回
     */
    override fun getBookVideoEncryptDataFromFid(fid:String): JSONObject {
        //获取当前的时间戳（秒）
        val currentTime = System.currentTimeMillis() / 1000
        // All times are in seconds, and the HeaderHelper offset is added to both time and
        // expire_time. Expiry is 6*60*60 = 21600 s later: now 1000 with offset 0 gives time 1000
        // and expire_time 22600.
        val offsetTime  = HeaderHelper.getOffsetTime() / 1000
        val expireTime  = currentTime + offsetTime + 6 * 60 * 60
        val bean        = AliVideoUrlQueryBean()
        bean.fid        = fid
        bean.expire_time = expireTime
        bean.time       = currentTime + offsetTime

        val AES_Retoken = AESUtils.encryptAES(GsonUtil.instance.objToJson(bean))
        BookLogger.e(TAG," offsetTime：$offsetTime")

        val obj  = JSONObject()
        obj.put("fid",     fid)
        obj.put("appid",   10000004)
        obj.put("retoken", AES_Retoken)
        obj.put("expire_time", expireTime)

        return obj
    }


}
