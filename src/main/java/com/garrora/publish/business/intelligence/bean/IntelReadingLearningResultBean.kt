/*
 * Extends IntelCameraResultBean with an Int flag read from is_activated, 0 by default and reached
 * only through isActivated and setActivated, plus a unionid.
 */
package com.garrora.publish.business.intelligence.bean

import com.google.gson.annotations.SerializedName

/**
 * 拍阅学
 */
class IntelReadingLearningResultBean : IntelCameraResultBean() {
    @SerializedName("is_activated")
    private var isActivated: Int //是否激活
            = 0
    var unionid: String? = null

    fun isActivated(): Int {
        return isActivated
    }

    fun setActivated(activated: Int) {
        isActivated = activated
    }
}
