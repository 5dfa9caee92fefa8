/*
 * Shows one level's reading-tree columns as a horizontal list that tracks the item nearest the
 * screen center, and plays background music while the screen is visible. onPrepareIntent builds
 * levelBean from the intent. initData then registers observers and requests content. The success
 * observer fills the title bar and adapter and picks the column to expand first. It adds a
 * header/footer decoration once and, after a 200 ms delay, scrolls there and sets
 * adapter.firstExpanded. From then on, onScrolled moves the highlight and plays a cue, and idle
 * scroll state expands the centered item. Music start, pause and stop run on the CPU pool, locked
 * on the activity and sharing bgmId.
 */
package com.garrora.publish.monkeybook.readtree.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.trigger.XsDialogTrigger
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.RtActivityListBinding
import com.garrora.publish.monkeybook.readtree.adapter.RtListAdapter
import com.garrora.publish.monkeybook.readtree.bean.ReadingTreeListBean
import com.garrora.publish.monkeybook.readtree.bean.RtPictureBookLevelBean
import com.garrora.publish.monkeybook.readtree.view.HeaderFooterMarginsDecoration
import com.garrora.publish.monkeybook.readtree.view.RTDownloadLayout
import com.garrora.publish.monkeybook.readtree.view.RTTitleBar
import com.garrora.publish.monkeybook.readtree.vm.ReadingTreeListVM
import com.garrora.publish.monkeybook.track.ReadingTreeTrackUtil
import com.garrora.publish.monkeybook.utils.SimpleAudioListener
import kotlin.math.abs

/**
 * Acts as the adapter's click listener, so the adapter calls back here before and after an item
 * click and when an expansion finishes.
 */
@Route(path = "/mk/ReadingTreeListActivity")
class ReadingTreeListActivity : BaseVmActivity<RtActivityListBinding, ReadingTreeListVM>(),
    RtListAdapter.OnItemClickListener {
    private val audioBgPath = "https://assets.example/source/uploads/app/voice/BGM-tushuliebiao.mp3"

    companion object {
        /**
         * This flag is shared by all instances; onScrolled skips all center tracking while it is
         * false.
         */
        var isInitialRenderCompleted = true
    }

    private var from: String = ""
    private var unionId: String = ""
    private var fromRewake: String = ""
    private var expandIdStr: String = ""
    private var bgmId: String? = null
    /**
     * Index of the visible item whose computed center is nearest the list's center. It stays -1
     * until onScrolled has run with isInitialRenderCompleted true and at least one visible view.
     */
    private var centerPosition: Int = -1
    /**
     * Index of the column expanded when data first arrives. It stays 0 when no column is marked
     * selected and none matches expandIdStr.
     */
    var defaultExpandPosition: Int = 0
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: RtListAdapter
    private var mBean: ReadingTreeListBean? = null
    /**
     * The success observer applies data to the views only while this is false.
     */
    private var isHasData: Boolean = false
    private lateinit var levelBean : RtPictureBookLevelBean

    /**
     * onResume clears this flag before re-requesting, so each time it is set it causes exactly one
     * reload.
     */
    private var isNeedRefresh: Boolean = false

    override fun getViewBinding(): RtActivityListBinding {
        return RtActivityListBinding.inflate(layoutInflater)
    }

    /**
     * NewInstanceFactory builds the view model through its no-argument constructor, scoped to this
     * activity.
     */
    override fun getViewModel(): ReadingTreeListVM = ViewModelProvider(
        this, ViewModelProvider.NewInstanceFactory()
    ).get(ReadingTreeListVM::class.java)

    /**
     * A missing extra becomes an empty string. unionId is used for levelBean, for the dialog
     * trigger in onResume and for refreshes.
     */
    override fun onPrepareIntent(intent: Intent) {
        this.unionId = intent.getStringExtra("key_level_id") ?: ""
        this.from =
            intent.getStringExtra("studycontent_intent_from_key") ?: ""
        val bookTitle = intent.getStringExtra("key_title") ?: ""
        val subjectBgColor = intent.getStringExtra("key_subject_bgcolor") ?: ""
        val subjectBgImgV = intent.getStringExtra("key_subject_bgimg_v") ?: ""
        val subjectBgImgH = intent.getStringExtra("key_subject_bgimg_h") ?: ""
        this.fromRewake = intent.getStringExtra("studycontent_intent_from_key") ?: ""

        // levelBean is lateinit, so this must run before initData, which reads levelBean.unionId.
        levelBean = RtPictureBookLevelBean(unionId, bookTitle, "", subjectBgColor, subjectBgImgV, subjectBgImgH)
        // When this is empty, the default column is chosen by its is_selected flag; otherwise it
        // is the column whose unionid equals this value.
        this.expandIdStr = intent.getStringExtra("key_lecture_id") ?: ""
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // Full screen and keep-screen-on flags, together with ImmersionBar hiding the system bars,
        // give an immersive page that never dims.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        ImmersionBar.with(this, false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        // Both title icons start hidden, and their listeners only record clicks; the success
        // observer replaces them once icon_list arrives.
        mBinding.titleBar
            .setAudioIconVisible(false)
            .setCharIconVisible(false)
            .setCharClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .setAudioClickListener { v: View ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            .setOnBackClickListener(object : RTTitleBar.OnBackClickListener {
                override fun onClick(v: View) {
                    // The click sound starts before finish(). The later onPause then sees
                    // isFinishing and stops the music instead of pausing it.
                    playAudioOnce(R.raw.rt_click_other)
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val beanList: MutableList<ReadingTreeListBean.ColumnList> = ArrayList()
        // The adapter receives the same horizontal layout manager as the list, so both use one
        // source of scroll positions.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerView.setLayoutManager(layoutManager)
        adapter = RtListAdapter(this, beanList)
        mBinding.recyclerView.setAdapter(adapter)
        adapter.setLayoutManager(layoutManager)

        // With a cache size of 0, views scrolled off screen go straight to the recycled pool and
        // are rebound when they return, rather than reattached unchanged.
        mBinding.recyclerView.setItemViewCacheSize(0)
        adapter.setOnItemClickListener(this)
        mBinding.includeDownload.clDownloadLayout.showDownloadLayout(false)
        // The download layout can close this page through this callback.
        mBinding.includeDownload.clDownloadLayout.downloadCallback = object : RTDownloadLayout.DownloadCallback {
            override fun finishPage() {
                finish()
            }
        }
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, every expanded item other than the centered one has its
                // back card hidden and is rebound, and then the centered item is expanded. For
                // example, with item 2 expanded and item 4 centered, item 2 is refreshed and
                // startExpand(4) runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val itemCount = adapter.itemCount
                    for (i in 0 until itemCount) {
                        if (centerPosition != i && adapter.getItem(i).expand) {
                            val viewByPosition = layoutManager.findViewByPosition(i)
                            viewByPosition?.apply {
                                val backCardRoot: ConstraintLayout? = findViewById(R.id.back_card_root)
                                backCardRoot?.visibility = View.GONE
                            }
                            adapter.notifyItemChanged(i)
                        }
                    }
                    adapter.startExpand(centerPosition)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isInitialRenderCompleted) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // 查找最接近中心的元素
                    var minDistance = Integer.MAX_VALUE
                    for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                        val view = layoutManager.findViewByPosition(i)
                        view?.apply {
                            // Distance uses each view's left edge plus half of
                            // adapter.defaultWidth, not the view's measured width. For a 1000 px
                            // list, centerX is 500. With defaultWidth 200, a view at left 380
                            // gives distance 20 and a view at left 600 gives 200, so the first
                            // wins. On equal distances the earlier position is kept, because the
                            // comparison is strict.
                            val centerX = recyclerView.width / 2
                            val viewCenterX = left + adapter.defaultWidth / 2
                            val distance = abs(centerX - viewCenterX)
                            if (distance < minDistance) {
                                centerPosition = i
                                minDistance = distance
                            }

                        }
                    }
                    // The shadow shows only on the centered item, and only after the first
                    // expansion and while that item's MotionLayout progress is exactly 0. The
                    // adapter's selected index changes only in that same case.
                    for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                        val inflate = layoutManager.findViewByPosition(i)
                        inflate?.apply {
                            //阴影
                            val ivHlBg: ImageView = findViewById(R.id.iv_hl_bg)
                            val motionLayout: MotionLayout = findViewById(R.id.motionContainer)
                            if (adapter.firstExpanded) {
                                if (motionLayout.progress == 0f) {
                                    ivHlBg.visibility = if (i == centerPosition) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                    //设置选中元素
                                    if (i == centerPosition) adapter.setSelectedIndex(centerPosition)
                                } else {
                                    ivHlBg.visibility = View.GONE
                                }

                            } else {
                                ivHlBg.visibility = View.GONE
                            }
                        }
                    }

                    //居中项变化时播放提示音
                    if (adapter.firstExpanded && expandPos != centerPosition) {
                        expandPos = centerPosition
                        recyclerView.post {
                            playAudioOnce(R.raw.rt_s_center)
                        }
                    }
                }
            }
        })
    }

    /**
     * Last centered index for which the center cue was played.
     */
    private var expandPos = -1

    /**
     * 点击条目前，根据滚动方式调整条目位置
     */
    override fun onItemClickedBefore(position: Int, itemMWidth: Int) {
        // paddingStart is the offset that centers an item of width itemMWidth. For example, a 1000
        // px list and a 300 px item give 500 - 150 = 350. An item wider than the list gives a
        // negative value, and then nothing scrolls.
        val screenCenter = mBinding.recyclerView.width / 2
        val paddingStart = screenCenter - itemMWidth / 2
        if (paddingStart < 0) {
            return
        }
        // The adapter's scrollType picks the strategy. Type 1 aligns the clicked item to the left
        // edge. Type 2 offsets it by the expanded width, and type 3 adjusts only an item that is
        // off center.
        when (adapter.scrollType) {
            1 -> {
                val layoutManager = mBinding.recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.scrollToPositionWithOffset(position, 0)
            }
            2 -> {
                // Type 2 adds the difference between the expanded and clicked widths when the
                // expanded item is at or after the first visible position and before the clicked
                // one. Example: screenCenter 500, expanded width 600, itemMWidth 300, expandIndex
                // 3 visible and position 5 gives 500 - 300 + 300 = 500; otherwise the offset is
                // 200.
                val extraPadding = if (layoutManager.findFirstVisibleItemPosition() <= adapter.expandIndex && adapter.expandIndex < position) {
                    screenCenter - adapter.itemViewExpandWidth / 2 + (adapter.itemViewExpandWidth - itemMWidth)
                } else {
                    screenCenter - adapter.itemViewExpandWidth / 2
                }
                val layoutManager = mBinding.recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.scrollToPositionWithOffset(position, extraPadding)
            }
            3 -> {
                // Type 3 acts only when the clicked view is laid out. If its left edge is at or
                // past the center, it moves to the centering offset. If it is clipped on the left,
                // it is aligned to 0. Otherwise nothing scrolls.
                val itemView = mBinding.recyclerView.layoutManager?.findViewByPosition(position)
                itemView?.let {
                    val layoutManager = mBinding.recyclerView.layoutManager
                    val itemLeft = layoutManager?.getDecoratedLeft(it) ?: 0
                    if (itemLeft >= screenCenter) {
                        val layoutManager = mBinding.recyclerView.layoutManager as? LinearLayoutManager
                        layoutManager?.scrollToPositionWithOffset(position, paddingStart)
                    }
                    if (itemLeft < 0) {
                        val layoutManager = mBinding.recyclerView.layoutManager as? LinearLayoutManager
                        layoutManager?.scrollToPositionWithOffset(position, 0)
                    }
                }
            }

        }
    }

    fun isItemInMiddleOfScreen(screenCenter: Int, itemView: View): Boolean {
        // True when the center lies from left + 1 up to, but not including, right. For example,
        // with left 400 and right 700, center 500 is inside and center 400 is not.
        return screenCenter >= itemView.left + 1 && screenCenter < itemView.right
    }

    override fun onItemClickedAfter(position: Int, itemMWidth: Int) {
    }

    override fun onExpandFinish(expandIndex: Int, size: Int) {
    }

    override fun initData() {
        // Observers are registered before the first request is sent.
        registObserver()
        mViewModel.getPictureBookContentList(levelBean.unionId)
    }

    /**
     * 注册观察者
     */
    private fun registObserver() {
        mViewModel.contentSucceedLivedate.observe(this) { bean ->
            runCatching {
                if (!isHasData) {
                    mBean = bean
                    // mBean must be set before resumeBgm, because resumeBgm does nothing while
                    // mBean is null. This call is therefore what first starts the music.
                    resumeBgm()
                    mBinding.titleBar.setTitleText(bean.column_title)
                        .setNumText(bean.column_desc)
                    adapter.setLevelUnionId(bean.unionid ?: "")
                    adapter.bookName = bean.column_title ?: ""
                    if (bean.icon_list != null && bean.icon_list!!.size > 0) {
                        for (icn in bean.icon_list!!) {
                            // An icon with jump_type 1 fills the char slot and opens the card
                            // route; any other value fills the audio slot and jumps through
                            // JumpManager. A later icon of the same kind overwrites the earlier
                            // one's text, image and listener.
                            if (icn.jump_type == 1) {
                                mBinding.titleBar.setCharIcon(icn.icon)
                                    .setCharText(icn.name)
                                    .setCharIconVisible(true)
                                mBinding.titleBar.setCharClickListener {
                                    ARouter.getInstance().build("/mk/CharCardActivity")
                                        .withString("web_url_load_key", icn.jump_urlX)
                                        .withBoolean("hide_actionbar", false)
                                        .navigation()
                                    playAudioOnce(R.raw.rt_click_other)
                                    ReadingTreeTrackUtil.iconListClick(bean.unionid, bean.column_title, icn.name)
                                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                                }
                            } else {
                                mBinding.titleBar.setAudioIcon(icn.icon)
                                    .setAudioText(icn.name)
                                    .setAudioIconVisible(true)
                                mBinding.titleBar.setAudioClickListener {
                                    JumpManager.getInstance().jump(icn.jump_urlX)
                                    playAudioOnce(R.raw.rt_click_other)
                                    ReadingTreeTrackUtil.iconListClick(bean.unionid, bean.column_title, icn.name)
                                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                                }
                            }
                        }
                    }
                    if (bean.column_list != null && bean.column_list!!.size > 0) {
                        //isSelect的手动筛选
                        if (expandIdStr.isEmpty()) {
                            for ((index, value) in bean.column_list!!.withIndex()) {
                                // Only the first column with is_selected == 1 counts. If none
                                // matches, defaultExpandPosition keeps its previous value.
                                if (value.is_selected != null && value.is_selected == 1) {
                                    defaultExpandPosition = index
                                    break
                                }
                            }
                        } else {
                            //外部定位手动筛选
                            for ((index, value) in bean.column_list!!.withIndex()) {
                                if (value.unionid == expandIdStr) {
                                    defaultExpandPosition = index
                                    break
                                }
                            }
                        }
                        expandPos = defaultExpandPosition
                        //defaultExpand
                        bean.column_list!![defaultExpandPosition].expand = true
                        adapter.setData(bean.column_list!!)
                        // Posting waits for layout so the list width is known. The
                        // decoration-count check makes the decoration and the delayed scroll
                        // happen only once, even if the observer fires again. Example spacing: a
                        // 1000 px list with defaultWidth 200 gives 500 - 200 + 1 = 301 px at each
                        // end.
                        mBinding.recyclerView.post {
                            if (mBinding.recyclerView.itemDecorationCount == 0) {
                                //自实现decoration实现居中
                                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                                val view = layoutManager.findViewByPosition(firstVisibleItemPosition)
                                view?.let {
                                    val screenCenter = mBinding.recyclerView.width / 2
                                    val horizontalSpacing = screenCenter - adapter.defaultWidth + 1
                                    val headerFooterDecoration = HeaderFooterMarginsDecoration(
                                        horizontalSpacing,
                                        horizontalSpacing
                                    )
                                    mBinding.recyclerView.addItemDecoration(headerFooterDecoration)
                                }
                                // After 200 ms the list scrolls to the default column. Setting
                                // firstExpanded then turns on the highlight and cue logic in
                                // onScrolled, and the loading layout is hidden.
                                mBinding.recyclerView.postDelayed(object : Runnable {
                                    override fun run() {
                                        adapter.scrollToPosition(defaultExpandPosition)
                                        adapter.firstExpanded = true
                                        mBinding.includeDownload.clDownloadLayout.hideDownloadLayout()
                                    }
                                }, 200)
                            }
                        }
                    } else {
                        // With no columns, only the loading layout is hidden and the list stays
                        // empty.
                        mBinding.includeDownload.clDownloadLayout.hideDownloadLayout()
                    }
                }

                // The page view is reported on every delivery, even when the isHasData check
                // skipped the view updates.
                ReadingTreeTrackUtil.pvReadingTreeList(bean.unionid, bean.column_title)
            }
        }

        mViewModel.contentFailureLivedate.observe(this) {
            // Failure shows a reload view, and its click repeats the request with the same level
            // id.
            mBinding.includeDownload.clDownloadLayout.showFailAndReload(false) { v: View ->
                mViewModel.getPictureBookContentList(levelBean.unionId)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

    }

    private fun resumeBgm() {
        // Runs off the main thread, holding the same lock as stopOrPauseBgm so a start and a pause
        // cannot interleave. If the stored track is still playing it is resumed; otherwise the raw
        // background track is started again and its new id replaces bgmId.
        ThreadUtils.getCpuPool().execute {
            synchronized(this@ReadingTreeListActivity) {
                if (mBean != null) {
                    if (bgmId != null) {
                        // The elvis returns end the task if bgmId has become null by the time it
                        // is read.
                        if (AudioPlayerManager.getInstance().isPlaying(bgmId ?: return@execute)) {
                            AudioPlayerManager.getInstance().resumeWithId(bgmId ?: return@execute)
                        } else {
                            bgmId = AudioPlayerManager.getInstance().playRaw(
                                this,
                                R.raw.readtree_bgm_tushuliebiao,
                                true,
                                1f,
                                SimpleAudioListener()
                            )
                        }
                    } else {
                        bgmId = AudioPlayerManager.getInstance().playRaw(
                            this,
                            R.raw.readtree_bgm_tushuliebiao,
                            true,
                            1f,
                            SimpleAudioListener()
                        )
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses the music, or stops it when the activity is finishing.
        stopOrPauseBgm()
    }

    private fun playAudioOnce(resId: Int) {
        AudioPlayerManager.getInstance().playRaw(
            this,
            resId,
            SimpleAudioListener()
        )
    }

    private fun stopOrPauseBgm() {
        ThreadUtils.getCpuPool().execute {
            synchronized(this@ReadingTreeListActivity) {
                if (isFinishing) {
                    AudioPlayerManager.getInstance().stopWithId(bgmId ?: "")
                } else {
                    AudioPlayerManager.getInstance().pauseWithId((bgmId ?: ""))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog trigger is fired with this level's id on every resume.
        XsDialogTrigger.trigger(unionId)
        if (isNeedRefresh) {
            isNeedRefresh = false
            mViewModel.getPictureBookContentList(unionId)
        }
        // On the first resume mBean is still null, so no music plays until content arrives.
        resumeBgm()
    }

}
