/*
 * Opens a listening playlist from a jump whose parameters are a JSON string. It reads the book,
 * layer and playlist unionids and passes them to JumpManager.openListening. The result code and
 * message go to the shared customOpenBookCallBack and are logged.
 */
package com.garrora.publish.common.jump.page

import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.jump.OpenBookCallback
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.logger.BookLogger
import org.json.JSONObject

internal class PageOpenListeningJump : PageBaseJump {

    val TAG = "PageOpenListeningJump"

    override fun jump(jumpBean: JumpBean) {
        BookLogger.i(TAG, "jump bean $jumpBean")
        // Parse errors are swallowed by runCatching, so bad JSON ends the jump without any
        // callback.
        runCatching {
            jumpBean.parameters?.let {
                // Missing keys become empty strings through optString and are passed on unchecked.
                // Each line parses the parameter string again.
                val bookUnionid = JSONObject(it).optString("book_unionid")
                val chapterUnionid = JSONObject(it).optString("layer_unionid")
                val sectionUnionid = JSONObject(it).optString("playlist_unionid")
                val layerName = JSONObject(it).optString("layer_name")
                val source = JSONObject(it).optString("source")
                JumpManager.getInstance().openListening(bookUnionid, chapterUnionid, sectionUnionid,
                    object : OpenBookCallback {
                        override fun onResult(code: Int, msg: String?) {
                            JumpManager.getInstance().customOpenBookCallBack?.onResult(code, msg)

                            BookLogger.e(
                                TAG,
                                "jump bean $jumpBean 跳转错误 code : $code $msg"
                            )

                        }
                    })
            }

        }
    }
}
