package com.garrora.publish.common.utils

import android.media.MediaPlayer
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import org.libpag.PAGFile
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

/**
 * Finds PAG files from the downloaded PAG pack and plays the audio embedded in a PAG file.
 */
class PagUtils {
    companion object {
        private const val TAG = "PagUtils"
        private var mediaPlayer: MediaPlayer? = null

        /** Absolute path of the unpacked PAG file [name] under files/pagFile, or "" when absent. */
        fun getPagPath(name: String): String {
            val root = File(ContextManager.getContext().getExternalFilesDir(null), "pagFile")
            if (!root.exists()) return ""
            return root.walkTopDown().firstOrNull { it.isFile && it.name == name }?.absolutePath ?: ""
        }

        /** Writes [byteBuffer] to cache/pag_audio/[name] and returns the file path. */
        fun save(byteBuffer: ByteBuffer, name: String): String {
            val dir = File(ContextManager.getContext().cacheDir, "pag_audio")
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, name)
            try {
                val buffer = byteBuffer.duplicate()
                buffer.rewind()
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                FileOutputStream(file).use { it.write(bytes) }
            } catch (e: Exception) {
                BookLogger.e(TAG, "save pag audio error $e")
            }
            return file.absolutePath
        }

        /** Plays the audio track of [pagFile], saved under [name]; nothing when it has none. */
        fun playPagAudio(pagFile: PAGFile?, name: String) {
            val audio = pagFile?.audioBytes() ?: return
            val path = save(audio, name)
            try {
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                mediaPlayer?.apply {
                    setDataSource(path)
                    setOnCompletionListener { it.release(); if (mediaPlayer === it) mediaPlayer = null }
                    prepare()
                    start()
                }
            } catch (e: Exception) {
                BookLogger.e(TAG, "playPagAudio error $e")
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }
    }
}
