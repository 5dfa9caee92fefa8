/*
 * Connection kinds NetworkUtil reports: Wi-Fi, mobile, other connected, or none.
 */
package com.garrora.publish.framework.utils.networkUtil;

public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
