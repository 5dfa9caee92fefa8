/*
 * Watches connectivity changes through a broadcast receiver registered on the application context
 * and reports each change to one listener as connected or not. It also offers static checks on the
 * active network. A flag guards startWatch and stopWatch, so repeated calls neither register twice
 * nor unregister a receiver that was never registered.
 */
package com.garrora.publish.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监听
 */
public class NetWatchdog {
    private final Context mContext;
    private NetConnectedListener mNetConnectedListener;
    private boolean mWatching;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored while no listener is set; the listener can be set before or
            // after startWatch.
            if (mNetConnectedListener == null) {
                return;
            }
            // The state is read fresh from ConnectivityManager, not from the intent, so each
            // broadcast reports the current active network.
            if (hasNet(context)) {
                mNetConnectedListener.onNetConnected();
            } else {
                mNetConnectedListener.onNetUnConnected();
            }
        }
    };

    public NetWatchdog(Context context) {
        // Keeping the application context means no Activity is held while the receiver stays
        // registered.
        mContext = context.getApplicationContext();
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void startWatch() {
        if (mWatching) {
            return;
        }
        mWatching = true;
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        if (!mWatching) {
            return;
        }
        mWatching = false;
        mContext.unregisterReceiver(mReceiver);
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean hasNet(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * isAvailable can be true before the network is connected, so this check is looser than
     * hasNet.
     */
    public static boolean isNetAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isAvailable();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public interface NetConnectedListener {
        void onNetConnected();

        void onNetUnConnected();
    }
}
