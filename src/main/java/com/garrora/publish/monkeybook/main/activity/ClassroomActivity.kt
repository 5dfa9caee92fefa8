/*
 * Runs a classroom session: it reads ids and options from the launching intent and obtains one
 * lecture detail, then shows one resource at a time as a fragment, with optional tabs for
 * switching sections. The detail comes from the shared data center, from a debug config string, or
 * from the view model by resource or lecture id. The view model drives the download overlay, load
 * and download failures, the completion panel and tab visibility through LiveData observed in
 * registerObserver. initData wires all callbacks and observers before calling loadData, so the
 * first detail, set synchronously or later, reaches onLectureDetail. Fragments get only their
 * position and book name and talk back through the ClassroomInterface overrides at the end.
 */
package com.garrora.publish.monkeybook.main.activity

import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkClassroomActivityBinding
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.frg.ClassroomCocosDotFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomNormalVideoFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomPictureFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomVideoFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomWebFragment
import com.garrora.publish.monkeybook.main.frg.LeapCocosDotFragment
import com.garrora.publish.monkeybook.main.view.ClassNativeBookRightLayout
import com.garrora.publish.monkeybook.main.view.ClassNativeDownloadLayout
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.readtree.view.RTClassroomNativeStudyCompleted
import com.garrora.publish.taldownload.Downloader

/**
 * 课堂：按课程资源逐个环节学习（课件、视频、图片音频），先下载课件包，学完显示完成面板
 */
@Route(path = "/mk/ClassroomActivity")
open class ClassroomActivity : BaseVmActivity<MkClassroomActivityBinding, ClassroomViewModel>(), ClassroomInterface {
    protected var levelId = ""
    protected var lectureId = ""
    protected var unitId = ""
    protected var chapterId = ""
    protected var resourceId = ""
    /**
     * Defaults to "list" when the intent has no key_from; handed to the view model and returned by
     * getClassKeyFrom.
     */
    protected var keyFrom = "list"
    protected var bookName = ""
    /**
     * Debug configuration: either resource JSON or a bare courseware URL, turned into a
     * one-section lecture by configDetail.
     */
    protected var jsonConfig: String? = null
    protected var myWorksJson: String? = null
    /**
     * Key into DataCenterManager for a lecture detail already prepared by the caller; checked
     * before any other source in loadData.
     */
    protected var detailKey: String? = null
    protected var isReadTree = false
    protected var isLeap = false
    protected var isShowTab = false
    protected var cocosViewMode: String? = null
    /**
     * Sections of the current lecture, replaced as a whole in onLectureDetail; empty until a
     * detail with resources arrives.
     */
    private var resources: List<ClassroomResourceBean> = emptyList()
    /**
     * Index of the section on screen; -1 until showSection runs, and set before the tab is
     * selected so the tab listener can ignore its own echo.
     */
    private var currentPosition = -1
    private var previousCompletePosition = -1

    override fun getViewBinding(): MkClassroomActivityBinding = MkClassroomActivityBinding.inflate(layoutInflater)

    override fun getViewModel(): ClassroomViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ClassroomViewModel::class.java]

    /**
     * Missing string extras become "" so that loadData can test them with isNotEmpty; the config,
     * works, detail key and view mode stay null when absent.
     */
    override fun onPrepareIntent(intent: Intent) {
        levelId = intent.getStringExtra("key_level_id") ?: ""
        lectureId = intent.getStringExtra("key_lecture_id") ?: ""
        unitId = intent.getStringExtra("key_unit_id") ?: ""
        chapterId = intent.getStringExtra("key_chapter_id") ?: ""
        resourceId = intent.getStringExtra("key_resource_id") ?: ""
        keyFrom = intent.getStringExtra("key_from") ?: "list"
        bookName = intent.getStringExtra("key_title") ?: ""
        jsonConfig = intent.getStringExtra("key_json_config")
        myWorksJson = intent.getStringExtra("key_my_works")
        detailKey = intent.getStringExtra("key_lecture_detail_bean")
        isReadTree = intent.getBooleanExtra("mk_key_is_read_tree", false)
        isLeap = intent.getBooleanExtra("key_is_leap", false)
        isShowTab = intent.getBooleanExtra("key_is_show_tab", false)
        cocosViewMode = intent.getStringExtra("cocos_view_mode")
    }

    override fun initData() {
        // Keeps the screen on for the whole lesson, since the learner may not touch the device
        // while a video or courseware plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Downloader.init(applicationContext)
        mViewModel.setPageFrom(keyFrom)
        val download = mBinding.includeDownload.clDownloadLayout
        download.downloadCallback = object : ClassNativeDownloadLayout.DownloadCallback {
            override fun finishPage() {
                finish()
            }
        }
        mBinding.includeStudyComplete.clStudyComplete.studyCompleteCallback = object : RTClassroomNativeStudyCompleted.StudyCompleteCallback {
            override fun reStudy() {
                mBinding.includeStudyComplete.clStudyComplete.updateStudyCompleteVisible(View.GONE)
                // reStudyLiveData is nullable, so when it is null the panel hides and nothing is
                // replayed.
                mViewModel.reStudyLiveData?.value = currentPosition
            }

            override fun nextSection() {
                mBinding.includeStudyComplete.clStudyComplete.updateStudyCompleteVisible(View.GONE)
                // Moves to the next section or closes the page after the last one; with 3
                // resources and currentPosition 2, 3 is not below 3, so the page finishes.
                if (currentPosition + 1 < resources.size) showSection(currentPosition + 1) else finish()
            }

            override fun finishPage() {
                finish()
            }
        }
        mBinding.includeBookRight.clBookRight.bookRightCallback = object : ClassNativeBookRightLayout.BookRightCallback {
            override fun finishPage() {
                finish()
            }

            override fun redeemNow() {
                JumpManager.getInstance().jumpDefault("xueersi://com.garrora.publish.book/10014")
                finish()
            }
        }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // showSection selects the tab itself after setting currentPosition, so that
                // selection matches here and does not replace the fragment a second time.
                if (tab.position != currentPosition) showSection(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        registerObserver()
        download.showDownloadLayout(false)
        loadData()
    }

    private fun registerObserver() {
        val download = mBinding.includeDownload.clDownloadLayout
        mViewModel.dataLoadError.observe(this) {
            download.showDownloadLayout(false)
            // Retrying a failed load runs loadData again, with the same source order as the first
            // attempt.
            download.showFailAndReload(false) { loadData() }
        }
        mViewModel.lectureDetailLiveData.observe(this) { detail ->
            onLectureDetail(detail)
        }
        mViewModel.showDownloadViewLiveData.observe(this) { download.showDownloadLayout(it) }
        mViewModel.hideDownloadViewLiveData.observe(this) { download.hideDownloadLayout(it) }
        mViewModel.downloadErrorLiveData.observe(this) { noMemory ->
            download.showFailAndReload(noMemory) { mViewModel.checkDownloadZipConfigJson() }
        }
        mViewModel.downloadMaxProgressResult.observe(this) { download.setDownloadMax(it) }
        mViewModel.downloadProgressResult.observe(this) { download.setDownloadProgress(it) }
        mViewModel.studyCompleteLiveData.observe(this) { bean ->
            val completeType = if (bean.position + 1 < resources.size) 1 else 2
            mBinding.includeStudyComplete.clStudyComplete.showStudyCompleteLayout(this, completeType)
        }
        // Re-showing follows the same rule as onLectureDetail: tabs appear only when the intent
        // asked for them and there are at least two sections.
        mViewModel.showTabLayoutLiveData.observe(this) { if (isShowTab && resources.size > 1) mBinding.tabLayout.visibility = View.VISIBLE }
        mViewModel.hideTabLayoutLiveData.observe(this) { mBinding.tabLayout.visibility = View.GONE }
    }

    /**
     * Sources are tried in a fixed order: cached detail, debug config, single resource by id,
     * whole lecture by id. The first two set the LiveData synchronously, while the two fetches
     * report through the view model later. With none of them available, the error state is raised
     * at once and the retry layout is shown.
     */
    protected fun loadData() {
        val cached = DataCenterManager.get(detailKey) as BookLectureDetailBean?
        when {
            cached != null -> mViewModel.lectureDetailLiveData.value = cached
            !jsonConfig.isNullOrEmpty() -> mViewModel.lectureDetailLiveData.value = configDetail(jsonConfig!!)
            resourceId.isNotEmpty() -> mViewModel.getResourceDetail(levelId, lectureId, unitId, chapterId, resourceId)
            lectureId.isNotEmpty() -> mViewModel.getLectureDetail(levelId, lectureId)
            else -> mViewModel.dataLoadError.value = true
        }
    }

    /** 调试配置：课件资源 JSON，或直接是课件地址 */
    private fun configDetail(config: String): BookLectureDetailBean {
        // If the config does not parse as resource JSON, or parsing yields null, the whole string
        // is used as the courseware URL with type GTCW.
        val resource = runCatching { GsonUtil.getInstance().fromJson(config, ClassroomResourceBean::class.java) }.getOrNull()
            ?: ClassroomResourceBean().apply {
                url = config
                resourceType = "GTCW"
            }
        // Parsed JSON without a type is still treated as courseware, and the intent's view mode
        // fills in only when the JSON gave none.
        if (resource.resourceType.isNullOrEmpty()) resource.resourceType = "GTCW"
        if (resource.cocosViewMode == null) resource.cocosViewMode = cocosViewMode
        return BookLectureDetailBean().apply {
            levelId = this@ClassroomActivity.levelId
            lectureId = this@ClassroomActivity.lectureId
            resourceList = listOf(resource)
        }
    }

    private fun onLectureDetail(detail: BookLectureDetailBean?) {
        val list = detail?.resourceList
        // A null detail or an empty resource list shows the book-rights layout instead of a lesson
        // and stops here, leaving resources unchanged.
        if (list.isNullOrEmpty()) {
            mBinding.includeDownload.clDownloadLayout.hideDownloadLayout()
            mBinding.includeBookRight.clBookRight.showBookRightLayout()
            return
        }
        resources = list
        // The lecture title is used only when the intent gave no title.
        if (detail.lectureTitle != null && bookName.isEmpty()) bookName = detail.lectureTitle
        mBinding.tabLayout.removeAllTabs()
        // Tabs are added unselected, so building the list does not trigger the selection listener;
        // showSection selects the starting one.
        resources.forEach { mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(it.title), false) }
        mBinding.tabLayout.visibility = if (isShowTab && resources.size > 1) View.VISIBLE else View.GONE
        // Starts at the section whose unionId matches the requested resource id; no match gives
        // -1, which becomes 0, the first section.
        val start = resources.indexOfFirst { it.unionId == resourceId }.coerceAtLeast(0)
        showSection(start)
        // hasCheck keeps the download check from starting again when a detail is delivered more
        // than once, for example after a retry.
        if (mViewModel.hasCheck.value != true) mViewModel.startCheckDownloadConfig(detail)
    }

    private fun showSection(position: Int) {
        // Out-of-range positions, including any position while resources is empty, are ignored.
        if (position !in resources.indices) return
        currentPosition = position
        mBinding.tabLayout.getTabAt(position)?.let { if (!it.isSelected) it.select() }
        // commitNow replaces the fragment synchronously, so the new section is in place before
        // this method returns.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, createFragment(position, resources[position])).commitNow()
    }

    /**
     * Branch order decides the fragment. Pictures come first, then video split by "dot"
     * courseware. The leap flag then overrides every remaining type. Example: type GTCW,
     * courseware "dot" and isLeap true give LeapCocosDotFragment, not ClassroomCocosDotFragment.
     * Open so that subclasses can supply other fragments.
     */
    protected open fun createFragment(position: Int, resource: ClassroomResourceBean): Fragment {
        BookLogger.d(TAG, "section $position ${resource.resourceType} ${resource.url}")
        return when {
            resource.resourceType == "GTPC" -> ClassroomPictureFragment.getInstance(position, bookName, isReadTree)
            resource.isVideo && resource.coursewareType == "dot" -> ClassroomVideoFragment.getInstance(position, bookName)
            resource.isVideo -> ClassroomNormalVideoFragment.getInstance(position, bookName)
            isLeap -> LeapCocosDotFragment.getInstance(position, bookName, 0)
            resource.coursewareType == "dot" -> ClassroomCocosDotFragment.getInstance(position, bookName, 0)
            else -> ClassroomWebFragment.getInstance(position, bookName, 0)
        }
    }

    override fun getClassKeyFrom(): String? = keyFrom

    override fun getEncourageInfo() {
        mViewModel.getEncourageInfo()
    }

    override fun playIncentive(sceneId: String, traceId: String, playbackTime: Long, isShow: Boolean, position: Int, callback: (Boolean) -> Unit) {
        // An out-of-range position passes a null resource; a toast appears only when coins were
        // awarded, and the callback always receives true, even when no info came back.
        mViewModel.getSceneInfo(sceneId, resources.getOrNull(position), playbackTime) { info ->
            if (info != null && info.gold_num > 0) ToastUtils.show("获得${info.gold_num}金币，${info.exp_num}经验")
            callback(true)
        }
    }

    override fun setPreviousStudyCompletePosition(position: Int) {
        previousCompletePosition = position
    }

    override fun backToNative() {
        finish()
    }
}
