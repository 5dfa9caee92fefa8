/*
 * Signs request parameters with HMAC-SHA1 and builds a signed URL. generateSignature adds the key
 * id, a random UUID nonce and a local timestamp to the caller's map, signs the map's query string
 * keyed by the secret plus '&', and stores the Base64 result back under "signature". getSignUrl
 * then writes the whole map, signature included, after '?', each value URL-encoded. The map is
 * changed in place, so the caller sees every added entry.
 */
package com.garrora.imonkey.mkai.eval.tal;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 获取签名类
 */
public class TalSignature {

    public static final String CHARSET_UTF8 = "UTF-8";
    /**
     * Uses the device's default time zone and writes no zone suffix.
     */
    private static final SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


    public static String getSignUrl(String url, String access_key_id, String access_key_secret, Map<String, Object> urlParams) throws Exception {
        TalSignature.generateSignature(access_key_id, access_key_secret, urlParams);
        // Runs after signing, so the query carries the signature and the three added fields.
        return url + "?" + generateQueryString(urlParams, true);
    }

    /**
     * 生成签名，并添加到字典中
     *
     * @param access_key_id
     * @param access_key_secret
     * @param urlParams
     * @throws Exception
     */
    public static void generateSignature(String access_key_id, String access_key_secret, Map<String, Object> urlParams) throws Exception {
        if (TextUtils.isEmpty(access_key_id)) {
            throw new Exception("参数access_key_id不能为空");
        }
        if (TextUtils.isEmpty(access_key_secret)) {
            throw new Exception("参数access_key_secret不能为空");
        }
        if (urlParams == null) {
            throw new Exception("参数urlParams不能为null,会带回签名，至少做初始化");
        }
        urlParams.put("access_key_id", access_key_id);
        urlParams.put("signature_nonce", UUID.randomUUID().toString());
        String timestamp;
        synchronized (dataFormat) {
            timestamp = dataFormat.format(new Date());
        }
        urlParams.put("timestamp", timestamp);
        // The signature covers every entry except itself, because it is put only after generate
        // returns.
        urlParams.put("signature", generate(urlParams, access_key_secret));
    }

    /**
     * 生成签名
     *
     * @param parameter       请求参数
     * @param accessKeySecret 访问密钥
     * @return Base64编码的签名
     */
    private static String generate(Map<String, Object> parameter, String accessKeySecret) throws Exception {
        // The signed string follows the map's iteration order, so the same entries in a different
        // order give a different signature.
        String queryString = generateQueryString(parameter, false);
        // The HMAC key is the secret with '&' appended, e.g. secret "abc" signs with key "abc&".
        byte[] signBytes = hmacSHA1Signature(accessKeySecret + "&", queryString);
        String signature;
        // java.util.Base64 exists only from API 26, so older devices use android.util.Base64.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            signature = Base64.getEncoder().encodeToString(signBytes);
        } else {
            signature = android.util.Base64.encodeToString(signBytes, android.util.Base64.NO_WRAP);
        }
        // The signed string holds the values as they are; getSignUrl URL-encodes them, signature
        // included.
        return signature;
    }

    /**
     * 生成请求参数字符串
     *
     * @param params 请求参数
     * @param encode 值是否URL编码
     * @return 请求参数字符串
     */
    private static String generateQueryString(Map<String, Object> params, boolean encode) throws Exception {
        // An empty map would make the final substring throw; generateSignature always adds entries
        // before calling this.
        StringBuilder sb = new StringBuilder();

        //构造请求字符串，非字符串的值转为JSON
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            sb.append(entry.getKey()).append("=");

            // Strings skip Gson, which would wrap them in quotes; other values become JSON, e.g.
            // Integer 5 gives "5", so {a="x", b=5} yields "a=x&b=5".
            if (!(value instanceof String)) {
                Gson gson = new Gson();
                value = gson.toJson(value);
            }
            sb.append(encode ? URLEncoder.encode(String.valueOf(value), CHARSET_UTF8) : value).append("&");
        }

        //去除多余的 & 字符
        return sb.substring(0, sb.length() - 1);
    }


    /**
     * 生成签名
     *
     * @param secret   签名密钥
     * @param baseString 签名字符串
     * @return HmacSHA1签名，签名字符串为空时返回null
     * @throws Exception 签名密钥为空时
     */
    private static byte[] hmacSHA1Signature(String secret, String baseString) throws Exception {
        if (TextUtils.isEmpty(secret)) {
            throw new Exception("secret can not be empty");
        }

        // An empty base string yields null instead of a signature.
        if (TextUtils.isEmpty(baseString)) {
            return null;
        }

        Mac mac = Mac.getInstance("HmacSHA1");
        SecretKeySpec spec = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), CHARSET_UTF8);
        mac.init(spec);
        return mac.doFinal(baseString.getBytes(StandardCharsets.UTF_8));
    }
}
