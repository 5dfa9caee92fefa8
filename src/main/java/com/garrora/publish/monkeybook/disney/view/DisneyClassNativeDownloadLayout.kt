/*
 * Shows a full-screen loading overlay that plays a looping PAG animation with an optional download
 * percentage, then swaps to a failure or low-memory state with a retry button, and hides itself
 * either at once or with a fade. Child views are bound in onFinishInflate, so the public methods
 * work only after XML inflation. A caller normally calls showDownloadLayout, then setDownloadMax,
 * then repeated setDownloadProgress, and finally hideDownloadLayout or showFailAndReload. Tapping
 * back is forwarded to downloadCallback, and tapping retry is forwarded to the listener passed to
 * showFailAndReload.
 */
package com.garrora.publish.monkeybook.disney.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.view.CustomProgressBar
import org.libpag.PAGFile
import org.libpag.PAGView

internal class DisneyClassNativeDownloadLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
    View.OnClickListener {

    /**  返回退出 */
    private lateinit var ivClassRoomDownloadBack: ImageView
    private lateinit var pagLoadingView: PAGView
    private lateinit var pbDownloadProgress: CustomProgressBar
    private lateinit var tvLoadTip: TextView

    private lateinit var tvRetry: TextView

    private var hideValueAnimator: ValueAnimator? = null

    /**
     * All lateinit view fields stay unset until this runs, so calling any public method earlier
     * throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ivClassRoomDownloadBack = findViewById(R.id.iv_class_room_download_back)
        pagLoadingView = findViewById(R.id.pag_loading_view)
        pbDownloadProgress = findViewById(R.id.pb_download_progress)
        tvLoadTip = findViewById(R.id.tv_load_tip)
        tvRetry = findViewById(R.id.tv_retry)
        tvRetry.typeface = FontUtils.getTypefaceForBold()

        ivClassRoomDownloadBack.setOnClickListener(this)
    }

    /**  显示下载界面
     * @param isShowProgressBar 是否显示加载进度
     */
    fun showDownloadLayout(isShowProgressBar: Boolean = true) {
        // With the progress bar shown, the tip starts at 0%; without it, the tip is cleared so no
        // stale percentage remains.
        if (isShowProgressBar) {
            pbDownloadProgress.visibility = View.VISIBLE
            tvLoadTip.text = "加载进度0%"
        } else {
            pbDownloadProgress.visibility = View.GONE
            tvLoadTip.text = ""
        }
        // Restores full opacity in case an earlier fade left the layout transparent.
        hideValueAnimator?.cancel()
        alpha = 1f
        updateStudyCompleteVisible(View.VISIBLE)
        playPagAnimation()
    }

    /**
     * 开发者隐藏自定义加载页面
     */
    fun hideDownloadLayout(ms: Int = 0 /** 隐藏动画时长 */) {
        // Zero hides the layout and stops the animation at once; any other value fades it out over
        // that many milliseconds.
        if (ms == 0) {
            updateStudyCompleteVisible(View.GONE)
            pagLoadingView.stop()
        } else {
            hideAnimator(ms)
        }
    }

    private fun hideAnimator(ms: Int) {
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        hideValueAnimator = valueAnimator
        valueAnimator.duration = ms.toLong()
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            alpha = value
            // At the end of the fade the layout becomes GONE and alpha goes back to 1, so the next
            // showDownloadLayout starts fully visible.
            if (value == 0f) {
                updateStudyCompleteVisible(View.GONE)
                alpha = 1f

            }
        }
        valueAnimator.start()
    }

    private fun playPagAnimation() {
        val pagFile = PAGFile.Load(context.assets, "classroomnative_loading/loading_disney.pag")
        pagLoadingView.composition = pagFile
        // A repeat count of 0 makes PAGView loop the animation until it is stopped.
        pagLoadingView.repeatCount = 0
        pagLoadingView.setCacheEnabled(true)
        pagLoadingView.play()
        // Hides a retry button left over from an earlier failure.
        tvRetry.visibility = View.GONE
    }

    fun showFailAndReload(isNoMemory: Boolean = false, listener: OnClickListener) {
        // isNoMemory picks the low-memory animation with the label "重试"; otherwise the failure
        // animation is used with "重新加载".
        val path = if (isNoMemory) {
            "classroomnative_loading/loading_disney_memory.pag"
        } else{
            "classroomnative_loading/loading_disney_failure.pag"
        }
        // Any exception from loading the asset or updating views is logged, so the layout may stay
        // partly updated.
        try {
            val pagFile = PAGFile.Load(context.assets, path)
            pagLoadingView.composition = pagFile
            pagLoadingView.repeatCount = 0
            pagLoadingView.setCacheEnabled(true)
            pagLoadingView.play()
            pbDownloadProgress.visibility = View.GONE
            pbDownloadProgress.progress = 0
            tvLoadTip.text = ""
            tvRetry.text = if (isNoMemory) {
                "重试"
            }else {
                "重新加载"
            }
            tvRetry.visibility = View.VISIBLE


            // Each call replaces the previous click handler, so only the latest listener receives
            // retries.
            tvRetry.setOnClickListener {
                try {
                    // With no network a toast is shown and the button stays visible; otherwise the
                    // listener runs and the button is hidden.
                    if (!DeviceUtil.isNetAvailable(ContextManager.getContext())) {
                        ToastUtils.show("未能完成该操作。网络已关闭")
                        return@setOnClickListener
                    }

                    listener.onClick(it)
                    tvRetry.visibility = View.GONE
                } catch (e: Exception) {
                    BookLogger.e("DisneyClassNativeDownloadLayout", "click retry exception:$e")
                }
            }
        } catch (e : Exception) {
            BookLogger.e("DisneyClassNativeDownloadLayout", "showFailAndReload exception:$e")
        }
    }

    fun setDownloadMax(max: Int) {
        pbDownloadProgress.max = max
    }

    fun setDownloadProgress(progress: Int) {
        pbDownloadProgress.progress = progress
        // The percentage uses the bar's current max, so setDownloadMax must come first; for
        // example, progress 37 with max 200 gives 18.5 and the text "加载进度18.5%".
        val proportion: Float = (progress * 1f) / pbDownloadProgress.max * 100
        val stringFormat = String.format("%.1f", proportion)
        tvLoadTip.text = "加载进度$stringFormat%"
    }


    /**
     * Sets the visibility of the whole overlay, not of a child view.
     */
    private fun updateStudyCompleteVisible(flag: Int) {
        visibility = flag
    }


    var downloadCallback: DownloadCallback? = null

    interface DownloadCallback {
        /**  下载UI 点击退出页面 */
        fun finishPage()
    }

    /**
     * Only the back button is registered with this listener, and nothing happens if
     * downloadCallback is null.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_class_room_download_back -> {
                downloadCallback?.finishPage()
            }
        }
    }
}
