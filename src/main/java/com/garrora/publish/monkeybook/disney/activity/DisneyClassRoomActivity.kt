/*
 * Runs a classroom lecture as an ordered row of sections, one fragment at a time. loadData picks
 * the source of the resource list (an inline JSON config, a chapter's resource detail or the whole
 * lecture's detail), and every path ends in lectureDetailLiveData, whose observer builds the
 * section beans, shows section 0 and starts the download check. ClassroomViewModel drives the
 * download layout through several LiveData, and studyCompleteLiveData moves the row forward until
 * the last section, when the completion panel appears. currentPosition links the shown fragment to
 * a restudy request.
 */
package com.garrora.publish.monkeybook.disney.activity

import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkDisneyClassroomActivityBinding
import com.garrora.publish.monkeybook.disney.listenser.DisneySetionTopLayoutListener
import com.garrora.publish.monkeybook.disney.view.DisneyClassNativeDownloadLayout
import com.garrora.publish.monkeybook.disney.view.DisneyClassNativeStudyCompleteLayout
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.DisneySectionShowBean
import com.garrora.publish.monkeybook.main.frg.ClassroomNormalVideoFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomWebFragment
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.taldownload.Downloader

/**
 * 迪士尼课堂：顶部环节按顺序解锁，逐个学习课件，学完显示完成面板
 */
@Route(path = "/mk/DisneyClassRoomActivity")
class DisneyClassRoomActivity : BaseVmActivity<MkDisneyClassroomActivityBinding, ClassroomViewModel>(), ClassroomInterface {
    private var levelId = ""
    private var lectureId = ""
    private var unitId = ""
    private var chapterId = ""
    private var keyFrom = "map"
    private var jsonConfig: String? = null
    private var hiddenBackIcon = false
    private var resources: List<ClassroomResourceBean> = emptyList()
    private val sections = mutableListOf<DisneySectionShowBean>()
    /**
     * Stays -1 until showSection first succeeds; reStudy posts this value.
     */
    private var currentPosition = -1

    override fun getViewBinding(): MkDisneyClassroomActivityBinding = MkDisneyClassroomActivityBinding.inflate(layoutInflater)

    override fun getViewModel(): ClassroomViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ClassroomViewModel::class.java]

    override fun onPrepareIntent(intent: Intent) {
        levelId = intent.getStringExtra("key_level_id") ?: ""
        lectureId = intent.getStringExtra("key_lecture_id") ?: ""
        unitId = intent.getStringExtra("key_unit_id") ?: ""
        chapterId = intent.getStringExtra("key_chapter_id") ?: ""
        keyFrom = intent.getStringExtra("key_from") ?: "map"
        jsonConfig = intent.getStringExtra("key_json_config")
        hiddenBackIcon = intent.getBooleanExtra("key_is_hidden_back_icon", false)
    }

    override fun initData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()
        Downloader.init(applicationContext)
        mViewModel.setPageFrom(keyFrom)
        val download = mBinding.includeDownload.clDownloadLayout
        download.downloadCallback = object : DisneyClassNativeDownloadLayout.DownloadCallback {
            override fun finishPage() {
                finish()
            }
        }
        mBinding.includeStudyComplete.clStudyComplete.studyCompleteCallback = object : DisneyClassNativeStudyCompleteLayout.StudyCompleteCallback {
            override fun finishPage() {
                finish()
            }

            override fun reStudy() {
                mBinding.includeStudyComplete.clStudyComplete.updateStudyCompleteVisible(View.GONE)
                mViewModel.reStudyLiveData?.value = currentPosition
            }
        }
        mBinding.includeSectionTop.sectionTopLayout.layoutListener = object : DisneySetionTopLayoutListener {
            override fun onSectionSelected(position: Int) {
                showSection(position)
            }

            override fun onLogSectionSelected(position: Int) {
                BookLogger.d(TAG, "section selected $position")
            }

            override fun onSectionLock(position: Int) {}
        }
        // Any failure to get a resource list lands here, including an empty list from
        // onLectureDetail; the retry reruns loadData, so the source is chosen again from the same
        // intent values.
        mViewModel.dataLoadError.observe(this) {
            download.showDownloadLayout(false)
            download.showFailAndReload(false) { loadData() }
        }
        mViewModel.lectureDetailLiveData.observe(this) { onLectureDetail(it) }
        mViewModel.showDownloadViewLiveData.observe(this) { download.showDownloadLayout(it) }
        mViewModel.hideDownloadViewLiveData.observe(this) { download.hideDownloadLayout(it) }
        // Download failures retry only the download config check, not the detail request; noMemory
        // is passed through to the fail view.
        mViewModel.downloadErrorLiveData.observe(this) { noMemory -> download.showFailAndReload(noMemory) { mViewModel.checkDownloadZipConfigJson() } }
        mViewModel.downloadMaxProgressResult.observe(this) { download.setDownloadMax(it) }
        mViewModel.downloadProgressResult.observe(this) { download.setDownloadProgress(it) }
        mViewModel.studyCompleteLiveData.observe(this) { bean ->
            sections.getOrNull(bean.position)?.viewStatus = 3
            if (bean.position + 1 < sections.size) {
                sections[bean.position + 1].viewStatus = 2
                mBinding.includeSectionTop.sectionTopLayout.nextSection()
            } else {
                mBinding.includeStudyComplete.clStudyComplete.showStudyCompleteLayout(this, 2, bean)
            }
        }
        download.showDownloadLayout(false)
        loadData()
    }

    private fun loadData() {
        val config = jsonConfig
        when {
            !config.isNullOrEmpty() -> {
                // A config that is not valid JSON for the bean throws inside runCatching and
                // yields null, so the raw string is then used as the resource url.
                val resource = runCatching { GsonUtil.getInstance().fromJson(config, ClassroomResourceBean::class.java) }.getOrNull()
                    ?: ClassroomResourceBean().apply { url = config }
                // A missing resourceType defaults to "GTCW", and the result is published as a
                // one-resource lecture so onLectureDetail handles it like a fetched one.
                if (resource.resourceType.isNullOrEmpty()) resource.resourceType = "GTCW"
                resource.bookIsDisney = true
                mViewModel.lectureDetailLiveData.value = BookLectureDetailBean().apply {
                    levelId = this@DisneyClassRoomActivity.levelId
                    lectureId = this@DisneyClassRoomActivity.lectureId
                    bookIsDisney = true
                    resourceList = listOf(resource)
                }
            }
            chapterId.isNotEmpty() -> mViewModel.getResourceDetail(levelId, lectureId, unitId, chapterId, chapterId)
            else -> mViewModel.getLectureDetail(levelId, lectureId)
        }
    }

    private fun onLectureDetail(detail: BookLectureDetailBean?) {
        val list = detail?.resourceList
        if (list.isNullOrEmpty()) {
            mViewModel.dataLoadError.value = true
            return
        }
        // hiddenBackIcon is copied into each resource now; later calls to isShowBackIcon change
        // only the field, not resources already built.
        list.forEach {
            it.bookIsDisney = true
            it.hiddenFragmentBackIcon = hiddenBackIcon
        }
        resources = list
        // Cleared first so a reload after an error rebuilds the row instead of appending; the
        // first section starts with status 2 and the flag true, all others with 1 and false, and a
        // null title becomes an empty string.
        sections.clear()
        resources.forEachIndexed { index, res ->
            sections.add(DisneySectionShowBean(res.title ?: "", if (index == 0) 2 else 1, index == 0))
        }
        mBinding.includeSectionTop.sectionTopLayout.setSectionList(sections)
        showSection(0)
        // hasCheck keeps the download config check from starting again when details arrive a
        // second time.
        if (mViewModel.hasCheck.value != true) mViewModel.startCheckDownloadConfig(detail)
    }

    private fun showSection(position: Int) {
        // An index outside resources leaves currentPosition and the shown fragment unchanged.
        val resource = resources.getOrNull(position) ?: return
        currentPosition = position
        val fragment = if (resource.isVideo) ClassroomNormalVideoFragment.getInstance(position, "")
        else ClassroomWebFragment.getInstance(position, "", 0)
        // replace drops the previous section's fragment, and commitNow finishes the transaction
        // before returning.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitNow()
    }

    override fun getClassKeyFrom(): String? = keyFrom

    override fun getEncourageInfo() {
        mViewModel.getEncourageInfo()
    }

    override fun backToNative() {
        finish()
    }

    override fun isShowBackIcon(isShow: Boolean) {
        // Stored inverted; it only affects resources marked in a later onLectureDetail.
        hiddenBackIcon = !isShow
    }
}
