/*
 * Receives connectivity broadcasts and passes only real changes of network type to the listeners
 * held in NetworkUtils: no network calls onDisconnected, and any other type calls onConnected with
 * that type.
 */
package com.garrora.common.player.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

object NetworkChangedReceiver : BroadcastReceiver() {
    var mType: NetworkUtils.NetworkType? = null
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        val networkType = NetworkUtils.getNetworkType()
        // Repeated broadcasts with an unchanged type are dropped; the first broadcast always
        // notifies because mType starts null.
        if (mType != null && mType === networkType) {
            return
        }
        mType = networkType
        if (networkType === NetworkUtils.NetworkType.NETWORK_NO) {
            for (mListener in NetworkUtils.mListeners) {
                mListener.onDisconnected()
            }
        } else {
            for (mListener in NetworkUtils.mListeners) {
                mListener.onConnected(networkType)
            }
        }
    }
}
