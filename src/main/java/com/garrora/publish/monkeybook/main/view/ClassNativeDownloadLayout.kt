/*
 * A full-screen overlay for loading or download progress: it plays a PAG loading animation, can
 * show a failure message with a retry button, and can hide at once or fade out. Child views are
 * bound in onFinishInflate, so every show, fail and hide call must come after inflation. Callers
 * set pageType before showDownloadLayout to choose which back button shows. They feed the bar
 * through setDownloadMax and setDownloadProgress, and back taps reach them through
 * downloadCallback. The overlay's own visibility is the state that show and hide switch.
 */
package com.garrora.publish.monkeybook.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.constant.PageType
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.view.CustomProgressBar
import org.libpag.PAGFile
import org.libpag.PAGView

class ClassNativeDownloadLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), View.OnClickListener {
    private lateinit var ivClassRoomDownloadBack: ImageView
    var downloadCallback: DownloadCallback? = null

    private lateinit var pagLoadingView: PAGView
    private lateinit var pbDownloadProgress: CustomProgressBar
    private lateinit var tvLoadTip: TextView
    private lateinit var tvRetry: TextView
    private lateinit var ivBack: ImageView

    private var hideValueAnimator: ValueAnimator? = null

    /**
     * Read only by showDownloadLayout, so it must be set before that call to take effect.
     */
    var pageType = 0


    override fun onFinishInflate() {
        super.onFinishInflate()
        ivClassRoomDownloadBack = findViewById(R.id.iv_class_room_download_back)
        pagLoadingView = findViewById(R.id.pag_loading_view)
        pbDownloadProgress = findViewById(R.id.pb_download_progress)
        tvLoadTip = findViewById(R.id.tv_load_tip)
        tvRetry = findViewById(R.id.tv_retry)
        ivBack = findViewById(R.id.iv_back)

        tvRetry.typeface = FontUtils.getTypefaceForBold()
        ivClassRoomDownloadBack.setOnClickListener(this)
        ivBack.setOnClickListener(this)
    }

    /**
     * With the bar shown, setDownloadMax and setDownloadProgress drive it. Without it, only the
     * generic loading text appears.
     */
    fun showDownloadLayout(isShowProgressBar: Boolean = true) {
        if (isShowProgressBar) {
            pbDownloadProgress.visibility = View.VISIBLE
            tvLoadTip.text = "内容下载中..."
        } else {
            pbDownloadProgress.visibility = View.GONE
            tvLoadTip.text = "正在加载中..."
        }
        // Alpha is set back to fully opaque because the fade in hideAnimator changes it.
        hideValueAnimator?.cancel()
        alpha = 1f
        updateStudyCompleteVisible(View.VISIBLE)

        if (pageType == PageType.WORD_APP) {
            ivClassRoomDownloadBack.visibility = View.GONE
            ivBack.visibility = View.VISIBLE
        }
        playPagAnimation()
    }

    /**
     * The animation plays once rather than looping, and the bar is hidden and reset to 0. Each
     * call replaces the retry button's click listener. Any exception is logged and swallowed, so
     * the overlay may be left half updated.
     */
    fun showFailAndReload(isNoMemory: Boolean = false, listener: OnClickListener) {
        try {
            pagLoadingView.setRepeatCount(1)
            pagLoadingView.setCacheEnabled(true)
            pagLoadingView.play()
            pbDownloadProgress.visibility = View.GONE
            pbDownloadProgress.setProgress(0)

            tvLoadTip.text = if (isNoMemory) {
                "手机剩余存储空间不足，请清理后重试"
            } else {
                "很抱歉，资源获取失败"
            }
            tvRetry.text = if (isNoMemory) "重试" else "重新加载"
            tvRetry.visibility = View.VISIBLE
            tvRetry.setOnClickListener {
                try {
                    // When offline, only a toast is shown. The retry button stays visible and the
                    // caller's listener is not called.
                    if (!DeviceUtil.isNetAvailable(ContextManager.getContext())) {
                        ToastUtils.show("未能完成该操作。网络已关闭")
                        return@setOnClickListener
                    }
                    listener.onClick(it)
                    tvRetry.visibility = View.GONE

                }catch (e: Exception){
                    BookLogger.e("ClassNativeDownloadLayout", "click retry exception:$e")
                }
            }
        }catch (e: Exception){
            BookLogger.e("ClassNativeDownloadLayout", "showFailAndReload exception:$e")
        }
    }

    /**
     * A value of 0 hides the overlay and stops the animation immediately. Any other value fades
     * over that many milliseconds. A negative value makes the animator's setDuration throw.
     */
    fun hideDownloadLayout(ms: Int = 0) {
        if (ms == 0) {
            updateStudyCompleteVisible(View.GONE)
            pagLoadingView.stop()
        } else {
            hideAnimator(ms)
        }
    }

    private fun hideAnimator(ms: Int) {
        val animator = ValueAnimator.ofFloat(1.0f, 0f)
        hideValueAnimator = animator
        animator.duration = ms.toLong()
        animator.addUpdateListener {
            val anim = it.animatedValue as Float
            alpha = anim
            // For ofFloat(1.0f, 0f), the last frame evaluates to exactly 0f. At that point the
            // overlay is hidden and alpha is restored to 1, so the next show starts opaque.
            if (anim == 0f) {
                updateStudyCompleteVisible(View.GONE)
                alpha = 1f
            }
        }
        animator.start()

    }

    private fun playPagAnimation() {
        // The asset is loaded again on every show. The retry button is hidden so a later show
        // clears the failure state.
        val file = PAGFile.Load(context.assets, "classroomnative_loading/loading.pag")

        pagLoadingView.composition = file
        // In PAGView a repeat count of 0 loops forever, unlike the single play set in
        // showFailAndReload.
        pagLoadingView.setRepeatCount(0)
        pagLoadingView.play()
        tvRetry.visibility = View.GONE
    }

    fun setDownloadMax(max: Int) {
        pbDownloadProgress.max = max
    }

    fun setDownloadProgress(progress: Int) {
        pbDownloadProgress.setProgress(progress)
    }

    private fun updateStudyCompleteVisible(flag: Int) {
        visibility = flag
    }


    override fun onClick(v: View?) {
        // Both back images lead to the same callback, and nothing happens when downloadCallback is
        // null.
        val isBackView = v?.id == R.id.iv_class_room_download_back || v?.id == R.id.iv_back
        if (isBackView) {
            downloadCallback?.finishPage()
        }
    }


    interface DownloadCallback {
        fun finishPage()
    }

}
