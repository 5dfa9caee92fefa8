/*
 * Watches connectivity broadcasts for the hardware module. One listener hears connect and
 * disconnect; the other hears switches between Wi-Fi and mobile data and the loss of the network.
 * The first mobile connection seen counts as a switch to mobile data.
 */
package com.garrora.hardware.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class NetWatchdog(context: Context) {
    /**
     * Registering and unregistering both use the application context, so stopWatch removes the
     * receiver from the same context startWatch added it to.
     */
    private val context: Context = context.applicationContext
    private var netChangeListener: NetChangeListener? = null
    private var netConnectedListener: NetConnectedListener? = null
    /**
     * Makes repeated startWatch calls register once, and keeps stopWatch from unregistering a
     * receiver that was never registered.
     */
    private var watching = false
    /**
     * Starts as null, so the first mobile connection differs from TYPE_MOBILE and fires
     * onWifiTo4G. A first Wi-Fi connection fires neither switch callback.
     */
    private var lastType: Int? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val info = cm?.activeNetworkInfo
            // Loss of the network tells both listeners but leaves lastType unchanged. So mobile,
            // then disconnect, then Wi-Fi still fires on4GToWifi.
            if (info == null || !info.isConnected) {
                netChangeListener?.onNetDisconnected()
                netConnectedListener?.onNetUnConnected()
                return
            }
            // Any non-mobile previous type counts as Wi-Fi here, so ethernet followed by mobile
            // also fires onWifiTo4G. Wi-Fi followed by Wi-Fi fires nothing.
            if (info.type == ConnectivityManager.TYPE_MOBILE && lastType != ConnectivityManager.TYPE_MOBILE) {
                netChangeListener?.onWifiTo4G()
            } else if (info.type == ConnectivityManager.TYPE_WIFI && lastType == ConnectivityManager.TYPE_MOBILE) {
                netChangeListener?.on4GToWifi()
            }
            // Updated after the comparison and for every connected type. So mobile, then ethernet,
            // then Wi-Fi gives no on4GToWifi.
            lastType = info.type
            netConnectedListener?.onNetConnected()
        }
    }

    fun setNetChangeListener(listener: NetChangeListener?) {
        netChangeListener = listener
    }

    fun setNetConnectedListener(listener: NetConnectedListener?) {
        netConnectedListener = listener
    }

    fun startWatch() {
        if (watching) return
        watching = true
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun stopWatch() {
        if (!watching) return
        watching = false
        context.unregisterReceiver(receiver)
    }

    interface NetChangeListener {
        fun onWifiTo4G()
        fun on4GToWifi()
        fun onNetDisconnected()
    }

    interface NetConnectedListener {
        fun onNetConnected()
        fun onNetUnConnected()
    }
}
