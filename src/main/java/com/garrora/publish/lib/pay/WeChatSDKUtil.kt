/*
 * Builds a mini-program launch request from the given original id, page path and build type, and
 * sends it through an API object created for the app id. Afterwards it logs whether sendReq
 * reported the request as handed on.
 */
package com.garrora.publish.lib.pay

import com.garrora.publish.common.utils.Constants
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信能力：打开小程序
 */
class WeChatSDKUtil {
    companion object {
        private const val TAG = "WeChatSDKUtil"

        /**
         * @param userName 小程序原始 id
         * @param path 小程序页面路径
         * @param type 0 正式版，1 开发版，2 体验版
         */
        fun openWeMiniProgram(userName: String?, path: String?, type: Int) {
            val api = WXAPIFactory.createWXAPI(ContextManager.getContext(), Constants.APP_ID)
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.path = path
            req.miniprogramType = type
            // A false result means the request was not passed on; it is only logged, and the
            // caller is not told.
            val sent = api.sendReq(req)
            BookLogger.i(TAG, "openWeMiniProgram $userName $path $type sent: $sent")
        }
    }
}
