/*
 * Plays the videos returned by a photo-scan result one after another in a single player container,
 * reports playback stages, limits playback for users without rights and asks for an evaluation at
 * the end. The intent supplies the video list, and videoPositionMap indexes it by videoId.
 * playVideo either asks IntelVideoViewModel for play credentials or hands a VideoPlayerData to
 * BookVideoLiteManager. LiveData observers route the results back into playVideo, the evaluation
 * dialog and the rights state. Player callbacks drive the sequence: a completion or an item click
 * records progress and takes a snapshot, and the snapshot callback starts the video at
 * nextVideoPosition.
 */
package com.garrora.publish.business.intelligence.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.business.intelligence.bean.IntelPaiPiResultBean
import com.garrora.publish.business.intelligence.bean.IntelVideoInfo
import com.garrora.publish.business.intelligence.bean.IntelligenceMemberConfigureGuidePage
import com.garrora.publish.business.intelligence.bean.IntelligenceMemberConfigureGuideRule
import com.garrora.publish.business.intelligence.bean.IntelligenceUserRoleBean
import com.garrora.publish.business.intelligence.bean.SubmitEvaluateBean
import com.garrora.publish.business.intelligence.dialog.IntelVideoEvaluateCallback
import com.garrora.publish.business.intelligence.track.IntelVideoTrack
import com.garrora.publish.business.intelligence.utils.IntelVideoEvaluateDialogManager
import com.garrora.publish.business.intelligence.utils.IntelVideoRightsUtil
import com.garrora.publish.business.intelligence.viewmodel.IntelVideoViewModel
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketIntelVideoActivityBinding
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.MD5Util
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.TimeUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.framework.utils.UUIDUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.video.player.bean.BookDefinitionBean
import com.garrora.publish.video.player.bean.BookDefinitionFidBean
import com.garrora.publish.video.player.bean.BookVideoSpeedBean
import com.garrora.publish.video.player.bean.BookVpMediaInfo
import com.garrora.publish.video.player.bean.BookVpSpeedItemBean
import com.garrora.publish.video.player.control.listener.BookChangeQualityListener
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener
import com.garrora.publish.video.player.control.listener.IntelOnForbidGestureListener
import com.garrora.publish.video.player.control.listener.IntelOnItemClickListener
import com.garrora.publish.video.player.control.listener.IntelOnReplayListener
import com.garrora.publish.video.player.control.listener.IntelOnSnapShotListener
import com.garrora.publish.video.player.intelligence.BookVpIntelVideoPlayer
import com.garrora.publish.video.player.intelligence.IntelBusinessInfo
import com.garrora.publish.video.player.listener.BookVpCommDefinitionClickListener
import com.garrora.publish.video.player.listener.BookVpCommSpeedClickListener
import com.garrora.publish.video.player.manager.BookVideoLiteManager
import com.garrora.publish.video.player.manager.BookVideoLiteManager.IFirstFrameListener
import com.garrora.publish.video.player.manager.BookVideoLiteManager.IPrepareListener
import com.garrora.publish.video.player.manager.BookVideoLiteManager.IVideoListener
import com.garrora.publish.video.player.manager.BookVideoLiteManager.VideoPlayerData
import com.garrora.publish.video.player.mode.BookVpScaleMode
import com.garrora.publish.video.player.views.BookVpDefinitionView
import com.garrora.publish.video.player.views.BookVpSpeedView

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Implements IntelVideoEvaluateCallback so the evaluation dialog can report submit, close and
 * upgrade actions back to this activity. The activity holds one current VideoPlayerData at a time
 * and releases it in onDestroy.
 */
@Route(path = "/xpp/AiStudyPlusVideoActivity")
class IntelVideoActivity : BaseVmActivity<MarketIntelVideoActivityBinding, IntelVideoViewModel>(),
    IntelVideoEvaluateCallback {

    companion object {

        /**
         * Limits compared against the parsed list size in onPrepareIntent, chosen by mode type.
         */
        private const val VIDEO_QUESTION_MAX = 7
        private const val VIDEO_TEACHING_MAX = 1

        private const val M_TAG = "IntelVideoActivity"
    }

    /**
     * Identifier sent with every uploadVideoInfo call. It is an MD5 of a fresh UUID and is
     * regenerated by dataReset, so replays and new scans report under a new id.
     */
    private var traceId = ""
    private var imageId = ""
    /**
     * Image id of the previous intent. onNewIntent copies imageId here before re-parsing, so the
     * list is rebuilt only for a different image. It is empty on first launch, so the list is
     * always built then.
     */
    private var oldImageId = ""
    private var questionId = ""
    /**
     * Feedback flag copied only from the first video's info response. showEvaluateDialog requests
     * evaluation options only when it equals "0".
     */
    private var isFeedBack = ""
    private var roleBean: IntelligenceUserRoleBean? = null
    private var guideRuleBean: IntelligenceMemberConfigureGuideRule? = null
    private var guidePageBean: IntelligenceMemberConfigureGuidePage? = null
    /**
     * Set once the user-role request succeeds with data.
     */
    private var isGetRightsData = false
    private var isExperience = false
    /**
     * Remaining rights days. Int.MAX_VALUE means no countdown and is set when auto-renewal is on
     * or the user has no rights.
     */
    private var lastDays = Int.MAX_VALUE
    private var userStatus = 0
    private var experience = 0
    private var userEquityType = 0
    /**
     * Playable videos in display order, plus videoId to list index; lookups by player tag or
     * clicked id go through the map, so an id resolves only if it was put there while building the
     * list.
     */
    private var videoInfoList: MutableList<IntelVideoInfo> = ArrayList()
    private var videoPositionMap: MutableMap<String, Int> = LinkedHashMap()
    /**
     * Duration of the first video, taken from the player at its first frame; it is the base for
     * the trial length in getTryAndSeeTime and calculateTrySeeTime.
     */
    private var firstVideoDuration = 0
    /**
     * Resolution chosen by the last successful quality change. It is carried into every new
     * VideoPlayerData, so the next video is requested with the same definition.
     */
    private var vodDefinition: String? = null

    /**
     * Stage-upload guards: the first-frame stage 2 is sent once per session, and the leave stage 3
     * is skipped once the final stage 4 was sent. dataReset re-arms both.
     */
    private var isNeedUploadFirstFrame = true
    private var isNeedUploadLastFrame = true
    /**
     * Current playback rate and its button label, applied to the player in onPrepare each time a
     * video is prepared.
     */
    private var speedValue = 1.0f
    private var speedName = "倍速"

    /**
     * True while a request is pending. Item clicks, the speed and definition panels, play-state
     * toggles and evaluation submits are ignored while it is set. It starts true until the first
     * response arrives.
     */
    private var isDataLoading = true
    /**
     * At most one error dialog exists at a time, because showErrorDialog dismisses the old one
     * before building a new one.
     */
    private var errorDialog: CommonNotificationDialog? = null
    /**
     * Read from the intent; it picks the list limit, the evaluation module and the player mode.
     */
    private var modeType = VideoPlayerData.Mode.QUESTION
    /**
     * Index of the video to play next, or -1. It becomes 0 when the first video is started, is set
     * by completions and item clicks, and returns to -1 after the last video completes. onPause,
     * onResume, back handling and the snapshot callback act only while it is in range.
     */
    private var nextVideoPosition = -1
    /**
     * Player data for the video currently loaded. Its tag is the videoId, which ties player
     * callbacks back to videoInfoList through videoPositionMap.
     */
    private var currentVideoData: VideoPlayerData? = null

    private var show_rule = 0
    private var remind_type = 0 // 1 每天弹一次 2 每次用户进入页面都弹
    /**
     * Stays 0 unless getTryAndSeeTime sets it at the first video's first frame; it is passed to
     * the player on every first frame.
     */
    private var tryAndSeeTime = 0 // 试看时长（毫秒）
    /**
     * Set in onPrepareIntent for tourists or whenever a no-rights guide rule is stored. When set,
     * videos cannot be switched by item click and the first-frame stage upload is skipped.
     */
    private var isHaveNoEquity = false // 是否没有权限
    /**
     * Texts, image and jump target for the guide page, copied from guidePageBean in
     * updateGuidePageView; btnGoOpenRights opens jumpUrlNoRights.
     */
    private var descTxtNoRights: String? = null
    private var imgUrlNoRights: String? = null
    private var btnTxtNoRights: String? = null
    private var jumpUrlNoRights: String? = null

    private var isThreeSecondsLater = false
    private var hasShowRightTip = false

    override fun getViewBinding(): MarketIntelVideoActivityBinding {
        return MarketIntelVideoActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): IntelVideoViewModel {
        // NewInstanceFactory builds IntelVideoViewModel through its no-argument constructor,
        // scoped to this activity.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[IntelVideoViewModel::class.java]
    }

    /**
     * Reads the mode and scan result, rebuilds the video list when the image changed, and loads
     * the stored guide rule and guide page. onNewIntent calls it again for every new intent.
     */
    override fun onPrepareIntent(intent: Intent) {
        modeType = intent.getIntExtra("key_intel_video_mode_type", VideoPlayerData.Mode.QUESTION)
        val resultData = intent.getSerializableExtra("key_intel_scan_result") //获取拍照返回扫描结果
        if (resultData != null) {
            // Question mode uses VIDEO_QUESTION_MAX; every other mode uses VIDEO_TEACHING_MAX.
            val maxNum = if (modeType == VideoPlayerData.Mode.QUESTION) {
                VIDEO_QUESTION_MAX
            } else {
                VIDEO_TEACHING_MAX
            }
            val data = resultData as IntelPaiPiResultBean
            if (data != null) {
                questionId = data.questionId ?: ""
                imageId = data.imageId ?: ""
                val dataVideo = data.video
                // 无oldImageId或者imageId更新
                if (TextUtils.isEmpty(oldImageId) || oldImageId != imageId) {
                    // The list is rebuilt from scratch. Entries with an empty videoId are dropped,
                    // so every stored entry has a non-empty id and the map keys below are never
                    // null.
                    videoInfoList.clear()
                    videoPositionMap.clear()
                    var videoId: String? = ""
                    dataVideo?.forEach {
                        if (TextUtils.isEmpty(it.videoId) || videoInfoList.size >= maxNum) {
                            //videoId为空时不展示
                        } else {
                            videoId = it.videoId
                            videoInfoList.add(IntelVideoInfo(videoId = videoId, title = it.title, type = it.type))
                            if (videoInfoList.size >= maxNum) {
                                return@forEach
                            }
                        }
                    }
                    // Each videoId maps to its list index, e.g. ids a, b, c become a→0, b→1, c→2.
                    videoInfoList.forEachIndexed { index, intelVideoInfo ->
                        if (index == 0) {
                            firstVideoDuration = videoInfoList[0].duration
                        }
                        videoPositionMap.put(intelVideoInfo.videoId!!, index)
                    }
                }
            }
        }

        // The guide rule is stored as JSON in shared data. Its presence alone marks the user as
        // lacking rights, as does being a tourist.
        val ruleGuideData = BookShareDataManager.getInstance().getString("intel_no_rights_guide_rule", "", 1)
        guideRuleBean = if(ruleGuideData != null) GsonUtil.getInstance().fromJson(ruleGuideData,IntelligenceMemberConfigureGuideRule::class.java) else null
        isHaveNoEquity = BookUserManager.getInstance().isTourist || guideRuleBean != null
        // Guide-page texts, image and jump URL, used when playback is blocked and
        // updateGuidePageView runs.
        val guideData = BookShareDataManager.getInstance().getString("intel_no_rights_guide_page_native", "", 1)
        guidePageBean = if(guideData != null ) GsonUtil.getInstance().fromJson(guideData,IntelligenceMemberConfigureGuidePage::class.java) else null
    }

    /**
     * Handles a new scan while the page is open. For a different image it resets progress,
     * rebuilds the control view, releases the current player and starts the first video with a
     * new stage 1 upload. For the same image nothing restarts.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Must run before onPrepareIntent, which overwrites imageId.
            oldImageId = imageId
            onPrepareIntent(intent)
            IntelVideoEvaluateDialogManager.instance.dismissThanksDialog()
            if (TextUtils.isEmpty(oldImageId) || oldImageId != imageId) {
                dataReset()
                initControlView()
                // Cleared so that playVideo treats the first video as new rather than resuming a
                // video with the same tag.
                BookVideoLiteManager.getInstance().videoPlayerRelease(currentVideoData)
                currentVideoData = null
                mViewModel.uploadVideoInfo(traceId, imageId, questionId, 1, isHaveNoEquity, videoInfoList)
                if (!videoInfoList.isNullOrEmpty()) {
                    nextVideoPosition = 0
                    playVideo(videoInfoList[0])
                }
            }
        }
    }

    /**
     * Sets up the screen, panels and observers, then starts the session: stage 1 upload, page-view
     * tracking, the first video and, for users without rights, the guide bubble.
     */
    override fun initData() {
        // Keeps the screen on while this window is visible, and the status bar stays hidden.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this, false)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()
        // First trace id of the session; dataReset replaces it later.
        traceId = MD5Util.getMD5Str(UUIDUtil.getUUID())

        mBinding.viewSpeed.setBusinessType(2)
        mBinding.viewDefinition.setBusinessType(2)

        // Views and observers are set up before the first playVideo, because its credential
        // request reports back through videoInfoLiveData.
        initControlView()
        initSpeedView()
        mBinding.viewDefinition.setAllVisibilityShow(false)
        initIntelObserve()
        mViewModel.setSourceByModeType(modeType)
        mViewModel.uploadVideoInfo(traceId, imageId, questionId, 1, isHaveNoEquity, videoInfoList)
        IntelVideoTrack.xppVideoPageView()

        initClickListener()
        // nextVideoPosition becomes 0 only here, in onNewIntent and in replay; with an empty list
        // it stays -1 and nothing plays.
        if (!videoInfoList.isNullOrEmpty()) {
            nextVideoPosition = 0
            playVideo(videoInfoList[0])
        }
        // The bubble is evaluated once per page entry, under the rules in showNoRightsTip.
        if (isHaveNoEquity) {
            showNoRightsTip()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) { //点击回到Activity时防止状态栏被显示
            ImmersionBar.with(this, false)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init()
        }
    }

    /**
     * Wires the overlay buttons. It also requests the user's role, whose answer arrives in
     * userRoleLiveData.
     */
    private fun initClickListener() {
        mViewModel.getUserRoleData()
        // 立即续费
        mBinding.tvGotoUpgrade.setOnClickListener {
            // The upgrade button clears the click-pause mark, then pauses and records progress
            // without a snapshot, so no next video starts. It then opens purchase; onGotoUpgrade
            // ignores the source id passed.
            currentVideoData?.setOnClickPause(false)
            val videoPlayer = getVideoPlayer()
            if (videoPlayer != null) {
                pauseIntelVideoPlayer(videoPlayer, false)
            }
            onGotoUpgrade("100000040")
            IntelVideoTrack.xppRightsPopClose("立即续费", getUserStatus(userStatus, userEquityType))
        }
        // 权益提示关闭
        mBinding.ivRightsClose.setOnClickListener {
            mBinding.groupRights.visibility = View.GONE
            IntelVideoTrack.xppRightsPopClose("关闭", getUserStatus(userStatus, userEquityType))
            // Closing the rights tip also releases IntelVideoRightsUtil, as onDestroy does.
            IntelVideoRightsUtil.release()
        }
        // 无权限提示关闭
        mBinding.ivGuideNoRightsClose.setOnClickListener {
            mBinding.guideNoRightsTipContainer.visibility = View.GONE
            IntelVideoTrack.xppRightsPopClose("关闭", getUserStatus(userStatus, userEquityType))
        }
        // 立即开通
        mBinding.tvNoGotoBuy.setOnClickListener {
            currentVideoData?.setOnClickPause(false)
            // Uses the stored rule's jump URL when a rule exists; goBuyRights falls back to the
            // cloud-configured goods page when the URL is null or empty.
            if (guideRuleBean != null) {
                goBuyRights(guideRuleBean?.jumpUrl)
            } else {
                goBuyRights()
            }
            IntelVideoTrack.xppRightsPopClose("立即续费", getUserStatus(userStatus, userEquityType))
        }
        mBinding.goBack.setOnClickListener { finish() }

        // 去开通
        mBinding.btnGoOpenRights.setOnClickListener {
            IntelVideoTrack.xppGuidePageClick()
            goBuyRights(jumpUrlNoRights)
        }


    }


    /**
     * Each LiveData carries state 0 loading, 1 failure or 2 success. Loading and failure toggle
     * llLoading and isDataLoading, and failures open the exit/retry dialog with the server message
     * or a default text.
     */
    private fun initIntelObserve() {
        // state: 0 加载中，1 失败，2 成功
        mViewModel.videoInfoLiveData.observe(this) {
            val status = it.state
            when (status) {
                0 -> {
                    showLoadingUI()
                }

                1 -> {
                    mBinding.llLoading.visibility = View.GONE
                    isDataLoading = false
                    showErrorDialog(it.msg ?: "数据加载失败！", getString(R.string.video_out), getString(R.string.video_try))
                }

                2 -> {
                    mBinding.llLoading.visibility = View.GONE
                    isDataLoading = false
                    val videoInfoBean = it.data
                    // Matches the response to a list entry by videoId; a response whose id is not
                    // in the map is dropped.
                    val videoInfo = getVideoInfoById(it.data?.videoId)
                    if (videoInfo != null) {
                        // The feedback flag is taken only while the first video is being started.
                        if (nextVideoPosition == 0) {
                            isFeedBack = videoInfoBean?.isFeedback ?: ""
                        }
                        // Storing the credentials makes the following playVideo call take the
                        // playing branch instead of requesting them again.
                        videoInfo.mediaId = videoInfoBean?.mediaId
                        videoInfo.playAuth = videoInfoBean?.playAuth
                        videoInfo.region = videoInfoBean?.region
                        videoInfo.domain = videoInfoBean?.domain
                        playVideo(videoInfo)
                    }
                }
            }
        }
        mViewModel.evaluateListLiveData.observe(this) {
            when (it.state) {
                0 -> {
                    showLoadingUI()
                }

                1 -> {
                    mBinding.llLoading.visibility = View.GONE
                    isDataLoading = false
                    showErrorDialog(it.msg ?: "数据加载失败！", getString(R.string.video_out), getString(R.string.video_try))
                }

                2 -> {
                    mBinding.llLoading.visibility = View.GONE
                    isDataLoading = false
                    // The evaluation-show event is tracked against the first video's id whatever
                    // video is current.
                    if (videoInfoList.size > 0) {
                        IntelVideoTrack.xppEvaluationDialogShow(videoInfoList[0].videoId ?: "")
                    }
                    // nextVideoPosition == -1 tells the dialog whether the whole sequence was
                    // watched.
                    IntelVideoEvaluateDialogManager.instance.showEvaluateDialog(this, nextVideoPosition == -1, it.data, this)
                }
            }
        }

        mViewModel.submitEvaluateLiveData.observe(this) {
            when (it.state) {
                0 -> {
                    // Marks a submit in flight so onSubmitEvaluate ignores repeated taps; no
                    // loading view is shown for it.
                    isDataLoading = true
                }

                1 -> {
                    isDataLoading = false
                    ToastUtils.show(getString(R.string.intel_submit_failed_retry_later))
                }

                2 -> {
                    isDataLoading = false
                    IntelVideoEvaluateDialogManager.instance.dismissEvaluateDialog()
                    ToastUtils.show(getString(R.string.intel_thanks_for_your_feedback))
                    // A missing result counts as complete. The delay flag makes an incomplete
                    // close leave the page after 2000 ms instead of immediately.
                    onEvaluateClose(it.data ?: true, true)
                }
            }
        }

        mViewModel.userRoleLiveData.observe(this) {
            if (it.state == 2) {
                val data = it.data
                if (data != null) {
                    isGetRightsData = true
                    BookLogger.i("userStatus：${data.userStatus},isExperience：${data.isExperience}")
                    userStatus = data.userStatus
                    experience = data.isExperience
                    userEquityType = data.userEquitType
                    // With auto-renewal on or no rights, no experience state and no countdown are
                    // kept; otherwise the experience flag and remaining days come from the
                    // response.
                    if (data.isAutoNewOpen || !data.isHasRights) {
                        isExperience = false
                        lastDays = Int.MAX_VALUE
                    } else {
                        isExperience = data.isRightsExperience
                        lastDays = data.remainDays
                    }
                }
            }
        }
    }


    private fun showLoadingUI() {
        isDataLoading = true
        mBinding.llLoading.visibility = View.VISIBLE
    }

    /**
     * Starts, resumes or prepares one video. Without a mediaId it only requests credentials, and
     * the videoInfoLiveData observer calls back here once they are stored. With credentials, a tag
     * equal to the current data resumes that player after a stage 2 upload. Any other id releases
     * the current player and plays a freshly built VideoPlayerData.
     */
    private fun playVideo(videoInfo: IntelVideoInfo?) {
        if (videoInfo != null) {
            if (TextUtils.isEmpty(videoInfo.mediaId)) {
                mViewModel.getVideoInfo(videoInfo.videoId)
            } else {
                val videoId = videoInfo.videoId
                if (videoId != null) {
                    if (videoId == currentVideoData?.tag) {
                        mBinding.controlView.hideIntelCover()
                        mViewModel.uploadVideoInfo(traceId, imageId, questionId, 2, isHaveNoEquity, videoInfoList)
                        BookVideoLiteManager.getInstance().videoPlayerResume(currentVideoData)
                    } else {
                        BookVideoLiteManager.getInstance().videoPlayerRelease(currentVideoData)
                        currentVideoData = null
                        // A finished video restarts from 0; for example, curPosition 90000 with
                        // duration 90000 becomes 0, while 45000 resumes at 45000.
                        if (videoInfo.curPosition >= videoInfo.duration) {
                            videoInfo.curPosition = 0
                        }
                        initCurrentVideoData(videoInfo)
                        // Moves the control view's highlight to the video being started.
                        mBinding.controlView.setCurrentVideoId(videoInfo.videoId ?: "")
                        BookVideoLiteManager.getInstance().videoPlayerPlay(currentVideoData)
                    }
                }
            }
        }
    }

    /**
     * Builds the player request from the stored credentials, resume position and chosen
     * definition. The listeners are passed as WeakReference; the lazy fields of this activity hold
     * the strong references.
     */
    private fun initCurrentVideoData(videoInfo: IntelVideoInfo) {
        currentVideoData = VideoPlayerData(WeakReference(mBinding.flPlayLayout))//播放容器
            .setModule(1)
            .setBusinessType(2)
            .setUrlType(2)
            .setPlayerType(1)
            .setClickPauseEnable(false)  //是否可点击暂停
            .setFid(videoInfo.mediaId ?: "")         //视频id
            .setPlayAuth(videoInfo.playAuth ?: "")   //授权码
            .setRegion(videoInfo.region ?: "")       //服务器地区
            .setDomain(videoInfo.domain ?: "")
            .setScaleMode(BookVpScaleMode.SCALE_ASPECT_FIT)          //设置画面填充比例
            .setStartTime(videoInfo.curPosition)     //设置起播时间
            .setTag(videoInfo.videoId ?: "")         //设置唯一标识
            .setVodDefinition(vodDefinition)         //设置视频清晰度
            .setBusinessSensorMap(LinkedHashMap())   //设置业务埋点字段
            .setIsVideoNoWifiPlay(true)              //是否在非wifi环境下播放
            .setMode(modeType)
            .setPrepareListener(WeakReference(prepareListener))             //视频拉流完成，准备开始播放
            .setFirstFrameListener(WeakReference(firstFrameListener))       //视频渲染第一帧画面开始
            .setVideoListener(WeakReference(completeListener))              //视频播放结束

    }

    /**
     * Returns null for an empty id or an id absent from videoPositionMap; otherwise returns the
     * list entry at the mapped index.
     */
    private fun getVideoInfoById(videoId: String?): IntelVideoInfo? {
        if (TextUtils.isEmpty(videoId)) {
            return null
        }
        val videoPosition = videoPositionMap.get(videoId!!) ?: -1
        if (videoPosition >= 0) {
            return videoInfoList[videoPosition]
        }
        return null
    }

    /**
     * Pauses only while a sequence is active; after the last video completes (-1), nothing is
     * paused here.
     */
    override fun onPause() {
        super.onPause()
        if (nextVideoPosition >= 0) {
            BookVideoLiteManager.getInstance().videoPlayerPauseGlobal(null)
        }
    }

    /**
     * Refreshes the rights state unless the user lacks rights, and resumes the current player only
     * if one exists for currentVideoData.
     */
    override fun onResume() {
        super.onResume()
        if (!isHaveNoEquity) {
            mViewModel.getUserRoleData()
        }
        if (nextVideoPosition >= 0) {
            val player = getVideoPlayer()
            if (player != null) {
                BookVideoLiteManager.getInstance().videoPlayerResume(currentVideoData)
            }
        }
    }

    /**
     * Teardown order: the error dialog, IntelVideoRightsUtil, the evaluation dialogs, then the
     * player, all before super.onDestroy.
     */
    override fun onDestroy() {
        if (errorDialog?.isShowing == true) {
            errorDialog?.dismiss()
        }
        errorDialog = null
        IntelVideoRightsUtil.release()
        IntelVideoEvaluateDialogManager.instance.release()
        BookVideoLiteManager.getInstance().videoPlayerRelease(currentVideoData)
        super.onDestroy()
    }

    /**
     * Runs when a video is prepared. It binds the player to the shared control view, reapplies the
     * chosen speed and its label, passes the media info and then attaches the per-player
     * listeners.
     */
    private val prepareListener by lazy {
        object : IPrepareListener {
            override fun onPrepare(vpMediaInfo: BookVpMediaInfo?) {
                if (ActivityUtils.isActive(this@IntelVideoActivity)) {
                    val videoPlayer = getVideoPlayer()
                    if (videoPlayer != null) {
                        videoPlayer.setPlayStateClickListener(playStateClickListener)
                        videoPlayer.setIsLocalFile(false)
                        videoPlayer.initControlView(mBinding.controlView)
                        videoPlayer.setSpeed(speedValue)
                        mBinding.controlView.setSpeedText(speedName)
                        mBinding.controlView.setMediaInfo(vpMediaInfo)
                        initItelligenceListener()
                    }
                }
            }
        }
    }
    /**
     * For the first video it captures the duration and, for users without rights, computes the
     * trial length. Every first frame then resets the play-time counter, passes the trial limit,
     * removes the cover and sends the stage 2 upload once per session for users with rights.
     */
    private val firstFrameListener by lazy {
        object : IFirstFrameListener {
            override fun onFirstFrameStart() {
                if (ActivityUtils.isActive(this@IntelVideoActivity)) {
                    if (nextVideoPosition == 0) {
                        firstVideoDuration = getVideoPlayer()?.duration!!
                        if (isHaveNoEquity) {
                            getTryAndSeeTime()
                        }

                    }
                    getVideoPlayer()?.initPlayTime()
                    getVideoPlayer()?.controlSetNoRightsAboutData(tryAndSeeTime, isHaveNoEquity) // 控制试看时间
                    mBinding.controlView.hideIntelCover()
                    mBinding.controlView.hideDelay()
                    if (!isHaveNoEquity && isNeedUploadFirstFrame) {
                        isNeedUploadFirstFrame = false
                        mViewModel.uploadVideoInfo(traceId, imageId, questionId, 2, isHaveNoEquity, videoInfoList)
                    }
                }
            }
        }
    }

    /**
     * Stores the current position as the resume point, truncated to Int, and adds the player's
     * play time to the running total. Pauses, switches and completions all call it.
     */
    private fun recordPlayTime(player: BookVpIntelVideoPlayer, info: IntelVideoInfo) {
        info.curPosition = player.currentPlayPosition.toInt()
        info.playTime += player.playTime
    }

    /**
     * On completion it records progress and, if more videos follow, points nextVideoPosition at
     * the next one. After the last video it sets -1, disables the leave upload, sends stage 4 and
     * opens the evaluation flow.
     */
    private val completeListener: IVideoListener by lazy {
        object : IVideoListener {
            override fun onCompletion(videoPlayerData: VideoPlayerData, currTime: Long, durationTime: Long, httpCode: Int, httpErrorCode: Int) {
                BookLogger.i(M_TAG, "onCompletion--mediaId:${currentVideoData?.fid},videoId:${videoPlayerData.tag}")
                if (ActivityUtils.isActive(this@IntelVideoActivity)) {
                    val videoPlayer = getVideoPlayer()
                    if (videoPlayer != null) {
                        // The snapshot result becomes the cover, and snapShotListener then starts
                        // the entry at nextVideoPosition, which this callback sets just below.
                        videoPlayer.snapShot()
                        mBinding.controlView.setCurrentCompleted()
                        // The completed video is found by its tag; an unknown tag maps to -1 and
                        // leaves the position unchanged.
                        val videoPosition = videoPositionMap.get(videoPlayerData.tag ?: "") ?: -1
                        if (videoPosition >= 0) {
                            if (videoPosition < videoInfoList.size) {
                                recordPlayTime(videoPlayer, videoInfoList[videoPosition])
                            }
                            if (videoPosition < videoInfoList.size - 1) {
                                BookLogger.i(M_TAG, "播放下一个")
                                nextVideoPosition = videoPosition + 1
                            } else {
                                // No next video, so the snapshot callback shows only the cover and
                                // starts nothing.
                                nextVideoPosition = -1
                                isNeedUploadLastFrame = false
                                BookLogger.i(M_TAG, "全部播放完")
                                mViewModel.uploadVideoInfo(traceId, imageId, questionId, 4, isHaveNoEquity, videoInfoList)
                                showEvaluateDialog(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches to a clicked video. Empty ids, pending requests, an inactive activity, the current
     * video and users without rights are all ignored. A valid index pauses with a snapshot and
     * sets nextVideoPosition, and the snapshot callback then starts that video.
     */
    private val itemClickListener by lazy {
        object : IntelOnItemClickListener {
            override fun onItemClick(videoId: String?) {
                if (TextUtils.isEmpty(videoId) || isDataLoading || !ActivityUtils.isActive(this@IntelVideoActivity)) {  //判断是否可以切换到其它视频
                    return
                }
                val tag = currentVideoData?.tag ?: ""
                if (tag != videoId) {
                    if (isHaveNoEquity) {
                        return
                    }
                    val videoPosition = videoPositionMap.get(videoId!!) ?: -1
                    if (videoPosition >= 0 && videoPosition < videoInfoList.size) {
                        val videoPlayer = getVideoPlayer()
                        if (videoPlayer != null) {
                            pauseIntelVideoPlayer(videoPlayer, true)
                        }
                        nextVideoPosition = videoPosition
                    }
                }
            }
        }
    }


    /**
     * Replays the whole sequence: progress and upload guards are reset under a new trace id, stage
     * 1 is sent and the first video starts again.
     */
    private val replayIntelListener by lazy {
        object : IntelOnReplayListener {
            override fun onReplay() {
                if (ActivityUtils.isActive(this@IntelVideoActivity)) {
                    mBinding.controlView.hideIntelReplay()
                    dataReset()
                    mViewModel.uploadVideoInfo(traceId, imageId, questionId, 1, isHaveNoEquity, videoInfoList)
                    if (!videoInfoList.isNullOrEmpty()) {
                        nextVideoPosition = 0
                        playVideo(videoInfoList[nextVideoPosition])
                    }
                }
            }
        }
    }

    /**
     * Does nothing once all videos finished (-1) or no video is loaded. It records progress and
     * pauses. With isPlayNext it also takes a snapshot, whose callback starts the video at
     * nextVideoPosition; without it, playback stays paused.
     */
    private fun pauseIntelVideoPlayer(player: BookVpIntelVideoPlayer, isPlayNext: Boolean) {
        if (nextVideoPosition >= 0) {
            val tag = currentVideoData?.tag
            if (tag != null) {
                val videoInfo = getVideoInfoById(tag)
                if (videoInfo != null) {
                    recordPlayTime(player, videoInfo)
                }
                player.pause()
                if (isPlayNext) {
                    // 截图完成后在回调中播放下一个视频
                    player.snapShot()
                }
            }
        }
    }

    /**
     * Sets the mode, the back handler and the title/position list on the control view, and
     * highlights the first video.
     */
    private fun initControlView() {
        mBinding.controlView.setModeType(modeType)

        mBinding.controlView.setOnBackClickListener {
            // Back is consumed when the evaluation dialog opens instead.
            if (!checkGreaterThan80Dialog()) {
                intelVideoGoBack()
            }
        }
        val businessInfoList = ArrayList<IntelBusinessInfo>()
        videoInfoList.forEach {
            businessInfoList.add(
                IntelBusinessInfo(
                    videoId = it.videoId,
                    mediaId = it.mediaId,
                    title = it.title,
                    curPosition = it.curPosition,
                    duration = it.duration
                )
            )
        }
        mBinding.controlView.initBusinessInfo(businessInfoList)
        if (!businessInfoList.isNullOrEmpty()) {
            mBinding.controlView.setCurrentVideoId(businessInfoList[0].videoId ?: "")
        }
    }

    /**
     * Copies the player's duration into the list entry, so playVideo can later tell whether the
     * stored position reached the end.
     */
    private fun initVideoDuation(videoPlayer: BookVpIntelVideoPlayer, tempVideoInfo: IntelVideoInfo?) {
        if (tempVideoInfo != null) {
            val duration = videoPlayer.duration
            tempVideoInfo.duration = duration
            BookLogger.i(TAG, "videoId:${tempVideoInfo.videoId},duration:${duration}")
        }
    }

    /**
     * Attaches item, replay, gesture, speed, definition, quality and snapshot listeners to the
     * current player, then stores its duration on the matching list entry.
     */
    private fun initItelligenceListener() {
        val videoPlayer = getVideoPlayer()
        if (videoPlayer != null) {
            videoPlayer.setIntelOnItemClickListener(itemClickListener)
            videoPlayer.setIntelOnReplayListener(replayIntelListener)
            videoPlayer.setIntelForbidGestureListener(forbidGestureListener)

            videoPlayer.setSpeedClickListener(speedClickListener)
            videoPlayer.setDefinitionClickListener(definitionClickListener)
            videoPlayer.setChangeQualityListener(changeQualityListener)

            videoPlayer.setSnapShotListener(snapShotListener)
            val tag = currentVideoData?.tag ?: ""
            val videoInfo = getVideoInfoById(tag)
            initVideoDuation(videoPlayer, videoInfo)
        }
    }

    /**
     * Starts a new reporting session: new trace id, both upload guards re-armed, every position
     * and play time zeroed, and the control view's progress cleared.
     */
    private fun dataReset() {
        traceId = MD5Util.getMD5Str(UUIDUtil.getUUID())
        isNeedUploadFirstFrame = true
        isNeedUploadLastFrame = true
        videoInfoList.forEach {
            it.curPosition = 0
            it.playTime = 0
        }
        mBinding.controlView.resetProgress()
    }

    /**
     * When the player forbids a gesture, its buffering tip is hidden and the guide page with the
     * open-rights button is laid over the player.
     */
    private val forbidGestureListener: IntelOnForbidGestureListener by lazy {
        object : IntelOnForbidGestureListener {
            override fun onForbidGesture() {
                if (ActivityUtils.isActive(this@IntelVideoActivity)) {
                    val videoPlayer = getVideoPlayer()
                    videoPlayer?.tipsHideBufferLoadingTipView()
                    updateGuidePageView(videoPlayer)
                }
            }
        }
    }

    /**
     * The speed panel starts hidden; choosing a rate tracks the click, closes the panel and,
     * unless the rate is already selected, applies it to the player and the button label.
     */
    private fun initSpeedView() {
        mBinding.viewSpeed.setAllVisibilityShow(false)
        mBinding.viewSpeed.setOnSpeedClickListener(object : BookVpSpeedView.OnSpeedViewClickListener {
            override fun onSpeedChange(speedItemBean: BookVpSpeedItemBean?, isSelected: Boolean) {
                if (ActivityUtils.isActive(this@IntelVideoActivity) && speedItemBean != null && mBinding.viewSpeed != null) {
                    mBinding.viewSpeed.setAllVisibilityShow(false)
                    CommonAioTrackUtil.scanResultVideoClickSpeed(speedItemBean.speedValue.toString(), true)
                    val videoPlayer = getVideoPlayer()
                    // isSelected means the tapped rate is already active, so only the panel
                    // closes.
                    if (videoPlayer != null && !isSelected) {
                        speedValue = speedItemBean.speedValue
                        speedName = speedItemBean.speedName
                        videoPlayer.setSpeed(speedValue)
                        mBinding.controlView.setSpeedText(speedName)
                        ToastUtils.show(speedItemBean.speedListName)
                    }
                }
            }

            override fun onScreenClick() {
                if (ActivityUtils.isActive(this@IntelVideoActivity)) {
                    mBinding.viewSpeed.setAllVisibilityShow(false)
                }
            }
        })
        // The panel gets the fixed rate list from getSpeedInfoList.
        mBinding.viewSpeed.setData(getSpeedInfoList())
    }

    /**
     * Opens the speed panel and hides the player's controls, unless a request is pending.
     */
    private val speedClickListener by lazy {
        BookVpCommSpeedClickListener {
            if (ActivityUtils.isActive(this@IntelVideoActivity) && !isDataLoading) {
                mBinding.viewSpeed.setAllVisibilityShow(true)
                val videoPlayer = getVideoPlayer()
                videoPlayer?.controlHideView()
            }
        }
    }

    /**
     * Fills the definition panel from the player's list, marking the entry whose resolution equals
     * vodDefinition. It runs when the panel is opened and 300 ms after each successful quality
     * change.
     */
    private fun initDefinition() {
        val videoPlayer = getVideoPlayer()
        val definitionList = videoPlayer?.definitionList ?: ArrayList<BookDefinitionFidBean>()
        if (!TextUtils.isEmpty(vodDefinition)) {
            definitionList.forEach {
                if (vodDefinition.equals(it.resolution)) {
                    it.isSelected = true
                }
            }
        }
        // The panel data and its listener are set only when the player lists definitions.
        if (!definitionList.isNullOrEmpty()) {
            mBinding.viewDefinition.setData(definitionList)
            mBinding.viewDefinition.setOnDefinitionClickListener(object : BookVpDefinitionView.OnDefinitionViewClickListener {
                override fun onDefinitionChange(definitionItemBean: BookDefinitionBean?, isSelected: Boolean) {
                    if (ActivityUtils.isActive(this@IntelVideoActivity) && definitionItemBean != null) {
                        mBinding.viewDefinition?.setAllVisibilityShow(false)
                        if (!isSelected) {
                            BookLogger.i(TAG, "清晰度切换--value:${definitionItemBean?.definitionValue},name:${definitionItemBean?.definitionName},index:${definitionItemBean?.index}")
                            // The result arrives in changeQualityListener, which stores the new
                            // resolution.
                            videoPlayer?.changeQuality(definitionItemBean.index)
                        }
                    }
                }

                override fun onScreenClick() {
                    if (ActivityUtils.isActive(this@IntelVideoActivity)) {
                        mBinding.viewDefinition.setAllVisibilityShow(false)
                    }
                }
            })
        }
    }

    /**
     * On success it stores the resolution for later videos and updates the button name. A failed
     * change leaves vodDefinition and the panel as they were.
     */
    private val changeQualityListener by lazy {
        object : BookChangeQualityListener {
            override fun changeQualitySucceed(fidBean: BookDefinitionFidBean?) {
                if (!ActivityUtils.isActive(this@IntelVideoActivity)) {
                    return
                }
                if (fidBean == null) {
                    return
                }
                vodDefinition = fidBean.resolution
                mBinding.controlView.setDefinitionName(fidBean.definitionName)
                // After 300 ms the panel is closed and rebuilt, so the new resolution shows as
                // selected.
                ThreadUtils.runOnUiThreadDelayed({
                    if (ActivityUtils.isActive(this@IntelVideoActivity)) {
                        mBinding.viewDefinition.setAllVisibilityShow(false)
                        initDefinition()
                    }
                }, 300L)
            }

            override fun changeQualityFailed() {}
        }
    }

    /**
     * Opens the definition panel and hides the player's controls, unless a request is pending.
     */
    private val definitionClickListener by lazy {
        BookVpCommDefinitionClickListener {
            if (ActivityUtils.isActive(this@IntelVideoActivity) && !isDataLoading) {
                initDefinition()
                mBinding.viewDefinition.setAllVisibilityShow(true)
                val videoPlayer = getVideoPlayer()
                videoPlayer?.controlHideView()
            }
        }
    }

    /**
     * Rates run from fastest to slowest. The 1.0 entry is preselected, and its button label
     * matches the initial speedName.
     */
    private fun getSpeedInfoList(): ArrayList<BookVpSpeedItemBean> {
        //speedListName:下拉列表弹框名, speedName:右下角按钮名, speedValue:播放器设置倍数
        val speedInfoList = ArrayList<BookVpSpeedItemBean>()
        speedInfoList.add(BookVideoSpeedBean("2.0X", "2.0X", 2f, false))
        speedInfoList.add(BookVideoSpeedBean("1.5X", "1.5X", 1.5f, false))
        speedInfoList.add(BookVideoSpeedBean("1.25X", "1.25X", 1.25f, false))
        speedInfoList.add(BookVideoSpeedBean("倍速", "1.0X", 1f, true))
        speedInfoList.add(BookVideoSpeedBean("0.75X", "0.75X", 0.75f, false))
        return speedInfoList
    }

    private fun showRightTips() {
        if (ActivityUtils.isActive(this) && isGetRightsData && isThreeSecondsLater){
            if(isExperience || (lastDays in 1..7)){
                if (!hasShowRightTip) {
                    if(mBinding.groupRights.visibility == View.GONE && videoInfoList.size == 1){
                        val existingParams = mBinding.llRightsTip.layoutParams as ConstraintLayout.LayoutParams
                        existingParams.bottomMargin = existingParams.bottomMargin * 80/129
                    }
                    mBinding.tvRightTips.text = IntelVideoRightsUtil.getRightTip(this,isExperience, lastDays)
                    mBinding.tvGotoUpgrade.text = IntelVideoRightsUtil.getUpgradeText(this,isExperience)
                    mBinding.groupRights.visibility = View.VISIBLE
                    IntelVideoTrack.xppRightsPopShow(mBinding.tvRightTips.text.toString(),mBinding.tvGotoUpgrade.text.toString(),isExperience)
                    hasShowRightTip = true
                }
            } else {
                mBinding.groupRights.visibility = View.GONE
            }
        }
    }

    /**
     * Back leaves the page only when checkGreaterThan80Dialog does not open the evaluation dialog.
     */
    override fun onBackPressed() {
        if (!checkGreaterThan80Dialog()) {
            intelVideoGoBack()
        }
    }

    /**
     * 播放到最后一个视频且进度超过80%时弹出评价对话框
     */
    private fun checkGreaterThan80Dialog(): Boolean {
        // Always pauses and records progress first. It returns true and shows the evaluation only
        // on the last video past 80 percent: with duration 100000 the threshold is 80000, so
        // position 85000 qualifies and 70000 does not.
        val videoPlayer = getVideoPlayer()
        if (videoPlayer != null) {
            pauseIntelVideoPlayer(videoPlayer, false)
            val videoPosition = videoPositionMap.get(currentVideoData?.tag ?: "") ?: -1
            if (nextVideoPosition >= 0 && videoPosition >= 0 && videoPosition == videoInfoList.size - 1 && videoPlayer.currentPlayPosition > videoPlayer.duration * 8 / 10) {
                // Marks the pause as user-made while the dialog is open.
                currentVideoData?.setOnClickPause(true)
                showEvaluateDialog(false)
                return true
            }
        }
        return false
    }


    private fun intelVideoGoBack() {
        // Stage 3 is sent only while a sequence is active and before stage 4 was sent.
        if (nextVideoPosition >= 0 && isNeedUploadLastFrame) {
            mViewModel.uploadVideoInfo(traceId, imageId, questionId, 3, isHaveNoEquity, videoInfoList)
        }
        finish()
    }

    /**
     * 获取当前播放器
     */
    private fun getVideoPlayer(): BookVpIntelVideoPlayer? {
        // The manager looks the player up by the current data; with none loaded, callers receive
        // null and skip their player steps.
        return BookVideoLiteManager.getInstance().getVideoPlayer(currentVideoData) as BookVpIntelVideoPlayer?
    }

    /**
     * 视频播放错误弹窗
     */
    private fun showErrorDialog(msg: String, leftBtnText: String, rightBtnText: String) {
        // The new dialog is attached to the top activity, and nothing is shown if this activity is
        // no longer active.
        errorDialog?.dismiss()
        errorDialog = null
        if (ActivityUtils.isActive(this)) {
            val buttonList = ArrayList<CommonDialogButton>()
            // Button index 0 leaves the page through intelVideoGoBack; index 1 retries.
            buttonList.add(CommonDialogButton(leftBtnText, 0, false))
            buttonList.add(CommonDialogButton(rightBtnText, 1, true))
            errorDialog = CommonNotificationDialog.newBuilder(ActivityUtils.getTopActivity())
                .setDialogContent(msg)
                .setButtonList(buttonList)
                .setButtonListen(object : CommonDialogButtonCLickListener {
                    override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                        when (index) {
                            0 -> { //退出
                                dialog.dismiss()
                                intelVideoGoBack()
                            }
                            1 -> { //重试
                                dialog.dismiss()
                                // A retry replays the entry at nextVideoPosition; if its
                                // credentials are still missing, playVideo requests them again.
                                if (nextVideoPosition >= 0 && nextVideoPosition < videoInfoList.size) {
                                    playVideo(videoInfoList[nextVideoPosition])
                                }
                            }
                        }
                    }
                })
                .build()
            errorDialog?.show()
        }
    }

    /**
     * 上传评价
     */
    override fun onSubmitEvaluate(isComplete: Boolean, evaluateBean: SubmitEvaluateBean) {
        // Ignored while any request is pending, including a submit already in flight. The
        // evaluation always refers to the first video's id and type, and its module is 2 for
        // teaching material, otherwise 1.
        if (!isDataLoading) {
            if (videoInfoList.size > 0) {
                val videoPlayer = getVideoPlayer()
                val videoInfo = videoInfoList[0]
                // Without a player the duration defaults to 1, and the position to 0.
                val duration = videoPlayer?.duration ?: 1
                evaluateBean.type = 3
                evaluateBean.module = if (modeType == VideoPlayerData.Mode.TEACH_MATERIAL) 2 else 1
                evaluateBean.cate = videoInfo.type ?: ""
                evaluateBean.imageId = imageId
                evaluateBean.resourceId = videoInfo.videoId ?: ""
                // Complete means 100; otherwise position times 100 divided by duration, e.g. 45000
                // of 90000 gives 50.
                evaluateBean.progress = if (isComplete) {
                    100
                } else {
                    if (duration > 0) {
                        ((videoPlayer?.currentPlayPosition ?: 0L) * 100 / duration).toInt()
                    } else {
                        0
                    }
                }
                IntelVideoTrack.xppEvaluationDialogSubmit(videoInfo.videoId ?: "",evaluateBean.score ?: "",evaluateBean.labelString ?: "")
                mViewModel.submitEvaluate(isComplete, evaluateBean)
            }
        }
    }

    /**
     * A complete close offers replay on the control view. An incomplete one leaves the page, after
     * a 2000 ms timer when isDelay is set.
     */
    override fun onEvaluateClose(isComplete: Boolean, isDelay: Boolean) {
        if (ActivityUtils.isActive(this)) {
            if (isComplete) {
                mBinding.controlView.showIntelReplay()
            } else {
                if (isDelay) {
                    IntelVideoRightsUtil.createTimerTask(2000){
                        intelVideoGoBack()
                    }
                } else {
                    intelVideoGoBack()
                }
            }
        }
    }

    /**
     * Every upgrade request goes to the default goods page; sourceId is not used.
     */
    override fun onGotoUpgrade(sourceId: String?) {
        goBuyRights()
    }

    /**
     * 评价
     */
    private fun showEvaluateDialog(isComplete: Boolean) {
        // Cancels the control view's delayed task. It requests evaluation options only when the
        // first video's feedback flag is "0" and the dialog has not been shown today. Otherwise it
        // calls onEvaluateClose without delay, which offers replay when complete or leaves the
        // page.
        mBinding.controlView.removeDelayTask()
        if (isFeedBack == "0" && !IntelVideoEvaluateDialogManager.instance.hasShowEvaluateToday()) {
            mViewModel.getEvaluateOptionList()
        } else {
            onEvaluateClose(isComplete, false)
        }
    }

    /**
     * Shows the captured frame as the cover, then starts the video at nextVideoPosition when that
     * index is in range; at -1, only the cover is shown.
     */
    private val snapShotListener by lazy {
        object : IntelOnSnapShotListener {
            override fun onGetSnapShot(bitmap: Bitmap?, width: Int, height: Int) {
                if (ActivityUtils.isActive(this@IntelVideoActivity)) {
                    mBinding.controlView.showIntelCover(bitmap)
                    if (nextVideoPosition >= 0 && nextVideoPosition < videoInfoList.size) {
                        playVideo(videoInfoList[nextVideoPosition])
                    }
                }
            }
        }
    }

    /**
     * Fills the no-rights bubble from the rule's description and button texts.
     */
    fun updateBubbleText(bean: IntelligenceMemberConfigureGuideRule) {
        mBinding.tvNoRightTips.text = bean.descTxt
        mBinding.tvNoGotoBuy.text = bean.btnTxt
    }


    private fun everyWeekShowOne(currentYMD: String) {
        var weekYear = TimeUtil.getWeekOfYear(currentYMD)
        var currentYear = TimeUtil.getCurrentYear()
        var preYear = currentYear - 1
        if (weekYear > 0) {
            if (!BookShareDataManager.getInstance().getBoolean("" + currentYear + weekYear, false, 1)) {
                mBinding.llRightsTip.visibility = View.VISIBLE
                BookShareDataManager.getInstance().put("" + currentYear + weekYear, true, 1)
                preYearWeekClear(weekYear, preYear, currentYear)
            }
        }

    }

    private fun preYearWeekClear(currentWeek: Int, preYear: Int, currentYear: Int) {
        val preWeek = currentWeek - 1;
        val key = if (preWeek == 0) preYear.toString() else currentYear.toString();
        if (BookShareDataManager.getInstance().hasKey(key + preWeek, 1)) {
            BookShareDataManager.getInstance().remove(1, key + preWeek)
        }
    }


    /**
     * Uses the yyyyMMdd date string as the shared-data key. After today's key is written,
     * yesterday's key is removed, and the bubble is shown with its close rule applied.
     */
    private fun everyDayShowOne(currentYMD: String, guideRuleBean: IntelligenceMemberConfigureGuideRule) {
        //每天显示一次：当天没有记录时显示并记录
        if (!BookShareDataManager.getInstance().getBoolean(currentYMD, false, 1)) {
            mBinding.guideNoRightsTipContainer.visibility = View.VISIBLE
            BookShareDataManager.getInstance().put(currentYMD, true, 1)
            val pastDay = TimeUtil.getPastDate(1, "yyyyMMdd")
            //清除上一天记录
            if (BookShareDataManager.getInstance().hasKey(pastDay, 1)) {
                BookShareDataManager.getInstance().remove(1, pastDay)
            }
            updateBubbleText(guideRuleBean)
            closeBubbleRule(guideRuleBean)
        }
    }

    /**
     * The close button is hidden first, so rule values other than 1 to 3 leave the bubble without
     * one.
     */
    private fun closeBubbleRule(ruleGuideBean: IntelligenceMemberConfigureGuideRule) {
        mBinding.ivGuideNoRightsClose.visibility = View.GONE
        when (ruleGuideBean.hideRuleKey) {
            1 -> {// 不可关闭
                mBinding.ivGuideNoRightsClose.visibility = View.GONE
            }

            2 -> {// 可关闭
                mBinding.ivGuideNoRightsClose.visibility = View.VISIBLE
            }

            3 -> {//  秒后自动不显示弹窗
                mBinding.ivGuideNoRightsClose.visibility = View.VISIBLE
                // The bubble hides itself after hideRuleVal seconds, e.g. 5 gives 5000 ms, while
                // the close button stays available until then.
                ThreadUtils.runOnUiThreadDelayed({
                    mBinding.guideNoRightsTipContainer.visibility = View.GONE
                }, ruleGuideBean.hideRuleVal * 1000L)
            }
        }
    }

    /**
     * Applies only to users without rights and only when a rule is stored; otherwise tryAndSeeTime
     * keeps its value. Key 1 takes a percentage of the first video's duration, key 2 allows none,
     * and key 3 allows a number of seconds; both percentage and seconds pass through
     * calculateTrySeeTime.
     */
    private fun getTryAndSeeTime() {
        if (!isHaveNoEquity) return
        guideRuleBean?.let {
            when (it.tryRuleKey) {
                1 -> { //  比率
                    // Example: a duration of 120000 with a value of 30 gives 36000, then passes
                    // through calculateTrySeeTime.
                    tryAndSeeTime = calculateTrySeeTime((Math.floor((firstVideoDuration * it.tryRuleVal / 100).toDouble())).toInt())
                }

                2 -> { //不可播放
                    tryAndSeeTime = 0
                }

                3 -> { // 秒数
                    tryAndSeeTime = calculateTrySeeTime(it.tryRuleVal * 1000)
                }
            }
        }

    }

    /**
     * Leaves at least 5000 of the first video beyond the trial. With duration 60000, a request of
     * 30000 stays 30000, while 58000 becomes 55000.
     */
    private fun calculateTrySeeTime(seeTime: Int): Int {
        return if (firstVideoDuration - seeTime > 5000) seeTime else {
            firstVideoDuration - 5000
        }
    }

    /**
     * The bubble is hidden first and shown again only for a rule with showRule 2. remindType 1
     * shows it once per day, 2 shows it on every entry, and any other value leaves it hidden.
     */
    fun showNoRightsTip(){
        mBinding.guideNoRightsTipContainer.visibility = View.GONE
        var rule = guideRuleBean
        if (rule != null && rule.showRule == 2) {
            var currentYMD = TimeUtil.getCurrentYMD("yyyyMMdd")

            when (rule?.remindType) {

                1 -> {  // 每天 其他代表每次
                    everyDayShowOne(currentYMD, rule)
                }

                2 -> {
                    mBinding.guideNoRightsTipContainer.visibility = View.VISIBLE
                    closeBubbleRule(rule)
                    updateBubbleText(rule)
                }
            }

        }
    }

    /**
     * Lays the guide page over the player and makes it focusable to take input. It turns off the
     * player's screen-click view, the bubble buttons and the control view's clicks, then fills
     * texts and image from guidePageBean, using default strings when they are empty.
     */
    fun updateGuidePageView(videoPlayer:BookVpIntelVideoPlayer?){
        mBinding.guidePageRights.visibility = View.VISIBLE
        IntelVideoTrack.xppGuidePageShow()
        mBinding.guidePageRights.isFocusableInTouchMode = true
        mBinding.guidePageRights.isFocusable = true
        videoPlayer?.setScreenClickViewIsShow(false)
        guidePageBean?.let {
            descTxtNoRights = it.descTxt
            imgUrlNoRights = it.imgUrl
            btnTxtNoRights = it.btnTxt
            jumpUrlNoRights = it.jumpUrl
        }
        // Disabled because the guide page now covers the bubble.
        mBinding.ivGuideNoRightsClose.isEnabled = false
        mBinding.tvNoGotoBuy.isEnabled = false
        mBinding.controlView.forbidClick()
        mBinding.tvGuideContent.text = if (!descTxtNoRights.isNullOrEmpty())  descTxtNoRights else getString(R.string.market_video_try_see_over_content)
        mBinding.btnGoOpenRights.text = if (!btnTxtNoRights.isNullOrEmpty())  btnTxtNoRights else getString(R.string.market_video_equity_open_card)
        // The image is requested at 252 × 90 dp converted to pixels, with the purchase logo as
        // placeholder and error image.
        ImageLoadingUtil.loadImg(
            this,
            CommonUtil.getAliPicUrl(imgUrlNoRights, ScreenUtil.dip2px(this, 252f), ScreenUtil.dip2px(this, 90f)),
            R.drawable.market_guide_no_rights_to_buy_logo,
            R.drawable.market_guide_no_rights_to_buy_logo,
            mBinding.ivGuideExplain
        )
    }

    /**
     * The click-pause mark becomes true only when the player is playing (state 3) before the
     * toggle, so a user pause is told apart from a resume.
     */
    private val playStateClickListener by lazy {
        BookConOnPlayStateClickListener {
            if (ActivityUtils.isActive(this@IntelVideoActivity) && !isDataLoading) {
                val videoPlayer = getVideoPlayer()
                currentVideoData?.setOnClickPause(false)
                // 3：播放中
                if (videoPlayer != null && videoPlayer.playerState == 3) {
                    currentVideoData?.setOnClickPause(true)
                }
                videoPlayer?.switchPlayerState()
            }
        }
    }

    /**
     * A null or empty URL falls back to the cloud-configured goods detail page.
     */
    private fun goBuyRights(url: String? = null) {
        JumpManager.getInstance().jumpDefault(if (url.isNullOrEmpty()) BookCloudControlManager.getInstance.goodsDetailUrl else url)
    }


    /**
     * Tracking label: status 0 is a non-member, status 1 with equity type 1 a full member, status
     * 1 with type 2 an experience member, and every other combination an expired member.
     */
    private fun getUserStatus(userStatus: Int, userEquityType: Int): String {
        return if (userStatus == 0) {
            "未购买会员"
        } else {
            if (userStatus == 1 && userEquityType == 1) {
                "正式会员"
            } else if (userStatus == 1 && userEquityType == 2) {
                "体验会员"
            } else {
                "过期会员"
            }
        }
    }

}
