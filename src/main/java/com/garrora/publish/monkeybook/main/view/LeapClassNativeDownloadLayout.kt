/*
 * A loading overlay for native classroom content that shows a looping PAG animation with either a
 * percentage progress bar or a plain loading tip, and hides either at once or with a fade-out.
 * Child views are bound in onFinishInflate, so every other method must be called only after
 * inflation. Callers set the progress max before reporting progress, because the percentage
 * divides by it, and the back button forwards to downloadCallback.
 */
package com.garrora.publish.monkeybook.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.view.CustomProgressBar
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 *课堂原生-载入中
 * **/
class LeapClassNativeDownloadLayout(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {
    private lateinit var ivClassRoomDownloadBack: ImageView
    private lateinit var pagLoadingView: PAGView
    private lateinit var pbDownloadProgress: CustomProgressBar
    private lateinit var tvLoadTip: TextView

    var downloadCallback: DownloadCallback? = null

    private var hideAnim: ValueAnimator? = null

    interface DownloadCallback {
        fun finishPage()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivClassRoomDownloadBack = findViewById<ImageView>(R.id.iv_class_room_download_back)
        pagLoadingView = findViewById<PAGView>(R.id.pag_loading_view)
        pbDownloadProgress = findViewById<CustomProgressBar>(R.id.pb_download_progress)
        tvLoadTip = findViewById<TextView>(R.id.tv_load_tip)
        ivClassRoomDownloadBack.setOnClickListener(this)
    }


    /**
     * Resets alpha to 1 so a layout left partway through a fade becomes fully visible again, then
     * shows the layout and restarts the animation.
     */
    fun showDownloadLayout(isShowProgressBar: Boolean = true) {
        if (isShowProgressBar) {
            pbDownloadProgress.visibility = VISIBLE
            tvLoadTip.text = "加载进度0%"
        } else {
            pbDownloadProgress.visibility = GONE
            tvLoadTip.text = "正在加载中..."
        }
        hideAnim?.cancel()
        hideAnim = null
        alpha = 1f
        updateStudyCompleteVisible(VISIBLE)
        playPagAnimation()
    }

    /**
     * An ms of 0 hides at once and stops the animation; any other value fades out over ms
     * milliseconds.
     */
    fun hideDownloadLayout(ms: Int = 0) {
        if (ms == 0) {
            updateStudyCompleteVisible(GONE)
            pagLoadingView.stop()
        } else {
            hideAnimator(ms)
        }
    }

    /**
     * Animates alpha from 1 to 0. When the last frame reaches 0, the view becomes GONE and alpha
     * is set back to 1 so the next show starts opaque; the PAG view keeps its state here.
     */
    private fun hideAnimator(ms: Int) {
        val ofFloat = ValueAnimator.ofFloat(1f, 0f)
        hideAnim = ofFloat
        ofFloat.duration = ms.toLong()
        ofFloat.addUpdateListener {
            val value = it.animatedValue as Float
            alpha = value
            if (value == 0f) {
                updateStudyCompleteVisible(GONE)
                alpha = 1f
            }
        }
        ofFloat.start()
    }

    private fun playPagAnimation() {
        val path = "classroomnative_loading/leap_loading4.pag"
        val pagFile1 = PAGFile.Load(context.assets, path)
        pagLoadingView.composition = pagFile1
        // A repeatCount of 0 makes the PAG animation loop until stopped.
        pagLoadingView.repeatCount = 0
        pagLoadingView.cacheEnabled = true
        pagLoadingView.play()
    }

    fun setDownloadMax(max: Int) {
        pbDownloadProgress.max = max
    }

    fun setDownloadProgress(progress: Int) {
        pbDownloadProgress.progress = progress
        // Shows the percentage with one decimal place; for example, progress 37 with max 200 gives
        // 37 / 200 * 100 = 18.5, displayed as 18.5%.
        tvLoadTip.text =
            "加载进度${String.format("%.1f", progress.toFloat() / pbDownloadProgress.max * 100f)}%"
    }

    private fun updateStudyCompleteVisible(visible: Int) {
        visibility = visible
    }


    fun showFailAndReload(isNoMemory: Boolean = false, listener: OnClickListener) {
        try {
            // Replays the current composition once instead of looping and clears the progress bar;
            // any exception is logged rather than rethrown.
            pagLoadingView.repeatCount = 1
            pagLoadingView.cacheEnabled = true
            pagLoadingView.play()
            pbDownloadProgress.visibility = GONE
            pbDownloadProgress.progress = 0
            tvLoadTip.text = if (isNoMemory) "手机剩余存储空间不足，请清理后重试" else "很抱歉，资源获取失败"
        } catch (e: Exception) {
            BookLogger.e("ClassNativeDownloadLayout", "showFailAndReload exception:$e")
        }
    }

    override fun onClick(v: View?) {
        // Only the back button is handled; clicks from any other id are ignored.
        when (v?.id) {
            R.id.iv_class_room_download_back -> {
                downloadCallback?.finishPage()
            }
        }
    }

}
