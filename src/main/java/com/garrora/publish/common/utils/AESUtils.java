package com.garrora.publish.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES helpers for resource URLs (key and iv come from the server's domain config) and the fid token.
 */
public class AESUtils {

    private static final String KV_ID = "aes_config";
    private static final String KEY_DOMAIN = "aes_domain";

    /**
     * The domain config JSON (fields m, u, k, i) as last saved by setASEDomain, or "".
     */
    public static String getASEDomain() {
        return MMKVUtil.getString(KV_ID, KEY_DOMAIN, "");
    }

    public static void setASEDomain(String domainJson) {
        MMKVUtil.putString(KV_ID, KEY_DOMAIN, domainJson == null ? "" : domainJson);
    }

    /**
     * Base64 AES/CBC/PKCS5 text decrypted with key and iv; "" when empty or undecryptable.
     */
    public static String decode(String content, String key, String iv) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(block(iv)));
            byte[] plain = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Encrypts text with the environment's fid key (AES/ECB/PKCS5), Base64 without line breaks.
     */
    public static String encryptAES(String content) {
        if (content == null) {
            return "";
        }
        String key = AppConfig.isOnline() ? Constants.VIDEO_FID_TO_URL_AES_KEY_RELEASE : Constants.VIDEO_FID_TO_URL_AES_KEY_TEST;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static SecretKeySpec keySpec(String key) {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        int len = raw.length <= 16 ? 16 : (raw.length <= 24 ? 24 : 32);
        return new SecretKeySpec(Arrays.copyOf(raw, len), "AES");
    }

    private static byte[] block(String iv) {
        return Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16);
    }
}
