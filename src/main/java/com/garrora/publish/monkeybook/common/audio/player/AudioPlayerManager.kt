/*
 * A process-wide singleton keeps every active MediaPlayer in an insertion-ordered map under a
 * generated id. Each entry also holds a key, either the path or "raw:" plus the resource id, which
 * is used for stopping by path and is passed to onStop. Public methods are synchronized on the
 * instance. A player leaves the map only through release: on stop, on error, or when a non-looping
 * play completes. Players are prepared synchronously, so playRaw and playPath block the caller
 * until the audio is ready.
 */
package com.garrora.publish.monkeybook.common.audio.player

import android.content.Context
import android.media.MediaPlayer
import com.garrora.publish.framework.logger.BookLogger

/**
 * 短音频播放（背景音、点击音、课件音频）：每次播放返回一个 id，可按 id 或路径暂停、恢复、停止
 */
class AudioPlayerManager private constructor() {

    private class Item(val id: String, val key: String, val player: MediaPlayer, val listener: AudioPlayerListen?)

    private val players = LinkedHashMap<String, Item>()
    /**
     * Counter behind newId, giving audio_1, audio_2 and so on; ids are never reused.
     */
    private var nextId = 0

    companion object {
        private const val TAG = "AudioPlayerManager"
        private val sInstance by lazy { AudioPlayerManager() }

        @JvmStatic
        fun getInstance(): AudioPlayerManager = sInstance
    }

    fun playRaw(context: Context, resId: Int, listener: AudioPlayerListen?): String = playRaw(context, resId, false, 1f, listener)

    @Synchronized
    fun playRaw(context: Context, resId: Int, loop: Boolean, volume: Float, listener: AudioPlayerListen?): String {
        // The id is returned even when setup fails; no map entry matches it then, so later calls
        // made with it do nothing.
        val id = newId()
        try {
            val afd = context.resources.openRawResourceFd(resId)
            val player = MediaPlayer()
            // use closes the AssetFileDescriptor after setDataSource, which keeps its own
            // reference to the data.
            afd.use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            start(Item(id, "raw:$resId", player, listener), loop, volume)
        } catch (e: Exception) {
            BookLogger.e(TAG, "playRaw $resId error $e")
            listener?.onError("-1", e.toString())
        }
        return id
    }

    @Synchronized
    fun playPath(path: String, listener: AudioPlayerListen?): String {
        val id = newId()
        try {
            val player = MediaPlayer()
            // Releases the player if the path is rejected, because it is not yet in the map where
            // release could find it.
            try { player.setDataSource(path) } catch (e: Exception) { player.release(); throw e }
            start(Item(id, path, player, listener), false, 1f)
        } catch (e: Exception) {
            BookLogger.e(TAG, "playPath $path error $e")
            listener?.onError("-1", e.toString())
        }
        return id
    }

    private fun start(item: Item, loop: Boolean, volume: Float) {
        val player = item.player
        player.isLooping = loop
        player.setVolume(volume, volume)
        // A looping player never completes, so only one-shot plays release themselves and report
        // onStop with the key.
        player.setOnCompletionListener {
            if (!loop) {
                release(item.id)
                item.listener?.onStop(item.key)
            }
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener { _, what, extra ->
            release(item.id)
            item.listener?.onError(what.toString(), extra.toString())
            true
        }
        // The item is stored before prepare so that a prepare failure can be cleaned up through
        // release and then rethrown to the caller's catch.
        players[item.id] = item
        try { player.prepare() } catch (e: Exception) { release(item.id); throw e }
        player.start()
        item.listener?.onStart()
    }

    /**
     * runCatching treats a player in an invalid state as not playing.
     */
    @Synchronized
    fun isPlaying(id: String): Boolean = players[id]?.let { runCatching { it.player.isPlaying }.getOrDefault(false) } ?: false

    @Synchronized
    fun pauseWithId(id: String) {
        players[id]?.let { runCatching { if (it.player.isPlaying) it.player.pause() } }
    }

    @Synchronized
    fun resumeWithId(id: String) {
        // start would also restart a completed player, but completed one-shot players have already
        // been released and removed from the map.
        players[id]?.let { runCatching { it.player.start() } }
    }

    @Synchronized
    fun stopWithId(id: String) {
        players[id]?.let {
            release(id)
            it.listener?.onStop(it.key)
        }
    }

    /** 停止该路径的所有播放 */
    @Synchronized
    fun stop(path: String) {
        // filter copies the matches first, so removing entries in stopWithId does not disturb the
        // walk, and each stopped player reports onStop.
        players.values.filter { it.key == path }.forEach { stopWithId(it.id) }
    }

    @Synchronized
    fun stopAll() {
        // The keys are copied first because stopWithId removes entries from the map being walked.
        players.keys.toList().forEach { stopWithId(it) }
    }

    @Synchronized
    private fun release(id: String) {
        // MediaPlayer.stop throws in some states, so it is wrapped; release still runs afterwards.
        players.remove(id)?.let { runCatching { it.player.stop() }; it.player.release() }
    }

    private fun newId(): String = "audio_${++nextId}"
}
