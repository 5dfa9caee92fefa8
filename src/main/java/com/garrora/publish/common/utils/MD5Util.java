/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lower-case hex
 * characters. Null input or a digest failure gives an empty string. encrypt is the same call under
 * another name.
 */
package com.garrora.publish.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5Util {

    public static String getMD5Str(String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // b & 0xff gives an int from 0 to 255, so byte -1 prints as "ff"; %02x pads 10 to
                // "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encrypt(String str) {
        return getMD5Str(str);
    }
}
