/*
 * Reports the current network type from the player's application context. It also keeps a set of
 * change listeners, and one receiver is registered only while that set is non-empty. @JvmField
 * makes mListeners a plain static field for Java callers. Registering and unregistering both go
 * through the same GlobalPlayerConfig context.
 */
package com.garrora.common.player.utils

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.garrora.common.player.core.GlobalPlayerConfig

/**
 * Current network type for the player, and listeners told by NetworkChangedReceiver when it changes.
 */
object NetworkUtils {

    enum class NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_ETHERNET, NETWORK_UNKNOWN, NETWORK_NO
    }

    interface OnNetworkStatusChangedListener {
        fun onDisconnected()

        fun onConnected(networkType: NetworkType)
    }

    @JvmField
    val mListeners: MutableSet<OnNetworkStatusChangedListener> = LinkedHashSet()

    @JvmStatic
    fun getNetworkType(): NetworkType {
        // With no context or no connectivity service the type is unknown. With no active network,
        // or no capabilities for it, the type is none.
        val context: Context = GlobalPlayerConfig.getContext() ?: return NetworkType.NETWORK_UNKNOWN
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkType.NETWORK_UNKNOWN
        val network = cm.activeNetwork ?: return NetworkType.NETWORK_NO
        val caps = cm.getNetworkCapabilities(network) ?: return NetworkType.NETWORK_NO
        // Checked in order, so a network with both Wi-Fi and cellular transports reports
        // NETWORK_WIFI.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NETWORK_MOBILE
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }

    /** Listens for network changes; the receiver is registered with the first listener. */
    @JvmStatic
    fun registerNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) {
        val context = GlobalPlayerConfig.getContext() ?: return
        // The receiver is registered only when the set is empty before this add. A second call
        // with the same listener therefore neither registers again nor duplicates it. With no
        // context, the listener is not added.
        if (mListeners.isEmpty()) {
            @Suppress("DEPRECATION")
            context.registerReceiver(NetworkChangedReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        mListeners.add(listener)
    }

    @JvmStatic
    fun unregisterNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) {
        // The receiver is removed only when this call actually removed a listener and left the set
        // empty.
        if (mListeners.remove(listener) && mListeners.isEmpty()) {
            GlobalPlayerConfig.getContext()?.unregisterReceiver(NetworkChangedReceiver)
        }
    }
}
