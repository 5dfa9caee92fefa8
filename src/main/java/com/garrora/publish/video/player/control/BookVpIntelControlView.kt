/*
 * Draws the control overlay for a player that runs a list of short explanation videos, with one
 * progress bar per video side by side and the playing one marked. The host first passes the list
 * to initBusinessInfo, which builds the bars and fills infoMap. It then calls setCurrentVideoId to
 * pick the active bar. After that, setMediaInfo, setVideoPosition and setVideoBufferPosition all
 * flow into updateLargeInfoBar, which writes duration and position only into that active bar. For
 * trial users, positions and seek values are clamped to mTrySeeTime, and reaching it fires the
 * play-state callback and locks the play button. Hiding goes through a weak-referenced handler
 * that hides the overlay a fixed delay after hideDelay, unless the user is dragging or isCanHide
 * is off.
 */
package com.garrora.publish.video.player.control

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.video.player.R
import com.garrora.publish.video.player.bean.BookVpMediaInfo
import com.garrora.publish.video.player.control.bean.IntelSeekBarBean
import com.garrora.publish.video.player.control.bean.PlayState
import com.garrora.publish.video.player.control.listener.BookConOnBackClickListener
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener
import com.garrora.publish.video.player.control.listener.IntelOnForbidGestureListener
import com.garrora.publish.video.player.control.listener.IntelOnItemClickListener
import com.garrora.publish.video.player.control.listener.IntelOnReplayListener
import com.garrora.publish.video.player.intelligence.IntelBusinessInfo
import com.garrora.publish.video.player.listener.BookVpCommDefinitionClickListener
import com.garrora.publish.video.player.listener.BookVpCommSpeedClickListener
import com.garrora.publish.video.player.manager.BookVideoLiteManager
import com.garrora.publish.video.player.views.BookVpIntelSeekBar

import java.lang.ref.WeakReference

/**
 * 智能精讲视频-控制界面
 */
class BookVpIntelControlView : RelativeLayout , BookVpViewAction , View.OnClickListener {

    /**
     * 播放信息
     */
    private var mAliyunMediaInfo: BookVpMediaInfo? = null
    /**
     * 当前播放位置
     */
    private var mVideoPosition = 0
    /**
     * 缓存位置
     */
    private var mVideoBufferPosition = 0
    /**
     * 播放状态
     */
    private var mPlayState = PlayState.NotPlaying
    /**
     * 是否正在拖动进度条
     */
    var isSeekbarTouching = false

    /**
     * Set by each setVideoPosition call; while true, updateLargeInfoBar leaves the active bar's
     * progress and time text untouched, so position reports during a seek do not move the bar.
     */
    private var inSeek = false

    /**
     * 隐藏类型(用来作为不同类型的标识)
     */
    var mHideType: BookVpViewAction.HideType? = null

    /**
     * 保存视频id， 方便获取相对应视频列表的position
     */
    private val infoMap = mutableMapOf<String, Int>()
    /**
     * 视频播放信息列表
     */
    private val infoList = mutableListOf<IntelBusinessInfo>()
    /**
     * 进度条列表
     */
    private val seekBarList = mutableListOf<IntelSeekBarBean>()
    /**
     * 当前视频播放数据
     */
    private var currentBusinessInfo: IntelBusinessInfo? = null
    /**
     * 当前seekBar视频数据
     */
    private var currentSeekBar: IntelSeekBarBean? = null
    /**
     * 当前视频id
     */
    private var currentVideoId: String? = null
    /**
     * 隐藏锁
     */
    private var isCanHide = true
    /**
     * 模式类型
     */
    private var modeType = BookVideoLiteManager.VideoPlayerData.Mode.QUESTION
    /**
     * 是否显示题目标题
     */
    private var isShowVideoTitle = false
    /**
     * 图片地址
     */
    private var imgUrl: String? = null
    /**
     * 按钮文本
     */
    private var btnTxt: String? = null
    /**
     * 跳转链接
     */
    private var jumpUrl: String? = null
    /**
     * 描述
     */
    private var descTxt: String? = null

    /**
     * 试看时长
     */
    private var mTrySeeTime = 0
    /**
     * 是否试看完毕
     */
    private var isTrySeeOver = false
    /**
     * 是否是试看用户
     */
    private var mIsHaveNoEquity = false
    /**
     * 封面截图
     */
    private var coverBitmap: Bitmap? = null



    /**
     * View references bound once by initView right after inflation; every constructor runs
     * initView before anything else reads them.
     */
    private lateinit var clRoot: ConstraintLayout
    private lateinit var ivVideoBack: ImageView
    private lateinit var tvVideoTitle: TextView
    private lateinit var tvVideoDefinition: TextView
    private lateinit var tvVideoSpeed: TextView
    private lateinit var ivVideoPlay: ImageView
    /**
     * Holds one inflated bar layout per video, each added with weight 1 so the bars share the row
     * width equally.
     */
    private lateinit var llVideoList: LinearLayoutCompat
    /**
     * clTotalBottom, clVideoBottom and llVideoList swap their backgrounds in initSeekBar depending
     * on whether there is one video or several.
     */
    private lateinit var clTotalBottom: ConstraintLayout
    private lateinit var clVideoBottom: ConstraintLayout
    private lateinit var llReplay: LinearLayoutCompat
    private lateinit var tvReplay: TextView
    /**
     * Shows the bitmap passed to showIntelCover; hideIntelCover recycles that bitmap, so the
     * caller must not keep using it elsewhere.
     */
    private lateinit var ivCover: ImageView

    /**
     * Host callbacks; every call site uses ?., so an unset listener makes the matching action do
     * nothing.
     */
    private var mOnBackClickListener: BookConOnBackClickListener? = null
    private var mOnPlayStateClickListener: BookConOnPlayStateClickListener? = null
    private var mOnSeekListener: BookConOnSeekListener? = null
    private var itemClickListener: IntelOnItemClickListener? = null
    private var replayListener: IntelOnReplayListener? = null
    private var forbidGestureListener: IntelOnForbidGestureListener? = null
    private var speedClickListener: BookVpCommSpeedClickListener? = null
    private var definitionClickListener: BookVpCommDefinitionClickListener? = null


    /**
     * All three constructors inflate the same layout into this view, then bind views and paint the
     * initial state; the order matters because updateAllViews reads ivVideoPlay, which initView
     * assigns.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.video_vp_common_control_view_intel, this, true)
        initView()
        setViewListener()
        updateAllViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.video_vp_common_control_view_intel, this, true)
        initView()
        setViewListener()
        updateAllViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.video_vp_common_control_view_intel, this, true)
        initView()
        setViewListener()
        updateAllViews()
    }


    private fun initView() {
        clRoot = findViewById<ConstraintLayout>(R.id.control_view_rl_root)
        ivVideoBack = findViewById<ImageView>(R.id.iv_video_back)
        tvVideoTitle = findViewById<TextView>(R.id.tv_video_title)
        tvVideoDefinition = findViewById<TextView>(R.id.tv_video_definition)
        tvVideoSpeed = findViewById<TextView>(R.id.tv_video_speed)
        ivVideoPlay = findViewById<ImageView>(R.id.iv_video_play)
        llVideoList = findViewById<LinearLayoutCompat>(R.id.ll_video_list)
        clTotalBottom = findViewById<ConstraintLayout>(R.id.cl_total_bottom)
        clVideoBottom = findViewById<ConstraintLayout>(R.id.cl_video_bottom)
        llReplay = findViewById<LinearLayoutCompat>(R.id.ll_replay)
        tvReplay = findViewById<TextView>(R.id.tv_replay)
        ivCover = findViewById<ImageView>(R.id.iv_cover)

        // One onClick serves all these views and dispatches by id; a click on tvVideoTitle is
        // handled the same as the back button.
        ivVideoBack.setOnClickListener(this)
        tvVideoTitle.setOnClickListener(this)
        ivVideoPlay.setOnClickListener(this)
        tvVideoSpeed.setOnClickListener(this)
        tvVideoDefinition.setOnClickListener(this)
        llReplay.setOnClickListener(this)
        tvReplay.setOnClickListener(this)


    }

    private fun setViewListener() {

    }

    /**
     * Repaints the play button and the active bar from stored state; show calls it so a hidden
     * overlay reappears with current values.
     */
    private fun updateAllViews() {
        updatePlayStateBtn()
        updateLargeInfoBar()
    }

    /**
     * 设置播放状态
     * @param playState  状态
     */
    fun setPlayState(playState: PlayState) {
        mPlayState = playState
        updatePlayStateBtn()
    }

    /**
     * 更新播放状态按钮
     */
    private fun updatePlayStateBtn() {
        // Only NotPlaying and Playing change the button; any other PlayState leaves its selected
        // state as it was. Selected marks the playing state.
        if (mPlayState == PlayState.NotPlaying) {
            ivVideoPlay.isSelected = false
        } else if (mPlayState == PlayState.Playing) {
            ivVideoPlay.isSelected = true
        }
    }

    /**
     * 更新视频播放信息
     * @param aliyunMediaInfo 信息
     */
    fun setMediaInfo(aliyunMediaInfo: BookVpMediaInfo?) {
        mAliyunMediaInfo = aliyunMediaInfo
        updateLargeInfoBar()
    }

    fun setSpeedText(text: String?) {
        // A null text is shown as empty instead of the word null.
        tvVideoSpeed.text = text ?: ""
    }

    fun setDefinitionName(text: String?) {
        tvVideoDefinition.text = text ?: ""
    }

    /**
     * 设置试用权益
     */
    fun setNoRightsAboutData(trySeeTime: Int, isHaveNoEquity: Boolean) {
        // Stores the trial limit, compared directly with player positions, and whether the user is
        // on trial; both drive clamping in setVideoPosition and in the seek listeners.
        mTrySeeTime = trySeeTime
        mIsHaveNoEquity = isHaveNoEquity
        // 设置传进来就隐藏清晰度按钮
        hideDefinitionView()
    }


    private fun hideDefinitionView() {
        // Only hides the button; nothing here makes it visible again when the flag is false.
        if (mIsHaveNoEquity) {
            //无权益隐藏清晰度控件
            tvVideoDefinition.visibility = View.GONE
        }
    }


    /**
     * 更新当前播放时间
     * @param position  当前播放时间
     */
    fun setVideoPosition(position: Int , inSeek :Boolean) {
        this.inSeek = inSeek
        BookLogger.d(TAG, "setVideoPosition:$position")
        mVideoPosition = position
        // Cleared first so every call re-evaluates it. Example with trial on and mTrySeeTime
        // 60000: position 30000 is stored as is and the flag stays false; position 61000 is stored
        // as 60000 and the flag is set, so updateLargeInfoBar fires the play-state callback and
        // locks controls.
        isTrySeeOver = false
        if (mIsHaveNoEquity) {
            if (position >= mTrySeeTime) {
                isTrySeeOver = true
                mVideoPosition = mTrySeeTime
            }
        } else {
            mVideoPosition = position
        }
        updateLargeInfoBar()
    }

    /**
     * 更新当前缓存时间
     * @param bufferPosition    当前缓存时间
     */
    fun setVideoBufferPosition(bufferPosition: Int) {
        mVideoBufferPosition = bufferPosition
        updateLargeInfoBar()
    }

    /**
     * 设置隐藏类型(主要同意surface和手势控制的标识类型)
     */
    fun setHideType(hideType: BookVpViewAction.HideType?) {
        // Read back by hide, which keeps End once it is stored.
        mHideType = hideType
    }


    /**
     * 初始化视频播放信息
     */
    @SuppressLint("SetTextI18n")
    fun initBusinessInfo(list: List<IntelBusinessInfo>?) {
        // Clears the current selection before rebuilding, so setCurrentVideoId must be called
        // again afterwards; until then, duration and position updates reach no bar.
        infoList.clear()
        infoMap.clear()
        currentVideoId= ""
        currentBusinessInfo = null
        currentSeekBar = null
        if (list != null) {
            infoList.addAll(list)
            // 是否显示视频自身的title
            // 教材模式智能精讲视频数量=1时,显示; 其余时候显示默认标题
            isShowVideoTitle = infoList.size == 1 && modeType == BookVideoLiteManager.VideoPlayerData.Mode.TEACH_MATERIAL
            // Titles longer than 12 characters are cut to 12 and get "..." appended, e.g. a
            // 15-character title shows its first 12 characters plus the dots; a null title leaves
            // the earlier text.
            if (isShowVideoTitle) {
                val title = infoList[0].title
                title?.let {
                    if (it.length > 12) {
                        val txt = it.substring(0, 12)
                        tvVideoTitle.text = "$txt..."
                    } else {
                        tvVideoTitle.text = it
                    }
                }
            }
        }
        // Falls back to the string resource whenever the single-video teaching-material case does
        // not apply.
        if (!isShowVideoTitle) {
            //显示默认标题
            tvVideoTitle.text = context.getString(R.string.video_question_explain_incisively)
        }
        initSeekBar()
    }

    /**
     * 初始化进度条列表
     */
    private fun initSeekBar() {
        // Removes old bars and views before inflating new ones, so calling initBusinessInfo again
        // does not stack duplicate bars in the row.
        seekBarList.clear()
        llVideoList.removeAllViews()
        // With zero or one video the gradient covers the whole bottom area; with several it moves
        // to the list row and the video bottom gets the plain shape.
        if(infoList.size <=1 ){
            clTotalBottom.setBackgroundResource(R.drawable.video_shape_intell_bottom_gradient)
            clVideoBottom.setBackgroundResource(0)
            llVideoList.setBackgroundResource(0)
        }else {
            clTotalBottom.setBackgroundResource(0)
            clVideoBottom.setBackgroundResource(R.drawable.video_shape_intell_bottom)
            llVideoList.setBackgroundResource(R.drawable.video_shape_intell_bottom_gradient)
        }
        infoList.forEachIndexed { index, info ->
            infoMap[info.videoId!!] = index // 保存id 和  position 信息
            // Inflated without a parent; its layout params come from the LinearLayoutCompat params
            // built below.
            val mSeekbarLayout = LayoutInflater.from(context)
                .inflate(
                    if (infoList.size > 1) R.layout.video_vp_seekbar_intel else R.layout.video_vp_seekbar_intel_one,
                    null
                )
            val tvVideoName = mSeekbarLayout.findViewById<TextView>(R.id.tv_video_name)
            val seekbar = mSeekbarLayout.findViewById<BookVpIntelSeekBar>(R.id.seekbar_progress)
            val currentTime = mSeekbarLayout.findViewById<TextView>(R.id.tv_current_time)
            val totalTime = mSeekbarLayout.findViewById<TextView>(R.id.tv_total_time)
            val clVideo = mSeekbarLayout.findViewById<View>(R.id.view_click_region)

            val bean = IntelSeekBarBean(tvVideoName, seekbar, currentTime, totalTime)
            seekBarList.add(bean)
            // Width 0 with weight 1 gives each bar an equal share of llVideoList, e.g. three
            // videos take a third each.
            val param = LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            param.weight = 1f
            llVideoList.addView(mSeekbarLayout, param)


            // Every bar starts as not current; setCurrentVideoId later flags exactly one.
            seekbar.setIsCurrent(false)
            // A lone video gets no per-bar name because the top title already covers it.
            tvVideoName.text = if (infoList.size == 1) "" else info.title
            //设置总时长
            seekbar.max = info.duration
            // 设置进度
            seekbar.progress = info.curPosition
            // Only user drags are forwarded, and for trial users they are clamped to the limit.
            // Example: limit 60000, dragging to 75000 reports 60000, while dragging to 40000
            // reports 40000.
            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar?, progress : Int, fromUser: Boolean) {
                    if(fromUser){
                        if (mIsHaveNoEquity) {
                            if (progress >= mTrySeeTime) {
                                mOnSeekListener?.onProgressChanged(mTrySeeTime)
                            }else{
                                mOnSeekListener?.onProgressChanged(progress)
                            }
                        } else {
                            mOnSeekListener?.onProgressChanged(progress)
                        }
                    }
                }

                // Marks touching so updateLargeInfoBar and HideHandler neither overwrite the bar
                // nor hide the overlay mid-drag.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isSeekbarTouching = true
                    seekBar?.let {
                        if (mIsHaveNoEquity) {
                            if (it.progress >= mTrySeeTime) {
                                mOnSeekListener?.onSeekStart(mTrySeeTime)
                            } else {
                                mOnSeekListener?.onSeekStart(it.progress)
                            }
                        } else {
                            mOnSeekListener?.onSeekStart(it.progress)
                        }
                    }
                }

                // Clears the flag and restarts the hide timer before reporting the end, so the
                // overlay fades one delay after the user lets go.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isSeekbarTouching = false
                    hideDelay()
                    seekBar?.let {
                        if (mIsHaveNoEquity) {
                            if (it.progress >= mTrySeeTime) {
                                mOnSeekListener?.onSeekEnd(mTrySeeTime)
                            } else {
                                mOnSeekListener?.onSeekEnd(it.progress)
                            }
                        } else {
                            mOnSeekListener?.onSeekEnd(it.progress)
                        }
                    }
                }

            })
            // Tapping the bar of a video that is not current asks the host to switch; tapping the
            // current one does nothing.
            clVideo.setOnClickListener {
                if (currentVideoId != info.videoId) {
                    itemClickListener?.onItemClick(info.videoId)
                }
            }
        }
    }


    /**
     * 更新进度条
     */
    private fun updateLargeInfoBar() {
        // Duration comes from the media info of the playing video, or 0 when none is set.
        val time = mAliyunMediaInfo?.duration ?: 0
        updateSeekBar(time)
        // Position is written only when the user is not dragging and the player is not seeking, so
        // neither a drag nor a pending seek gets overwritten.
        if (!isSeekbarTouching) {
            if(!inSeek){
                currentSeekBar?.let {
                    it.seekbarProgress?.progress = mVideoPosition
                    it.tvCurrentTime?.text = formatMs(mVideoPosition.toLong())
                    // Once trial time is used up, each update fires the play-state callback, asks
                    // the host to block gestures and disables the play button.
                    if (isTrySeeOver) {
                        mOnPlayStateClickListener?.onPlayStateClick()
                        forbidGestureListener?.onForbidGesture()
                        forbidClick()
                    }
                }
            }

        }
    }

    /**
     * 禁用播放暂停uI
     */
    fun forbidClick() {
        // Disabled and deselected; nothing in this class sets isEnabled back to true.
        ivVideoPlay.isEnabled = false
        ivVideoPlay.isSelected = false
    }



    /**
     * 设置当前播放的视频id
     * @param curVideoId 当前视频id
     * 1.保存了videoId对应的position ，方便每次更新UI界面
     * 2.保存了videoId对应的视频信息，方便每次更新UI界面
     */
    fun setCurrentVideoId(curVideoId: String) {
        BookLogger.i(TAG,"setCurrentVideoId--videoId:"+curVideoId)
        currentVideoId = curVideoId
        // An empty id keeps the earlier selection. So does an unknown id, which maps to -1 and
        // fails the range check.
        if(!TextUtils.isEmpty(curVideoId)){
            val index = infoMap[curVideoId] ?: -1
            if (index in 0 until infoList.size) {
                currentBusinessInfo = infoList[index]
                currentSeekBar = seekBarList[index]
                // Walks every bar so exactly one is flagged current, clearing the flag on the
                // previously active one.
                seekBarList.forEachIndexed {position , it ->
                    BookLogger.i(TAG,"setIsCurrent---index:"+position+"---"+(position == index))
                    it.seekbarProgress?.setIsCurrent(position == index)
                }
            }
        }

    }

    fun showIntelCover(bitmap: Bitmap?) {
        // A null bitmap is ignored and the cover keeps its current state.
        bitmap?.let {
            ivCover.visibility = View.VISIBLE
            coverBitmap = it
            ivCover.setImageBitmap(coverBitmap)
        }
    }

    fun hideIntelCover() {
        // Detaches the bitmap from the ImageView before recycling it, so the view does not draw a
        // recycled bitmap.
        ivCover.setImageResource(0)
        ivCover.visibility = View.GONE
        coverBitmap?.recycle()
        coverBitmap = null
    }

    /**
     * 更新视频总时长
     * 1.保存视频信息所对应数据的总时长
     * 2.更新seekbar信息
     */
    private fun updateSeekBar(time: Int) {
        // Writes the duration back into the current IntelBusinessInfo, which setCurrentCompleted
        // later reads as the end position.
        currentBusinessInfo?.duration = time
        currentSeekBar?.let {
            it.tvTotalTime?.text = formatMs(time.toLong())
        }
        currentSeekBar?.let {
            it.seekbarProgress?.max = time
        }
    }

    /**
     * Drops pending hide messages and the handler, then resets state; a later hideDelay would
     * create a fresh handler.
     */
    fun release() {
        hideHandler?.removeCallbacksAndMessages(null)
        hideHandler = null
        reset()
    }

    private var hideHandler: HideHandler? = null


    /**
     * Restarts the hide timer each time the view becomes visible, but only once a handler exists,
     * that is after hideDelay has run at least once.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            if (hideHandler != null) {
                BookLogger.i(TAG,"visible hideDelay")
                hideDelay()
            }
        }
    }

    /**
     * Snaps the position to the current video's stored duration and saves it as that video's
     * curPosition, so its bar shows full. Example: duration 90000 at position 89500 becomes 90000.
     */
    fun setCurrentCompleted() {
        currentBusinessInfo?.let {
            if (mVideoPosition != it.duration) {
                mVideoPosition = it.duration
                it.curPosition = mVideoPosition
            }
        }
        currentSeekBar?.let {
            it.seekbarProgress?.progress = mVideoPosition
        }
    }

    /**
     * 重置进度条
     */
    fun resetProgress(){
        // Zeroes every stored position and every bar, along with the current position.
        infoList.forEach {
            it.curPosition = 0
        }
        seekBarList.forEach {
            mVideoPosition = 0
            it.seekbarProgress?.progress = 0
        }
    }

    /**
     * 移除延时任务
     */
    fun removeDelayTask() {
        // Besides cancelling the pending hide, sets isCanHide false, so later hide calls keep the
        // overlay shown until hideIntelReplay sets it back.
        isCanHide = false
        hideHandler?.removeMessages(WHAT_HIDE)
    }

    /**
     * 延迟隐藏
     */
    fun hideDelay() {
        // Created lazily on first use; removing the pending message first means repeated calls
        // restart one timer instead of queuing several hides.
        if (hideHandler == null) {
            hideHandler = HideHandler(this)
        }
        hideHandler?.let {
            it.removeMessages(WHAT_HIDE)
            // DELAY_TIME is taken as milliseconds, so the hide fires four seconds after the last
            // call.
            it.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME.toLong())
        }
    }



    /**
     * 重置所有变量
     */
    override fun reset() {
        // Clears playback state only; the video list, bars, listeners and trial settings stay as
        // they were.
        mHideType = null
        mAliyunMediaInfo = null
        mVideoPosition = 0
        mPlayState = PlayState.NotPlaying
        isSeekbarTouching = false
    }


    /**
     * 展示views
     */
    override fun show() {
        // Refreshes before becoming visible so stale values are not shown.
        updateAllViews()
        visibility = View.VISIBLE
    }

    /**
     * 隐藏views
     */
    override fun hide(hideType: BookVpViewAction.HideType?) {
        //如果是播放结束的情况不允许被重置
        if (mHideType !== BookVpViewAction.HideType.End) {
            // Once End is stored, later hides keep it, so end-of-playback status survives normal
            // auto-hides; only reset clears it.
            mHideType = hideType
        }
        // The stored hide type is still updated even when isCanHide keeps the view shown.
        if(isCanHide){
            visibility = View.GONE
        }
    }







    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        val id = v?.id
        if(id == R.id.iv_video_play){
            //播放和暂停
            mOnPlayStateClickListener?.onPlayStateClick()
        }else if(id == R.id.iv_video_back || id == R.id.tv_video_title){
            //返回按钮点击
            mOnBackClickListener?.onClick()
        }else if (id == R.id.tv_replay) {
            //重播
            replayListener?.onReplay()
        }else if ( id == R.id.tv_video_speed){
            speedClickListener?.onConSpeedClick()
        }else if( id == R.id.tv_video_definition){
            definitionClickListener?.onConDefinitionClick()
        }
    }

    /**
     * 毫秒格式化为时间字符串
     */
    private fun formatMs(ms: Long): String {
        // Splits milliseconds into hours, minutes and seconds; hours appear only when non-zero,
        // and minutes and seconds are always two digits. Example: 3725000 gives 1 h 2 min 5 s,
        // printed as 01:02:05; 65000 gives 01:05; 999 gives 00:00.
        var s = ""
        val mHour: Int
        val mMin: Int
        val mSec: Int
        var totalSec = (ms / 1000).toInt()
        mSec = totalSec % 60
        totalSec = totalSec / 60
        mMin = totalSec % 60
        totalSec /= 60
        mHour = totalSec
        val sb = StringBuilder("")
        if (mHour > 9) {
            sb.append(mHour).append(":")
        } else if (mHour > 0) {
            sb.append("0").append(mHour).append(":")
        }
        if (mMin > 9) {
            sb.append(mMin).append(":")
        } else if (mMin > 0) {
            sb.append("0").append(mMin).append(":")
        } else {
            sb.append("00").append(":")
        }
        if (mSec > 9) {
            sb.append(mSec)
        } else if (mSec > 0) {
            sb.append("0").append(mSec)
        } else {
          sb.append("00")
        }
        s = sb.toString()
        return s
    }


    /**
     * Holds the view through a weak reference so a queued delayed message does not keep the view
     * alive. The no-argument Handler binds to the looper of the thread that creates it, here the
     * caller of hideDelay.
     */
    private class HideHandler(controlView: BookVpIntelControlView) : Handler() {
        private val controlViewWeakReference: WeakReference<BookVpIntelControlView> = WeakReference(controlView)
        override fun handleMessage(msg: Message) {
            val controlView = controlViewWeakReference.get()
            controlView?.let {
                // Skips hiding while the user is dragging; onStopTrackingTouch schedules a new
                // hide.
                if (!controlView.isSeekbarTouching) {
                    controlView.hide(BookVpViewAction.HideType.Normal)
                }
            }
            super.handleMessage(msg)
        }
    }

    fun showIntelReplay() {
        //如果是重播，不应该隐藏了
        isCanHide = false
        visibility = View.VISIBLE
        llReplay.visibility = View.VISIBLE
    }

    fun hideIntelReplay() {
        //隐藏了
        isCanHide = true
        llReplay.visibility = View.GONE
    }

    fun setOnBackClickListener(l : BookConOnBackClickListener) {
        mOnBackClickListener = l
    }

    fun setOnPlayStateClickListener(onPlayStateClickListener : BookConOnPlayStateClickListener?) {
        mOnPlayStateClickListener = onPlayStateClickListener
    }

    /**
     * Shows the overlay when it is GONE; otherwise hides it as Normal, which isCanHide can still
     * block.
     */
    fun swichUiShowHide() {
        if (visibility == GONE) {
            show()
        } else {
            hide(BookVpViewAction.HideType.Normal)
        }
    }

    fun setOnSeekListener(onSeekListener : BookConOnSeekListener) {
        mOnSeekListener = onSeekListener
    }

    fun setIntelOnItemClickListener(listener : IntelOnItemClickListener) {
        itemClickListener = listener
    }

    fun setIntelOnReplayListener(listener : IntelOnReplayListener) {
        replayListener = listener
    }

    fun setIntelForbidGestureListener(listener : IntelOnForbidGestureListener) {
        forbidGestureListener = listener
    }

    fun setOnSpeedClickListener(listener : BookVpCommSpeedClickListener) {
        speedClickListener = listener
    }

    fun setOnDefinitionClickListener(listener : BookVpCommDefinitionClickListener) {
        definitionClickListener = listener
    }

    /**
     * Must be called before initBusinessInfo to affect whether the video's own title is shown.
     */
    fun setModeType(modeType : Int) {
        this.modeType = modeType
    }

    companion object {

        private const val TAG = "BookVpIntelControlView"
        private const val WHAT_HIDE = 0
        /**
         * Hide delay in milliseconds, used by hideDelay.
         */
        private const val DELAY_TIME = 4000

    }

}
