package com.garrora.publish.update

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * Helpers for the downloaded apk.
 */
class UpdateUtils {
    companion object {
        /** Lower-case hex MD5 of [file], null when it does not exist or cannot be read. */
        fun fileMd5(file: File?): String? {
            if (file == null || !file.isFile) return null
            return try {
                val digest = MessageDigest.getInstance("MD5")
                FileInputStream(file).use { input ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        digest.update(buffer, 0, read)
                    }
                }
                digest.digest().joinToString("") { "%02x".format(it) }
            } catch (e: Exception) {
                null
            }
        }
    }
}
