/*
 * Opens a book from a jump whose parameters are a JSON string holding a unionid. It calls
 * JumpManager.openBook and forwards the result code and message to the shared
 * customOpenBookCallBack.
 */
package com.garrora.publish.common.jump.page

import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.jump.OpenBookCallback
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.tiku.utils.ToastUtils
import org.json.JSONObject

internal class PageOpenBookJump : PageBaseJump {

    val TAG = "PageOpenBookJump"

    override fun jump(jumpBean: JumpBean) {
        BookLogger.i(TAG, "jump bean $jumpBean")
        // runCatching swallows JSON parse errors, so malformed parameters end the jump silently.
        // Null parameters also do nothing.
        runCatching {
            jumpBean.parameters?.let {
                val unionid = JSONObject(it).optString("unionid")?.takeIf { u -> u.isNotEmpty() }
                unionid?.let {
                    JumpManager.getInstance()
                        .openBook(it, object : OpenBookCallback {
                            override fun onResult(code: Int, msg: String?) {
                                JumpManager.getInstance().customOpenBookCallBack?.onResult(code,msg)
                                // Every result, including success, is logged at error level.
                                BookLogger.e(
                                    TAG,
                                    "jump bean $jumpBean 跳转错误 code : $code $msg"
                                )

                            }
                        })
                } ?: run {
                    // This runs when unionid is absent or empty, because optString turns an absent
                    // key into an empty string.
                    ToastUtils.showShort("跳转错误 图书id为空")
                }
            }

        }
    }
}
