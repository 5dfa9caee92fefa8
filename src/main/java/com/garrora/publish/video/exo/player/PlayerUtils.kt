/*
 * Groups player helpers on one singleton: Glide image loading with blur or rounded corners,
 * background fetching of per-track audio details, SRT subtitle download and parsing, probing
 * candidate cover URLs, and small UI checks. Background work runs on GlobalScope with
 * Dispatchers.IO or on ThreadUtils' CPU pool. parserSrt and getValidImageUrl return their results
 * through a main-looper Handler, so those callbacks run on the UI thread. initMusicInfo needs
 * AlbumPlayer.dataListener to be set and changes the Album's tracks in place.
 */
package com.garrora.publish.video.exo.player

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrora.publish.framework.base.ContextManager
import com.garrora.common.player.business.clickWithTrigger
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.video.exo.bean.SrtBean
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL

import javax.net.ssl.HttpsURLConnection

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PlayerUtils {
    val TAG = PlayerUtils::class.java.simpleName
    /**
     * Shared main-thread handler that parserSrt and getValidImageUrl use to deliver their
     * callbacks on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    fun isPad(context: Context): Boolean {
        val width = ScreenUtil.getScreenWidth(context)
        val height = ScreenUtil.getScreenHeight(context)
        // Counts the screen as a pad when height divided by width is below 16/9. For example, 1080
        // wide by 1920 high gives 1.78, which is not below, so the result is false. 1536 wide by
        // 2048 high gives 1.33, so the result is true.
        return (height * 1.0 / width < 16.0 / 9.0)

    }
    /**
     * 加载模糊图片
     */
    fun loadBlurImg(
        context: Context,
        url: String?,
        resId: Int,
        imageView: ImageView
    ) {
        // A null or empty url loads resId directly, and a failed load also falls back to resId.
        // Only the transformed resource is cached on disk.
        Glide.with(context)
            .load(if (TextUtils.isEmpty(url)) resId else url)
            .error(resId)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(BlurTransformation(25))
            .into(imageView)
    }

    /**
     * 加载适合大小的图片
     */
    fun loadSurfaceImg(
        context: Context,
        url: String?,
        resId: Int,
        radius: Int,
        imageView: ImageView
    ) {
        // Uses the same url-or-placeholder fallback as loadBlurImg. radius is converted from dp to
        // pixels and applied with a margin of 0.
        Glide.with(context)
            .load(if (TextUtils.isEmpty(url)) resId else url)
            .error(resId)
            .transform(RoundedCornersTransformation(ScreenUtil.dip2px(radius), 0))
            .into(imageView)
    }

    fun initMusicInfo(
        album: Album,
        isRecommend: Boolean,
        success: () -> Unit,
    ) {
        // Runs on GlobalScope, so the work is not tied to any screen's lifecycle. success is
        // invoked on an IO thread, not on the main thread.
        GlobalScope.launch(context = Dispatchers.IO) {
            album.musics.forEach {
                // Tracks that already have musicInfo are skipped, so a repeated call fetches only
                // what is missing. A null listener or a null result leaves the track unchanged.
                if (it.musicInfo == null) {
                    var musicInfo: AlbumMusicInfo?
                    musicInfo = AlbumPlayer.dataListener?.loadAudioInfo(
                        album.levelUnionId,
                        album.lectureUnionId,
                        it.unionId,
                        isRecommend
                    ) { }
                    // On success, the returned info gets the track's unionId and is stored on the
                    // track. The track's cover list becomes the audio image first, then the
                    // album's column image.
                    musicInfo?.run {
                        unionid = it.unionId
                        it.musicInfo = musicInfo
                        it.coverUrls = listOf(musicInfo.audio_img, album.columnImg)
                        musicInfo.audio_srt?.apply {
                            if (this.size > 0)
                            {
                                Log.e("srt", "srt it ${musicInfo.audio_title}")
                            }
                        }
                    }
                }
            }
            // Called after every track has been tried, even when some fetches returned null,
            // because the failure lambda above is empty.
            success()
        }
    }

    /**
     * Expects HH:mm:ss,SSS, and splitting on both ':' and ',' gives four parts. For example,
     * "0:0:06,341" becomes 0 + 0 + 6000 + 341 = 6341. Fewer parts or non-numeric text throws.
     */
    fun timeToMilliseconds(time: String): Long {
        // 分割时间字符串，format: HH:mm:ss,SSS
        val parts = time.split(":", ",")
        // 将字符串转换为整数
        val hours = parts[0].toInt()
        val minutes = parts[1].toInt()
        val seconds = parts[2].toInt()
        val milliseconds = parts[3].toInt()
        // 计算毫秒总数
        return hours * 3600000 + minutes * 60000 + seconds * 1000 + milliseconds.toLong()
    }

     /**
      * Sample call that prints 6341 for the stamp "0:0:06,341".
      */
     fun main() {

        // 转换时间字符串为毫秒
        val milliseconds = timeToMilliseconds("0:0:06,341")

        // 输出结果
        println("Time in milliseconds: $milliseconds")
    }


    fun parserSrt(
        url: String,
        success: (java.util.ArrayList<SrtBean>?) -> Unit,
        fail: (Exception) -> Unit
    ) {
        // Parsing runs on the CPU pool, and both outcomes are posted to the main handler. A
        // non-200 response yields null, which goes to success rather than fail.
        ThreadUtils.getCpuPool().execute {
            try {
                val data = doParserSrt(url)
                handler.post {
                    success(data)
                }
            } catch (e: Exception) {
                handler.post {
                    fail(e)
                }
            }
        }
    }
    /**
     * Blocking call that needs an https URL, because the cast to HttpsURLConnection throws
     * otherwise. It reads the body only for a 200 response and returns null for any other code.
     */
    @Throws(IOException::class)
    fun doParserSrt(url: String): java.util.ArrayList<SrtBean>? {
        val httpsUrl = URL(url)
        //打开连接
        val urlConnection = httpsUrl.openConnection() as HttpsURLConnection
        try {
        //连接
        urlConnection.connect()
        //得到响应码
        val responseCode = urlConnection.responseCode
        if (responseCode == HttpsURLConnection.HTTP_OK) {
            //得到响应流
            val inputStream: InputStream = urlConnection.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            var counter = 0 // 用于标记组内行号
            var bean:SrtBean? = null
            var data:ArrayList<SrtBean> = arrayListOf<SrtBean>()
            while (reader.readLine().also { line = it } != null) {
                counter++
                BookLogger.d(TAG, "srt line = $line ++")
                // 每组依次为序号，时间，一行或多行文字，空行
                when {
                    // A blank line closes the cue. The bean is added, then cleared so the add
                    // after the loop does not add it a second time; counter starts over, so
                    // extra blank lines between cues are skipped.
                    line!!.isBlank() -> {
                        bean?.run {
                            data.add(this)
                        }
                        // 已加入列表，避免结尾再次加入
                        bean = null
                        counter = 0
                    }
                    // counter is the line's place in its cue: 1 is the index line, 2 the
                    // timing, and every later line is text.
                    counter == 1 -> {
                        // 序号行
                        bean = SrtBean()
                        // A non-numeric index line throws NumberFormatException, which parserSrt
                        // reports through fail.
                        bean.num = line!!.toLong()
                    }
                    counter == 2 -> {
                        // 时间行
                        val times = line!!.split(" --> ")
                        // "00:00:01,000 --> 00:00:06,341" splits into two stamps, 1000 and 6341. A
                        // line without exactly one separator leaves both times unset.
                        if (times.size == 2) {
                            bean?.startTime = timeToMilliseconds(times[0])
                            bean?. endTime = timeToMilliseconds(times[1])
                        }
                    }
                    else -> {
                        // 文字行, a cue's lines joined by line breaks
                        bean?.text = if (bean?.text == null) line else bean?.text + "\n" + line
                    }
                }
            }
            // Adds the last cue when the file ends without a trailing blank line.
            bean?.run {
                data.add(this)
            }
            reader.close()
            return data
        }
        return null
        } finally {
            urlConnection.disconnect()
        }
    }

    /**
     * Tries the URLs in order on the CPU pool and posts only the first one that returns 200 with a
     * positive Content-Length. An unknown length reports -1 and is skipped. Empty entries,
     * exceptions and other responses move on to the next URL, and if none qualifies, success is
     * never called.
     */
    fun getValidImageUrl(centerUrls: List<String>, success:(String) -> Unit) {
        ThreadUtils.getCpuPool().execute {
            for (url in centerUrls) {
                try {
                    if (TextUtils.isEmpty(url)) continue
                    val httpsUrl = URL(url)
                    //打开连接
                    val urlConnection: HttpsURLConnection =
                        httpsUrl.openConnection() as HttpsURLConnection
                    try {
                    //连接
                    urlConnection.connect()
                    //得到响应码
                    val responseCode = urlConnection.responseCode
                    if (responseCode == HttpsURLConnection.HTTP_OK && urlConnection.contentLength > 0) {
                        BookLogger.e(
                            TAG,
                            "getValidImageUrl $url code = ${responseCode} contentLength = ${urlConnection.contentLength}"
                        )
                        handler.post {
                            try {
                                // Any exception thrown by the callback is caught and dropped, so
                                // it does not propagate out of the posted Runnable.
                                success(url)
                            } catch (e: Throwable) {

                            }
                        }
                        break
                    } else {
                        continue
                    }
                    } finally {
                        urlConnection.disconnect()
                    }
                } catch (e: Exception) {
                    continue
                }
            }
        }
    }

    /**
     * Keeps only the night bits of uiMode. An undefined night mode counts as not dark.
     */
    fun isDarkMode(context: Context): Boolean {
        // 检查系统是否启用了深色模式
        val currentNightMode: Int = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_YES -> true
            else -> false
        }

    }



    @JvmStatic
    fun clickWithTrigger(view: View, block: (View) -> Unit) {
        // Java-callable wrapper around the view extension, passing a fixed 800 as its first
        // argument.
        view.clickWithTrigger(800, block)
    }

    /**
     * Prefixes the action with the app's package name and a colon, so "play" becomes
     * "<packageName>:play". ContextManager must already hold a context.
     */
    @JvmStatic
    fun wrapAction(action: String) = "${ContextManager.getContext().packageName}:$action"
}
