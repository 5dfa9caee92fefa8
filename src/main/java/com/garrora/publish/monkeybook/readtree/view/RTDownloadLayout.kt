/*
 * A full-screen loading overlay for downloaded content, showing a looping PAG animation, an
 * optional progress bar with a percentage tip, a failure message with a retry button, and an
 * instant or faded hide. Child views are bound in onFinishInflate, so the layout must be inflated
 * from XML before any public method runs, or the lateinit fields throw. The usual order is
 * showDownloadLayout, then setDownloadMax before any setDownloadProgress, and finally
 * hideDownloadLayout or showFailAndReload. The back button is routed through onClick to
 * downloadCallback.finishPage.
 */
package com.garrora.publish.monkeybook.readtree.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.utils.RtUtils
import com.garrora.publish.monkeybook.view.CustomProgressBar

import org.libpag.PAGFile
import org.libpag.PAGText
import org.libpag.PAGView

class RTDownloadLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
        ConstraintLayout(context, attributeSet), View.OnClickListener {
    var downloadCallback: DownloadCallback? = null

    private lateinit var ivClassRoomDownloadBack: ImageView
    private lateinit var pagLoadingView: PAGView
    private lateinit var pbDownloadProgress: CustomProgressBar
    private lateinit var pagLoadTip: PAGView
    private lateinit var tvRetry: ImageView
    private lateinit var textLoadTip: LoadingTextView
    /**
     * Stays null until the first show, so the tip animation is loaded and started only once for
     * the view's lifetime.
     */
    private var pagFile: PAGFile? = null
    private var hideValueAnimator: ValueAnimator? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivClassRoomDownloadBack = findViewById(R.id.iv_class_room_download_back)
        pagLoadingView = findViewById(R.id.pag_loading_view)
        pbDownloadProgress = findViewById(R.id.pb_download_progress)
        pagLoadTip = findViewById(R.id.pag_load_tip)
        tvRetry = findViewById(R.id.tv_retry)
        textLoadTip = findViewById(R.id.text_load_tip)
        ivClassRoomDownloadBack.setOnClickListener(this)
    }


    /**展示下载的进度*/
    fun showDownloadLayout(isShowProgressBar: Boolean = true) {
        // Both branches set the same tip text; only the progress bar's visibility differs.
        if (isShowProgressBar) {
            pbDownloadProgress.visibility = View.VISIBLE
            replaceTipText("内容加载中")
        } else {
            pbDownloadProgress.visibility = View.GONE
            replaceTipText("内容加载中")
        }
        // A fade still running from hideDownloadLayout is cancelled, so it cannot hide this show.
        hideValueAnimator?.cancel()
        alpha = 1.0f
        updateStudyCompleteVisible(View.VISIBLE)
        playPagAnimation()
    }

    /**展示下载失败并提供重试*/
    fun showFailAndReload(
            isNoMemory: Boolean = false,
            listener: OnClickListener
    ) {
        try {
            // A repeat count of 1 makes the looping loading animation play once more and then
            // stop, marking the failed state.
            pagLoadingView.setRepeatCount(1)
            pagLoadingView.setCacheEnabled(true)
            pagLoadingView.play()
            pbDownloadProgress.visibility = GONE
            pbDownloadProgress.progress = 0
            replaceTipText(if (isNoMemory) "手机剩余存储空间不足，请清理后重试" else "内容加载失败")
            tvRetry.visibility = VISIBLE
            // Each call replaces the retry listener. With no network, a toast appears and the
            // button stays visible for another try; otherwise the caller's listener runs first and
            // then the button hides.
            tvRetry.setOnClickListener {
                try {
                    if (!DeviceUtil.isNetAvailable(ContextManager.getContext())) {
                        ToastUtils.show("未能完成该操作。网络已关闭")
                        return@setOnClickListener
                    }
                    listener.onClick(it)
                    tvRetry.visibility = GONE
                } catch (e: Exception) {
                    BookLogger.e("RTDownloadLayout", "click retry exception:$e")
                }
            }
        } catch (e: Exception) {
            BookLogger.e("RTDownloadLayout", "showFailAndReload exception:$e")
        }
    }

    /**隐藏加载页*/
    fun hideDownloadLayout(ms: Int = 0) {
        // Zero hides the overlay at once and stops the loading animation; any other value fades
        // the overlay out over that many milliseconds.
        if (ms == 0) {
            updateStudyCompleteVisible(View.GONE)
            pagLoadingView.stop()
        } else {
            hideAnimator(ms)
        }
    }

    private fun hideAnimator(ms: Int) {
        hideValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = ms.toLong()
            addUpdateListener {
                val alpha = it.animatedValue as Float
                setAlpha(alpha)
                // The last animated frame of ofFloat(1f, 0f) is exactly 0f, so this check fires at
                // the end of the fade. It hides the view and restores full opacity so the next
                // show starts opaque.
                if (alpha == 0f) {
                    updateStudyCompleteVisible(View.GONE)
                    setAlpha(1.0f)
                }
            }
            start()
        }
    }

    private fun playPagAnimation() {
        // The loading animation is reloaded on every show, and a repeat count of 0 makes it loop
        // until stopped.
        val dogPagFile = PAGFile.Load(context.assets, "classroomnative_loading/rt_loading_dog.pag")
        pagLoadingView.composition = dogPagFile
        pagLoadingView.setRepeatCount(0)
        pagLoadingView.play()

        tvRetry.visibility = View.GONE
        if (pagFile == null) {
            pagFile = PAGFile.Load(context.assets, "classroomnative_loading/rt_loading_progress.pag")
            pagLoadTip.composition = pagFile
            pagLoadTip.setRepeatCount(0)
            replaceTipText("内容加载中")
            pagLoadTip.play()
        }
    }

    fun setDownloadMax(max: Int) {
        pbDownloadProgress.max = max
    }

    fun setDownloadProgress(progress: Int) {
        pbDownloadProgress.progress = progress
        playP(progress)
    }

    private fun playP(progress: Int) {
        // Float division keeps fractions: progress 37 with max 200 gives 18.5, shown as
        // "内容加载中18.5%".
        val prog = progress.toFloat() / pbDownloadProgress.max * 100
        // String.format uses the default locale, so some locales show a comma as the decimal
        // separator.
        val formatProgress = String.format("%.1f", prog)
        replaceTipText("内容加载中${formatProgress}%")
    }

    private fun replaceTipText(text: String) {
        textLoadTip.setLoadingText(text)

        val pagText = PAGText()
        pagText.text = text
        pagText.fauxBold = true
        pagText.fontSize = ScreenUtil.dip2px(if (RtUtils.isPad(context)) 6f else 5f).toFloat()
        pagText.fillColor = Color.parseColor("#3D3D3D")
        pagText.justification = 2
        pagFile?.replaceText(0, pagText)
        // The tip animation is redrawn only while it is playing.
        if (pagLoadTip.isPlaying) {
            pagLoadTip.flush()
        }
    }

    /**
     * Takes a View visibility constant and applies it to the whole overlay.
     */
    private fun updateStudyCompleteVisible(type: Int) {
        visibility = type
    }

    override fun onClick(v: View?) {
        // Only the back button is registered with this listener; nothing happens if no callback is
        // set.
        when (v?.id) {
            R.id.iv_class_room_download_back -> downloadCallback?.finishPage()
        }
    }

    interface DownloadCallback {
        fun finishPage()
    }
}
