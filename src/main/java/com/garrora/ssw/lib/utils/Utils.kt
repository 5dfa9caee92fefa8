package com.garrora.ssw.lib.utils

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Request signing and response decoding of the SDK's network protocol.
 */
object Utils {

    /**
     * Decodes a Base64 AES/CBC/PKCS5 body; key and iv are the two halves of the MD5 hex of the
     * request nonce. Null when it cannot be decoded.
     */
    @JvmStatic
    fun decryptNew(nonce: String?, data: String?): String? {
        if (nonce.isNullOrEmpty() || data.isNullOrEmpty()) return null
        return try {
            val hex = md5(nonce)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(hex.substring(0, 16).toByteArray(), "AES"),
                IvParameterSpec(hex.substring(16, 32).toByteArray())
            )
            String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /** MD5 hex of path, time and key, the request signature. */
    @JvmStatic
    fun sign(path: String, time: String, key: String): String = md5("$path&$time&$key")

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
