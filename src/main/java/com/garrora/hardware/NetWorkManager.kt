/*
 * Keeps two flags that reflect network state, updated by listeners on a NetWatchdog built from
 * HwHelper.app when the object first loads. Both listener kinds write isConnect, so the last event
 * received wins.
 */
package com.garrora.hardware

import com.garrora.hardware.utils.NetWatchdog

object NetWorkManager {
    private val netWatchdog = NetWatchdog(HwHelper.app)
    /**
     * Starts true, so it reads as connected until a watchdog event says otherwise.
     */
    var isConnect: Boolean = true
    var is4G: Boolean = false
    init {
        netWatchdog.setNetChangeListener(object : NetWatchdog.NetChangeListener {
            override fun onWifiTo4G() {
                is4G = true
            }

            override fun on4GToWifi() {
                is4G = false
            }

            override fun onNetDisconnected() {
                isConnect = false
            }
        })
        netWatchdog.setNetConnectedListener(object : NetWatchdog.NetConnectedListener {
            override fun onNetConnected() {
                isConnect = true
            }

            override fun onNetUnConnected() {
                isConnect = false
            }
        })

        // Watching begins as soon as the object loads, so the first access to NetWorkManager
        // already starts it.
        start()
    }
    
    fun start() {
        netWatchdog.startWatch()
    }

    fun stop() {
        netWatchdog.stopWatch()
    }
}
