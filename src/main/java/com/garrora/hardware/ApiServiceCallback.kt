/*
 * Supplies a base URL and builds HwApi service instances, which may be null.
 */
package com.garrora.hardware

import com.garrora.hardware.api.HwApi

interface ApiServiceCallback {
    val httpBaseUrl:String
    fun getApiService(serviceClass: Class<HwApi>):
            HwApi?
}
