/*
 * Drives playback for a simulated live stream. The caller attaches a FakeLiveBean with its large
 * and tiny root views, then playVideo picks a video and start time through initLiveBeanVideo,
 * builds a player description with getPlayerBean, and either resumes the held player, adopts a
 * matching preloaded one, or prepares a new one. initListener wires the prepared, completed and
 * state listeners, and each completion calls playVideo again to advance through the play list. A
 * 100 ms polling coroutine fires goods or coupon callbacks when playback reaches a dot event,
 * while an app status listener registered at construction pauses on background and skips ahead on
 * foreground, sharing the isBackground flag with the state listener.
 */
package com.garrora.publish.business.live.utils

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrora.publish.business.live.bean.FakeLiveBean
import com.garrora.publish.business.live.bean.FakeLiveEventBean
import com.garrora.publish.business.live.bean.FakeLiveVideoBean
import com.garrora.publish.business.live.views.FakeLiveVideoTinyTipView
import com.garrora.publish.business.live.views.FakeLiveVideoTinyUiView
import com.garrora.publish.business.live.views.FakeLiveVideoTipView
import com.garrora.publish.business.live.views.FakeLiveVideoUiView
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.player.BookPlayerDataBuilder
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.player.BookVideoPlayer
import com.garrora.publish.player.base.BaseTipView
import com.garrora.publish.player.base.BookBasePlayer
import com.garrora.publish.player.base.BookBaseUiView
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.listener.IBookPlayerListener
import com.garrora.publish.player.listener.IPlayerUiCallbackListener
import com.garrora.publish.player.manager.PlayerLiteManager
import com.garrora.publish.player.utils.BookPlayerUtil
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

/**
 * Holds at most one active player in mPlayer, with its description in mPlayerBean; the two are
 * always set and cleared together.
 */
class FakeLivePlayerHelper(private val context: Context) {

    private val tag = javaClass.simpleName
    private var mPlayer: BookVideoPlayer? = null
    private var mCurrentLiveBean: FakeLiveBean? = null
    /**
     * Bean that was current before the latest attachLiveBean; endCurrentData saves or zeroes its
     * video progress and then drops its currentVideo.
     */
    private var mLastLiveBean: FakeLiveBean? = null
    private var mVideoLargeRootView: ViewGroup? = null
    private var mVideoTinyRootView: ViewGroup? = null

    /**
     * Selects the tiny or large root view, UI view, tip view and listener set; set by playVideo
     * and playerChangeTinyLarge.
     */
    private var mIsViewTiny = false
    var goBackCallBack: (() -> Unit)? = null
    var couponDotCallback: ((FakeLiveEventBean?, Boolean) -> Unit)? = null
    var goodsCardDotCallback: ((FakeLiveEventBean?, String, Boolean) -> Unit)? = null
    var preparedCallBack: (() -> Unit)? = null
    var closeTinyViewCallback: (() -> Unit)? = null

    private var dotJob: Job? = null
    private var mPlayerBean: BookPlayerBean? = null //用于释放用
    private var preparedTinyListener: IBookPlayerListener.OnPreparedListener? = null
    private var preparedLargeListener: IBookPlayerListener.OnPreparedListener? = null
    private var completeTinyListener: IBookPlayerListener.OnCompletedListener? = null
    private var completeLargeListener: IBookPlayerListener.OnCompletedListener? = null
    private var stateListener: IBookPlayerListener.OnStateChangeListener? = null

    private var hideGoodsJob: Job? = null
    /**
     * Set by the app status listener and read by the state listener, so transitions while
     * backgrounded pause instead of resume.
     */
    private var isBackground = false

    /**
     * Forwards back clicks from the UI view to goBackCallBack; only attached to non-preload player
     * beans.
     */
    private val callbackListener = object : IPlayerUiCallbackListener {
        override fun onBackClick() {
            goBackCallBack?.invoke()
        }
    }


    /**
     * Shifts the current bean into mLastLiveBean and stamps the new one's startTime with
     * wall-clock milliseconds; it never touches the player, so playVideo must follow to switch
     * playback.
     */
    fun attachLiveBean(liveBean: FakeLiveBean, largeRootView: ViewGroup?, tinyRootView: ViewGroup?) {
        mLastLiveBean = mCurrentLiveBean
        liveBean.startTime = System.currentTimeMillis()
        mCurrentLiveBean = liveBean
        mVideoLargeRootView = largeRootView
        mVideoTinyRootView = tinyRootView
    }

    /**
     * Returns false when no bean is attached or no current video can be chosen. isFirstVideo true
     * is a fresh start on this bean; false advances to the next video after a completion.
     */
    fun playVideo(isFirstVideo: Boolean, isTiny: Boolean = false): Boolean {
        mIsViewTiny = isTiny
        // Runs before the null check, so the old player is pooled or released even when no new
        // bean is attached.
        endCurrentData(isFirstVideo)
        mCurrentLiveBean ?: return false
        //初始化其所有的视频信息
        initLiveBeanVideo(mCurrentLiveBean!!, isFirstVideo)
        //判断是否需要初始化商品信息相关,运营商品消息
        if (isFirstVideo) {
            // Only on a fresh start, because advancing within the same bean keeps its goods and
            // coupon state.
            mCurrentLiveBean!!.initLastEventBean(goodsCardDotCallback, couponDotCallback)
        }

        val playerBean = getPlayerBean(mCurrentLiveBean!!, isFirstVideo, mIsViewTiny)
            ?: return false
        BookLogger.d(tag, "playVideo--tag:${playerBean.playerDataBean.tag},preLoadSize:${BookPlayerUtil.getPreloadPlayerSize()}")

        //优先判断tag是否一致，如果一致的话，那么直接恢复当前的播放器
        if (mPlayerBean != null && mPlayerBean!!.playerDataBean.tag == playerBean.playerDataBean.tag && mPlayer != null) {
            mCurrentLiveBean?.currentVideo?.currentDuration = 0
            mPlayerBean?.playerDataBean?.canResumePlay = true
            PlayerLiteManager.getInstance().resumePlayer(mPlayerBean, true)
            //开始打点任务
            startDotTask()
            return true
        }

        //从缓存池中获取
        val preloadPlayer = BookPlayerUtil.getPreloadPlayer(playerBean.playerDataBean.tag)
        //缓存池中获取到播放器对象才启动，否者使用初始化的
        if (preloadPlayer != null) {
            // Reuses the pooled player's data bean but rebuilds it with the root, UI and tip views
            // for the current mode, since preload beans carry none.
            val preloadPlayerBean = getPlayerBeanByPlayer(preloadPlayer)
            /* 是否已经prepare过 */
            val hasPrepared = preloadPlayer.prepareEndTime > 0
            val hasStart = preloadPlayer.firstFrameTime > 0
            BookLogger.d(
                tag,
                "==============has prepared:${hasPrepared},has started:${hasStart},tag:${preloadPlayerBean.playerDataBean.tag},playerState:${preloadPlayer.currentState}"
            )
            // Taken out of the pool before adoption, so the pool no longer lists the player now on
            // screen.
            BookPlayerUtil.removePreloadPlayer(preloadPlayerBean.playerDataBean.tag)
            mPlayerBean = preloadPlayerBean
            mPlayerBean?.playerDataBean?.canResumePlay = true
            mPlayer = PlayerLiteManager.getInstance().preparePlayer(mPlayerBean, preloadPlayer)
            initListener(mIsViewTiny)
            // Full volume is set on the adopted player whatever level it had in the pool.
            mPlayer?.volume = 1f
            // Moves the adopted player to the start time chosen for this bean just now.
            mPlayer?.seekTo(playerBean.playerDataBean.startTime)
            //开始打点任务
            startDotTask()
            // Preparation happened before these listeners were added, so the onPrepared work
            // (recording total duration, calling preparedCallBack) is done here before start.
            if (hasPrepared) {
                mCurrentLiveBean?.currentVideo?.totalDuration = mPlayer?.duration ?: 0
                preparedCallBack?.invoke()
                mPlayer?.start()
            } else {
                // Not prepared yet: show loading and replay the player's last state change into
                // stateListener, so the state 2 auto-start for a preload bean runs if that state
                // was already reached.
                mPlayer?.showLoading()
                stateListener?.onStateChange(preloadPlayer.oldState, preloadPlayer.currentState)
            }
        } else {
            // No pooled player: a fresh player is prepared from the bean built with withAuto(true)
            // and views for the current mode.
            mPlayerBean = playerBean
            mPlayer = PlayerLiteManager.getInstance().preparePlayer(mPlayerBean)
            initListener(mIsViewTiny)
            startDotTask()
        }
        return true
    }

    fun getCurrentVideo(): FakeLiveVideoBean? {
        return mCurrentLiveBean?.currentVideo
    }

    /**
     * Skipped on low-end devices. Each bean gets a video and start time as a fresh start would
     * choose, and a view-less bean with auto off; note initLiveBeanVideo writes currentVideo and
     * currentVideoPosition onto each bean, so a later playVideo starts from that position.
     */
    fun preloadVideo(liveList: List<FakeLiveBean>) {
        if (DeviceUtil.isLowDevice()) {
            return
        }
        BookLogger.d(tag, "preloadVideo--size:${liveList.size}")
        if (liveList.isEmpty()) {
            return
        }
        val playerBeanTagList = mutableListOf<String>()
        val playerBeanList = mutableListOf<BookPlayerBean>()
        liveList.forEach {
            initLiveBeanVideo(it)
            val preloadPlayerBean = getPlayerBean(it, true, false, true)
            if (preloadPlayerBean != null) {
                playerBeanList.add(preloadPlayerBean)
                playerBeanTagList.add(preloadPlayerBean.playerDataBean.tag)
            }
        }
        // Done before the loop, so pooled players whose tags are not in the new list are dropped
        // before new ones are added.
        BookPlayerUtil.clearPreloadExclude(playerBeanTagList)
        playerBeanList.forEach {
            //如果预加载池中已有，那么这里就不再重复预加载
            val preloadPlayer = BookPlayerUtil.getPreloadPlayer(it.playerDataBean.tag)
            if (preloadPlayer != null) {
                // An already pooled player is moved to the newly chosen start time and paused
                // instead of being preloaded twice.
                preloadPlayer.seekTo(it.playerDataBean.startTime)
                preloadPlayer.pause()
            } else {
                PlayerLiteManager.getInstance().preloadPlayer(it)
            }
        }
    }

    /**
     * @param fakeLiveBean
     * @param isFirstVideo 如果为true，那么就代表是重新开始播放视频，否者的话就是将视频播放到下一个
     */
    private fun initLiveBeanVideo(fakeLiveBean: FakeLiveBean, isFirstVideo: Boolean = true) {
        BookLogger.d(tag, "initLiveBeanVideo---isFirstVideo:${isFirstVideo}")
        val playList = fakeLiveBean.playVideoList
        // An empty list leaves no current video, which makes getPlayerBean return null and
        // playVideo return false.
        if (playList.isEmpty()) {
            fakeLiveBean.currentVideoPosition = -1
            fakeLiveBean.currentVideo = null
            return
        }
        val size = playList.size
        // Clamps the saved position into [0, size-1]: with size 3, position 5 becomes 2 and
        // position -1 becomes 0.
        var videoPos = max(0, min(size - 1, fakeLiveBean.currentVideoPosition))
        val videoBean: FakeLiveVideoBean
        /* 标记开始时间为0 */
        var startTime: Long = 0
        val dealStr = StringBuilder("")
        if (isFirstVideo) {
            dealStr.append("getPlayerBean--videoSize:${playList.size}--videoPos:${videoPos}")
            val firstVideoBean = playList[videoPos]
            dealStr.append(",curDur:${firstVideoBean.currentDuration},talDur:${firstVideoBean.totalDuration}")
            val checkedVideoBean = firstVideoBean.checkCurrentDuration()

            //筛选出当前进度之后的高光事件
            val validList = checkedVideoBean.obtainHighLightList().filter {
                it.eventTime > checkedVideoBean.currentDuration
            }
            // random() throws on an empty list, so ifEmpty maps it to null first.
            val eventBean = validList.ifEmpty {
                null
            }?.random()
            if (eventBean != null) {
                videoBean = checkedVideoBean
                startTime = eventBean.eventTime
                dealStr.append("--111")
            } else {
                //如果如果知道无效了 为-1的时候才会去拿一个
                //[0，size - 1]范围的值作为下一个视频的位置即可
                videoPos = (videoPos + 1) % size
                videoBean = playList[videoPos].checkCurrentDuration()
                //获取可用列表，并随机取一个
                val currentList = videoBean.obtainHighLightList()
                val currEventBean = currentList.ifEmpty { null }?.random()
                if (currEventBean != null) {
                    startTime = currEventBean.eventTime
                    dealStr.append("--222")
                } else {
                    dealStr.append("--333")
                }
            }
        } else {
            //如果不是第一个视频，那么就将视频位置 右移 一位
            //[0，size - 1]范围的值作为下一个视频的位置即可
            videoPos = (videoPos + 1) % size
            videoBean = playList[videoPos].checkCurrentDuration()
            dealStr.append("-444")
        }
        // The chosen start time, a fresh event list and the position are written back onto the
        // bean; getPlayerBean reads currentVideo and startTime from here.
        videoBean.startTime = startTime
        dealStr.append(",rVideoPos:${videoPos},rStartTime:${startTime}")
        BookLogger.d(tag, dealStr.toString())
        videoBean.initEventList()
        fakeLiveBean.currentVideo = videoBean
        fakeLiveBean.currentVideoPosition = videoPos
    }

    /**
     * Returns null when the bean has no current video. The preload form has no root, UI or tip
     * view and auto off; the playing form attaches views for tiny or large mode and auto on. Both
     * use fid as url and the video's tag, the key that playVideo and the pool match on.
     */
    private fun getPlayerBean(
        fakeLiveBean: FakeLiveBean,
        isFirstVideo: Boolean = true,
        isTiny: Boolean = false,
        isPreload: Boolean = false
    ): BookPlayerBean? {
        val videoBean = fakeLiveBean.currentVideo ?: return null
        return if (isPreload) {
            BookPlayerDataBuilder(context)
                //普通视频设定固定的start时间
                .withStartTime(videoBean.startTime)
                .withUrl(videoBean.fid)
                .withAccurateSeek(false)
                .withTag(videoBean.tag)
                .withAuto(false)
                .withCanResumeWithNoWifi(true)
                .withOpenGlRender(false)
                .withPlayerType(1)
                .withModuleType(1)
                .withBusinessType(3)
                .withPlayerScale(1)
                .build()
        } else {
            BookPlayerDataBuilder(context)
                .withRootView(if (isTiny) mVideoTinyRootView else mVideoLargeRootView)
                .withUiView(getVideoUiView(isTiny))
                //普通视频设定固定的start时间
                .withStartTime(videoBean.startTime)
                .withUiViewCallbackListener(callbackListener)
                .withTipView(getVideoTipView(isTiny, fakeLiveBean.cover, isFirstVideo))
                .withUrl(videoBean.fid)
                .withAccurateSeek(false)
                .withTag(videoBean.tag)
                .withAuto(true)
                .withCanResumeWithNoWifi(true)
                .withOpenGlRender(false)
                .withPlayerType(1)
                .withModuleType(1)
                .withBusinessType(3)
                .withPlayerScale(1)
                .build()
        }
    }

    /**
     * Stops dot polling first. On a fresh start it saves the held player's position onto the
     * previous bean's video, then pools the player if it finished preparing or releases it
     * otherwise, and drops both references; when advancing, that video's progress is zeroed
     * instead.
     */
    private fun endCurrentData(isFirstVideo: Boolean) {
        stopDotTask()
        if (isFirstVideo) {
            mLastLiveBean?.currentVideo?.currentDuration = mPlayer?.currentPosition ?: 0
            BookLogger.d(tag, "playVideo--record pos:${mCurrentLiveBean?.currentVideo?.position},duration:${mCurrentLiveBean?.currentVideo?.currentDuration}\n\n\n")
            stopHideGoodsCardTask()
            mPlayer?.let {
                if (it.prepareEndTime > 0) {
                    // The detached player goes into the pool, so returning to this bean can find
                    // it by tag in playVideo instead of preparing again.
                    BookPlayerUtil.addPreloadPlayer(PlayerLiteManager.getInstance().detachPlayer(false, it))
                } else {
                    releasePlayer()
                }
            }
            mPlayer = null
            mPlayerBean = null
        } else {
            mLastLiveBean?.currentVideo?.currentDuration = 0
        }
        mLastLiveBean?.currentVideo = null
    }


    /**
     * Builds a new UI view on every call, initialized with the current bean; only the tiny variant
     * gets the close callback and a volume switch that writes to whichever player mPlayer holds
     * when it fires.
     */
    private fun getVideoUiView(isTiny: Boolean = false): BookBaseUiView<out ViewBinding> {
        var result: BookBaseUiView<out ViewBinding>
        if (isTiny) {
            result = FakeLiveVideoTinyUiView(context)
            result.initData(mCurrentLiveBean)
            result.closeTinyViewCallback = closeTinyViewCallback
            result.volumeSwitchCallback = {
                mPlayer?.volume = it
            }
        } else {
            result = FakeLiveVideoUiView(context)
            result.initData(mCurrentLiveBean)
        }
        return result
    }

    /**
     * 10秒后回调隐藏商品卡片
     */
    fun startHideGoodsCardTask(hideGoodsCardCallBack: () -> Unit) {
        // Cancelling first makes repeated calls restart the countdown instead of stacking
        // callbacks; the callback runs on the main dispatcher.
        hideGoodsJob?.cancel()
        hideGoodsJob = null
        hideGoodsJob = CoroutineScope(Dispatchers.Main).launch {
            flow {
                delay(10000)
                emit(0)
            }.onCompletion {

            }.catch { t ->

            }.collect {
                hideGoodsCardCallBack.invoke()
            }
        }
    }

    fun stopHideGoodsCardTask() {
        hideGoodsJob?.cancel()
        hideGoodsJob = null
    }

    /**
     * Cancels any previous poller so at most one runs, then polls every 100 ms on the main
     * dispatcher only when the current video has dot events, until stopDotTask or the next start.
     */
    private fun startDotTask() {
        dotJob?.cancel()
        dotJob = null
        val dotEventList = mCurrentLiveBean?.currentVideo?.dotEventList ?: return
        if (dotEventList.isNotEmpty()) {
            dotJob = CoroutineScope(Dispatchers.Main).launch {
                flow {
                    delay(100)
                    while (true) {
                        emit(0)
                        delay(100)
                    }
                }.onCompletion {
                }.catch { t ->
                }.collect {
                    dealWithDotEvent()
                }
            }
        }
    }

    /**
     * Fires the first unshown event within 500 ms of the player position: at 29700 an event at
     * 30000 (gap 300) fires, one at 30600 (gap 600) does not. hasShow is set before the callback
     * so later ticks in the same window skip it, and the return limits each tick to one event.
     */
    private fun dealWithDotEvent() {
        val playerDuration = mPlayer?.currentPosition ?: return
        mCurrentLiveBean?.currentVideo?.dotEventList?.forEach {
            if (!it.hasShow && abs(playerDuration - it.eventTime) < 500) {
                it.hasShow = true
                showDotEvent(it)
                return
            }
        }
    }

    /**
     * Does nothing while BookUserManager reports isTourist. Goods events pass the first eventValue
     * entry as the goods id and are skipped when that list is null or empty; coupon events are
     * stored on the bean as couponEventBean before the callback.
     */
    private fun showDotEvent(eventBean: FakeLiveEventBean) {
        if (BookUserManager.getInstance().isTourist) {
            return
        }
        mCurrentLiveBean ?: return
        if (eventBean.isGoods()) {
            eventBean.eventValue?.ifEmpty { null }?.get(0)?.let { goodsDbId ->
                goodsCardDotCallback?.invoke(eventBean, goodsDbId, true)
            }
        } else if (eventBean.isCoupon()) {
            mCurrentLiveBean?.couponEventBean = eventBean
            couponDotCallback?.invoke(eventBean, true)
        }
    }

    private fun stopDotTask() {
        dotJob?.cancel()
        dotJob = null
    }

    /**
     * Clears the whole preload pool and unregisters the app status listener before releasing the
     * active player, so later background changes no longer reach this helper.
     */
    fun release() {
        //清空预加载池
        BookPlayerUtil.clearPreloadPlayer()
        ContextManager.getActivityLifecycle().removeOnAppStatusChangedListener(appStatusChangeListener)
        stopHideGoodsCardTask()
        releasePlayer()
    }

    /**
     * Releases through the manager using mPlayerBean, stops dot polling and drops both player
     * references.
     */
    fun releasePlayer() {
        PlayerLiteManager.getInstance().releasePlayer(mPlayerBean)
        stopDotTask()
        mPlayerBean = null
        mPlayer = null
    }

    /**
     * Reports whether a live bean has been attached, not the player's actual playback state.
     */
    fun isPlaying(): Boolean {
        return mCurrentLiveBean != null
    }

    private val appStatusChangeListener = object : ContextManager.OnAppStatusChangedListener {
        // Skips ahead by the gap between saved progress and total: total 300000 and saved 100000
        // give a gap of 200000, so it seeks to 160000; saved 250000 gives 50000, so it seeks to
        // 290000; a gap of 10000 or less resumes in place. After a seek, the last goods and coupon
        // events are rebuilt for the new start.
        override fun onForeground(activity: Activity) {
            BookLogger.d(tag, "onForeground--tag:${mPlayerBean?.playerDataBean?.tag}")
            pageStartTime = System.currentTimeMillis()
            if (mCurrentLiveBean != null) {
                //更新视频的最新开始时间
                mCurrentLiveBean?.let { entity ->
                    //剩余时长大于70秒时前进60秒，大于10秒时跳到结束前10秒

                    var seekTime: Long = 0
                    entity.currentVideo?.let { video ->
                        val currentDuration = video.currentDuration
                        val totalDuration = video.totalDuration
                        val durationGap = totalDuration - currentDuration
                        if (durationGap > 70000) {
                            seekTime = currentDuration + 60000
                        } else if (durationGap > 10000) {
                           seekTime = totalDuration - 10000
                        }
                        if (seekTime > 0) {
                            mPlayer?.seekTo(seekTime)
                            video.startTime = seekTime
                            mCurrentLiveBean?.initLastEventBean(goodsCardDotCallback, couponDotCallback)
                        }
                        mPlayerBean?.playerDataBean?.canResumePlay = true
                        isBackground = false
                        PlayerLiteManager.getInstance().resumePlayer(mPlayerBean)
                    }
                }
            }
        }

        // Saves the position so onForeground can compute the skip, reports elapsed viewing time,
        // and sets isBackground before pausing so later state changes pause rather than resume.
        override fun onBackground(activity: Activity) {
            BookLogger.d(tag, "onBackground--tag:${mPlayerBean?.playerDataBean?.tag}")
            mPlayer?.let {
                mCurrentLiveBean?.currentVideo?.currentDuration = it.currentPosition
            }
            updateLivingTotalTime()
            isBackground = true
            PlayerLiteManager.getInstance().pausePlayer(mPlayerBean, false)
        }
    }

    /**
     * Start of the current viewing period in wall-clock milliseconds; reset at construction, on
     * foreground and after each report.
     */
    private var pageStartTime: Long = 0

    /**
     * Placed after appStatusChangeListener so that property is already initialized when
     * registered, as Kotlin runs property initializers and init blocks in declaration order.
     */
    init {
        pageStartTime = System.currentTimeMillis()
        ContextManager.getActivityLifecycle().addOnAppStatusChangedListener(appStatusChangeListener)
    }

    /**
     * Reports the time since pageStartTime and then restarts the period, so consecutive calls
     * report intervals that do not overlap.
     */
    fun updateLivingTotalTime() {
        FakeLiveTrackUtil.showLivingTotalTime(pageStartTime)
        pageStartTime = System.currentTimeMillis()
    }

    /**
     * Removes every listener this helper may have added before adding the set for the current
     * mode, so a mode switch or reuse never leaves both completion handlers on one player.
     * Listener objects are created once and reused, which lets the remove calls find them again.
     */
    private fun initListener(isTiny: Boolean = false) {
        mPlayer?.removeOnStateChangeListener(stateListener)
        mPlayer?.removeOnPreparedListener(preparedTinyListener)
        mPlayer?.removeOnPreparedListener(preparedLargeListener)
        mPlayer?.removeOnCompletedListener(completeTinyListener)
        mPlayer?.removeOnCompletedListener(completeLargeListener)
        if (isTiny) {
            initTinyListener()
        } else {
            initLargeListener()
        }
        stateListener = stateListener ?: object : IBookPlayerListener.OnStateChangeListener {
            override fun onStateChange(oldState: Int, newState: Int) {
                // State 4 in foreground triggers a resume and state 3 in background triggers a
                // pause, keeping the player in line with isBackground.
                if (!isBackground && newState == BookBasePlayer.STATE_PAUSED) {
                    BookLogger.d(tag, "onStateChange--tag:${mPlayerBean?.playerDataBean?.tag}--resume")
                    PlayerLiteManager.getInstance().resumePlayer(mPlayerBean)
                }
                if (newState == BookBasePlayer.STATE_PLAYING && isBackground) {
                    BookLogger.d(tag, "onStateChange--tag:${mPlayerBean?.playerDataBean?.tag}--pause")
                    PlayerLiteManager.getInstance().pausePlayer(mPlayerBean)
                }
                if (newState == BookBasePlayer.STATE_PREPARED && !isBackground) {
                    // Preload beans are built with auto off; the first time such a player reaches
                    // state 2 in foreground, auto is switched on, the duration recorded and
                    // playback resumed, and the flag keeps this from repeating.
                    if (mPlayerBean?.playerDataBean?.isAuto == false) {
                        mPlayerBean?.playerDataBean?.isAuto = true
                        BookLogger.d(tag, "onStateChange--tag:${mPlayerBean?.playerDataBean?.tag}--start")
                        mCurrentLiveBean?.currentVideo?.totalDuration = mPlayer?.duration ?: 0
                        PlayerLiteManager.getInstance().resumePlayer(mPlayerBean)
                    }
                }
            }
        }
        mPlayer?.addOnStateChangeListener(stateListener!!)
    }

    /**
     * Large mode records the total duration and calls preparedCallBack on prepare.
     */
    private fun initLargeListener() {
        preparedLargeListener = preparedLargeListener ?: object : IBookPlayerListener.OnPreparedListener {
            override fun onPrepared() {
                BookLogger.d(tag, "initLargeListener--onPrepared--tag:${mPlayerBean?.playerDataBean?.tag}")
                mCurrentLiveBean?.currentVideo?.totalDuration = mPlayer?.duration ?: 0
                preparedCallBack?.invoke()
            }
        }
        mPlayer?.addOnPreparedListener(preparedLargeListener!!)
        completeLargeListener = completeLargeListener ?: object : IBookPlayerListener.OnCompletedListener {
            override fun onCompleted() {
                // Passes isFirstVideo false, so the next video of the same bean starts at 0 in
                // large mode.
                playVideo(false, false)
            }
        }
        mPlayer?.addOnCompletedListener(completeLargeListener!!)
    }

    /**
     * Tiny mode only records the duration on prepare, with no preparedCallBack, and advances in
     * tiny mode on completion.
     */
    private fun initTinyListener() {
        preparedTinyListener = preparedTinyListener ?: object : IBookPlayerListener.OnPreparedListener {
            override fun onPrepared() {
                mCurrentLiveBean?.currentVideo?.totalDuration = mPlayer?.duration ?: 0
            }
        }
        mPlayer?.addOnPreparedListener(preparedTinyListener!!)
        completeTinyListener = completeTinyListener ?: object : IBookPlayerListener.OnCompletedListener {
            override fun onCompleted() {
                playVideo(false, true)
            }
        }
        mPlayer?.addOnCompletedListener(completeTinyListener!!)
    }

    /**
     * Tiny mode gets a tip view without a cover; large mode gets coverUrl, shown only when
     * isShowCover is true, which playVideo passes on a fresh start and getPlayerBeanByPlayer never
     * does.
     */
    private fun getVideoTipView(isTiny: Boolean = false, coverUrl: String? = null, isShowCover: Boolean = false): BaseTipView<out ViewBinding> {
        var result: BaseTipView<out ViewBinding>
        if (isTiny) {
            result = FakeLiveVideoTinyTipView(context)
        } else {
            result = FakeLiveVideoTipView(context).initCover(coverUrl ?: "", isShowCover)
        }
        return result
    }

    /**
     * 在小窗和大窗播放之间切换
     */
    fun playerChangeTinyLarge(isTiny: Boolean = false) {
        // No-op when the mode is unchanged. Otherwise the player is detached, taken back through
        // getBasePlayerAndClear and prepared again with views for the new mode; if nothing comes
        // back the helper is left without a player.
        if (mIsViewTiny == isTiny) {
            return
        }
        mIsViewTiny = isTiny
        PlayerLiteManager.getInstance().detachPlayer(true, mPlayer)
        //清除
        mPlayerBean = null
        mPlayer = null
        val basePlayer = BookPlayerUtil.getBasePlayerAndClear() ?: return

        mPlayerBean = getPlayerBeanByPlayer(basePlayer)
        mPlayer = PlayerLiteManager.getInstance().preparePlayer(mPlayerBean, basePlayer)
        mPlayer?.volume = 1f
        initListener(mIsViewTiny)
    }


    /**
     * Wraps an existing player's data bean with fresh root, UI and tip views for the current mode,
     * with the cover flag always false.
     */
    private fun getPlayerBeanByPlayer(basePlayer: BookBasePlayer): BookPlayerBean {
        return BookPlayerDataBuilder(context)
            .withRootView(if (mIsViewTiny) mVideoTinyRootView else mVideoLargeRootView)
            .withUiView(getVideoUiView(mIsViewTiny))
            .withTipView(getVideoTipView(mIsViewTiny, mCurrentLiveBean?.cover, false))
            .buildWithDataBean(basePlayer.playerBean.playerDataBean)
    }
}
