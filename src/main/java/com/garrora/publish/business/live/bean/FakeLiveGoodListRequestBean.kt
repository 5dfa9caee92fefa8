/*
 * Holds a single nullable room id, which is null by default.
 */
package com.garrora.publish.business.live.bean

data class FakeLiveGoodListRequestBean(
        var room_id: Long? = null
)
