/*
 * Stage ability that hands the host's encrypted phone string, possibly null, to a callback.
 */
package com.garrora.publish.framework.hostAbility.stage

interface IPBStageRequestHostEncryptPhone:IPBStageAbility {
    fun requestHostEncryptPhone(encryptPhone: ((String?) -> Unit))
}
