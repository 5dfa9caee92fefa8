/*
 * Callback interface reporting an open-book result code and optional message.
 */
package com.garrora.publish.common.jump

interface OpenBookCallback {

    fun onResult(code: Int, msg: String? = null)
}
