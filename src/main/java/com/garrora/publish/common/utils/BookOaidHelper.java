package com.garrora.publish.common.utils;

/**
 * OAID holder: the vendor OAID SDK is not part of this build, so no OAID is ever obtained.
 */
public class BookOaidHelper {

    private static String oaid = "";

    public static String getOAID() {
        return oaid;
    }
}
