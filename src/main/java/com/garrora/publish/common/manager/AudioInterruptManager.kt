/*
 * Coordinates audio-focus interruption for the whole process as a singleton. Registered listeners
 * are notified when the focus taken by requestAudioFocus is lost permanently or transiently; a
 * caller can pass a single listener to requestAudioFocus so that only that one is notified. A
 * phone-state broadcast receiver re-requests focus whenever the call state changes, so focus is
 * taken back after a call. registerReceiver must come before unRegisterReceiver, since
 * unregistering a receiver that was never registered throws.
 */
package com.garrora.publish.common.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.telephony.TelephonyManager
import android.util.Log

import com.garrora.publish.framework.base.ContextManager

/**
 * 音频打断处理
 * 1.AudioFocus 监听焦点丢失，丢失时通知监听者
 * 2.监听通话状态广播，通话状态变化时重新请求音频焦点
 */
object AudioInterruptManager {

    // 监听电话状态广播
    private val stateBroadcastReceiver = StateBroadcastReceiver()
    /**
     * Entries are deduplicated by equality in addListener. Every entry is notified on focus loss
     * unless a specific listener was passed to requestAudioFocus.
     */
    private val listeners: MutableList<OnAudioFocusListener> = mutableListOf()
    var handler: Handler = Handler()
    private var focusChangeListener: AudioManager.OnAudioFocusChangeListener? = null


    /**
     * 注册通话状态广播
     */
    fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        ContextManager.getContext().registerReceiver(stateBroadcastReceiver, intentFilter)
        handler.post {
            requestAudioFocus()
        }
    }

    /**
     * 注销通话状态广播
     */
    fun unRegisterReceiver() {
        ContextManager.getContext().unregisterReceiver(stateBroadcastReceiver)
    }


    fun addListener(listener: OnAudioFocusListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        // Adding a listener, even one already present, always triggers a fresh focus request, so
        // the newest request holds the focus.
        requestAudioFocus()
    }

    fun removeListener(listener: OnAudioFocusListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun interface OnAudioFocusListener {
        fun onAudioFocusLoss()
    }

    /**
     * Returns the AudioManager result code, for example AUDIOFOCUS_REQUEST_GRANTED. The request
     * targets the voice call stream with transient, duckable focus. On a loss callback it notifies
     * the given listener if one was passed, and otherwise all registered listeners.
     */
    fun requestAudioFocus(listener: OnAudioFocusListener? = null): Int {
        val audioManager =
            ContextManager.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        focusChangeListener?.let { audioManager.abandonAudioFocus(it) }
        val result = audioManager.requestAudioFocus(
            AudioManager.OnAudioFocusChangeListener { focusChange: Int ->
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.e("audio", "focus get  ")
                    }

                    AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        Log.e("audio", "focus loss  ")
                        if (listener != null) {
                            listener.onAudioFocusLoss()
                        } else {
                            listeners.forEach(OnAudioFocusListener::onAudioFocusLoss)
                        }
                    }

                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                        Log.e("audio", "focus delayed  ")
                    }
                }
            }.also { focusChangeListener = it },  // Use the voice call stream.
            AudioManager.STREAM_VOICE_CALL,  // Request transient focus that allows ducking.
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
        )
        Log.e("audio", "result  $result")
        return result
    }


    class StateBroadcastReceiver: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED == intent.action){
                requestAudioFocus()
            }
        }
    }
}
