/*
 * Classifies the active network as none, Wi-Fi, mobile or other, returning one of the four int
 * constants.
 */
package com.ixlatra.pushsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    public static int getNetworkState(Context context) {
        if (context == null) return NETWORK_NONE;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return NETWORK_NONE;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null context, a missing ConnectivityManager, no active network, or one that is not
        // connected all give NETWORK_NONE.
        if (info == null || !info.isConnected()) return NETWORK_NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NETWORK_WIFI;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return NETWORK_MOBILE;
        // Any other connected type, such as Ethernet or Bluetooth, falls through to NETWORK_OTHER.
        return NETWORK_OTHER;
    }
}
