/*
 * Puts a cover image, a loading group and an error group over a player for a live-style video.
 * showLoading registers a prepared listener, shows the loading group, and shows the cover when no
 * first frame exists yet. Once the player is prepared, a short coroutine delay hides the cover.
 * hideLoading hides the cover at once if a first frame has been reported. The URL from initCover
 * is kept so the cover can be reloaded on attach, and release cancels any pending hide.
 */
package com.garrora.publish.business.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.garrora.publish.business.market.databinding.MarketLiveFakeVideoTipViewBinding
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.player.base.BaseTipView
import com.garrora.publish.player.listener.IBookPlayerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class FakeLiveVideoTipView : BaseTipView<MarketLiveFakeVideoTipViewBinding> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val logTag = javaClass.simpleName
    private var preparedListener: IBookPlayerListener.OnPreparedListener? = null
    private var coverUrl = ""
    private var isShowCover = false

    override fun getViewBinding(inflater: LayoutInflater): MarketLiveFakeVideoTipViewBinding {
        return MarketLiveFakeVideoTipViewBinding.inflate(inflater, this, true)
    }

    override fun initView() {
        mBinding?.tvErrorRetry?.setOnClickListener { retryPlay() }
    }

    override fun showLoading(text: String?) {
        // The listener is built only on the first call and reused, so every registration passes
        // the same object.
        preparedListener = preparedListener ?: object : IBookPlayerListener.OnPreparedListener {
            override fun onPrepared() {
                startJob()
            }
        }
        mPlayer?.get()?.addOnPreparedListener(preparedListener)
        val firstFrame = mPlayer?.get()?.firstFrameTime ?: 0L
        // A missing player or a firstFrameTime of 0 or less counts as no frame yet, so the cover
        // is shown while loading.
        if (firstFrame <= 0) {
            mBinding?.ivCover?.visibility = View.VISIBLE
        }
        mBinding?.groupLoadingLive?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        val firstFrame = mPlayer?.get()?.firstFrameTime ?: 0L
        // The cover is hidden, and the delayed hide cancelled, only once a first frame exists;
        // otherwise the cover stays until the prepared callback's job hides it.
        if (firstFrame > 0) {
            stopJob()
            mBinding?.ivCover?.visibility = View.GONE
        }
        mBinding?.groupLoadingLive?.visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The stored URL is reloaded here so a cover set by initCover before attachment is shown.
        mBinding?.ivCover?.let { ImageLoadingUtil.loadImg565(context, coverUrl, 0, 0, true, it) }
    }

    override fun showError(tipText: String?, rightText: String?, tipMode: Int) {
        mBinding?.groupErrorLive?.visibility = View.VISIBLE
    }

    override fun hideError() {
        mBinding?.groupErrorLive?.visibility = View.GONE
    }

    override fun release() {
        stopJob()
        mBinding?.groupLoadingLive?.visibility = View.GONE
        super.release()
    }

    /**
     * 设置封面
     */
    fun initCover(url: String, isShowCover: Boolean = false): FakeLiveVideoTipView {
        this.coverUrl = url
        this.isShowCover = isShowCover
        // Visibility follows the flag, but the image below is loaded whatever the flag is.
        mBinding?.ivCover?.visibility = if (isShowCover) VISIBLE else GONE
        mBinding?.ivCover?.let { ImageLoadingUtil.loadImg565(context, coverUrl, 0, 0, true, it) }
        return this
    }

    private var job: Job? = null

    /**
     * 准备完成后延迟隐藏封面
     */
    private fun startJob() {
        job?.takeIf { !it.isActive } ?: kotlin.run {
            job?.cancel()
            job = null
        }
        // The scope uses the Main dispatcher and is not tied to the view, so only stopJob or the
        // next startJob cancels this job.
        job = CoroutineScope(Dispatchers.Main).launch {
            flow<Int> {
                // After 100 ms one value is emitted and the collector hides the cover on the main
                // thread; cancelling during the delay leaves the cover as it was.
                delay(100L)
                emit(0)
            }.onCompletion {
            }.catch {
                // 异常忽略
            }.collect {
                mBinding?.ivCover?.visibility = View.GONE
            }
        }
    }

    /**
     * 取消延迟隐藏封面任务
     */
    private fun stopJob() {
        job?.cancel()
        job = null
    }
}
