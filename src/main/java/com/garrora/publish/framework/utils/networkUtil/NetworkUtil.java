/*
 * Keeps a set of listeners and one connectivity receiver shared by all of them. The receiver is
 * registered with ContextManager's context when a listener is added and a context exists, and
 * unregistered when the set empties; each broadcast maps the active network to a NetworkType and
 * notifies listeners only when that type differs from the last one seen.
 */
package com.garrora.publish.framework.utils.networkUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garrora.publish.framework.base.ContextManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 网络状态变化分发
 */
public class NetworkUtil {

    private static final Set<OnNetworkStatusChangedListener> LISTENERS = new CopyOnWriteArraySet<>();
    private static NetworkType sLastType;
    private static boolean sRegistered;

    private static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkType type = getNetworkType(context);
            // The same type as last time, such as Wi-Fi to Wi-Fi, dispatches nothing.
            if (type == sLastType) {
                return;
            }
            sLastType = type;
            for (OnNetworkStatusChangedListener listener : LISTENERS) {
                // NETWORK_NO means disconnected; every other type, NETWORK_UNKNOWN included,
                // counts as connected.
                if (type == NetworkType.NETWORK_NO) {
                    listener.onDisconnected();
                } else {
                    listener.onConnected(type);
                }
            }
        }
    };

    public static void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        LISTENERS.add(listener);
        Context context = ContextManager.getContext();
        // With no context yet, the listener is still stored, and the receiver is registered by a
        // later call that finds one.
        if (!sRegistered && context != null) {
            sRegistered = true;
            // Seeding the last type at registration means a first broadcast matching the current
            // state is not dispatched.
            sLastType = getNetworkType(context);
            context.registerReceiver(RECEIVER, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        LISTENERS.remove(listener);
        Context context = ContextManager.getContext();
        if (LISTENERS.isEmpty() && sRegistered && context != null) {
            sRegistered = false;
            context.unregisterReceiver(RECEIVER);
        }
    }

    private static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_MOBILE;
        }
        // Connected through something other than Wi-Fi or mobile.
        return NetworkType.NETWORK_UNKNOWN;
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }
}
