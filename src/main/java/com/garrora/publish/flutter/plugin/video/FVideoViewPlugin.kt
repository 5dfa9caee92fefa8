/*
 * Flutter plugin that, once added to an engine, registers a factory for native video views. Each
 * view plays the url from its creation arguments and stops when disposed.
 */
package com.garrora.publish.flutter.plugin.video

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.VideoView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * flutter 视频原生控件：注册 viewType "FVideoView"，创建参数里的 url 用系统 VideoView 播放
 */
class FVideoViewPlugin : FlutterPlugin {

    companion object {
        const val VIEW_TYPE = "FVideoView"
    }

    /**
     * Adding the plugin to the engine triggers onAttachedToEngine, which registers the factory.
     */
    fun registerWith(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(this)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        binding.platformViewRegistry.registerViewFactory(VIEW_TYPE, FVideoViewFactory())
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    private class FVideoViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
        override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
            // Arguments that are not a map, or that lack a string url, give null, and the view
            // then never loads anything.
            val url = (args as? Map<*, *>)?.get("url") as? String
            return FVideoView(context, url)
        }
    }

    private class FVideoView(context: Context, url: String?) : PlatformView {
        private val videoView = VideoView(context)

        init {
            if (!url.isNullOrEmpty()) {
                videoView.setVideoURI(Uri.parse(url))
                // Playback starts only after preparation finishes, because the video is not ready
                // right after setVideoURI.
                videoView.setOnPreparedListener { videoView.start() }
            }
        }

        override fun getView(): View = videoView

        override fun dispose() {
            // Called when Flutter removes the view; it stops playback and releases the player.
            videoView.stopPlayback()
        }
    }
}
