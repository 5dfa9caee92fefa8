/*
 * Shows the resources of one lecture and launches the classroom at the resource the user picks.
 * Intent extras give the level and lecture IDs, the title and the source. initData loads the
 * lecture detail through ClassroomViewModel, and the observer refills the resources list that the
 * adapter draws from. A tap hands the detail bean to the classroom through a DataCenterManager
 * key, and subclasses add launch flags by overriding withExtras.
 */
package com.garrora.publish.monkeybook.main.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.monkeybook.databinding.MkLevelListActivityBinding
import com.garrora.publish.monkeybook.main.adapter.SimpleLineAdapter
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.ext.withBaseInfo
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.track.LectureTrackUtil

/**
 * 一讲的资源（环节）列表：点选资源进入课堂并从该资源开始
 */
abstract class BaseLectureListActivity : BaseVmActivity<MkLevelListActivityBinding, ClassroomViewModel>() {
    protected var levelUnionId = ""
    protected var lectureUnionId = ""
    protected var title = ""
    protected var from = ""
    /**
     * Null until the first detail arrives; openClassroom ignores taps until then.
     */
    private var detail: BookLectureDetailBean? = null
    private val resources = mutableListOf<ClassroomResourceBean>()

    /**
     * Applied to the classroom postcard after all standard extras; the leap detail screen uses it
     * to add its flags.
     */
    protected open fun withExtras(postcard: Postcard): Postcard = postcard

    override fun getViewBinding(): MkLevelListActivityBinding = MkLevelListActivityBinding.inflate(layoutInflater)

    override fun getViewModel(): ClassroomViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ClassroomViewModel::class.java]

    override fun onPrepareIntent(intent: Intent) {
        levelUnionId = intent.getStringExtra("key_level_id") ?: ""
        lectureUnionId = intent.getStringExtra("key_lecture_id") ?: ""
        title = intent.getStringExtra("key_title") ?: ""
        // The source comes from key_from, then studycontent_intent_from_key, then an empty string.
        from = intent.getStringExtra("key_from") ?: intent.getStringExtra("studycontent_intent_from_key") ?: ""
    }

    override fun initData() {
        mBinding.tvName.text = title
        mBinding.ivGoback.setOnClickListener { finish() }
        // The adapter holds this same list, so clearing and refilling it and then calling
        // notifyDataSetChanged is enough to redraw.
        val adapter = SimpleLineAdapter<ClassroomResourceBean>(resources, { it.title }, { it.resourceType })
        mBinding.rvList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> openClassroom(position) }
        mViewModel.lectureDetailLiveData.observe(this) { bean ->
            detail = bean
            // Runs on every delivery, so a retry after an error calls detailShow again.
            LectureTrackUtil.detailShow(from)
            mBinding.tvName.text = bean.lectureTitle ?: title
            resources.clear()
            // Each resource goes through withBaseInfo(bean) before display; a null resourceList
            // leads to the empty state.
            bean.resourceList?.forEach { resources.add(it.withBaseInfo(bean)) }
            adapter.notifyDataSetChanged()
            if (resources.isEmpty()) mBinding.viewStatus.showEmpty() else mBinding.viewStatus.showContent()
        }
        mViewModel.dataLoadError.observe(this) { mBinding.viewStatus.showError() }
        mBinding.viewStatus.setOnViewClickListener { load() }
        load()
    }

    private fun load() {
        mBinding.viewStatus.showLoading()
        mViewModel.getLectureDetail(levelUnionId, lectureUnionId)
    }

    private fun openClassroom(position: Int) {
        val bean = detail ?: return
        val resource = resources.getOrNull(position) ?: return
        val copy = bean.withBaseInfo()
        // The bean gets a new list of the shown resources, so later refreshes of the screen's list
        // do not change what the classroom receives.
        copy.resourceList = resources.toList()
        // The Activity's simple class name is the tag, and only the returned key travels in the
        // intent.
        val key = DataCenterManager.put(javaClass.simpleName, copy)
        withExtras(
            ARouter.getInstance().build("/mk/ClassroomActivity")
                .withString("key_lecture_detail_bean", key)
                .withString("key_level_id", levelUnionId)
                .withString("key_lecture_id", lectureUnionId)
                .withString("key_resource_id", resource.unionId)
                .withString("key_title", title)
                .withBoolean("key_is_show_tab", true)
                .withString("key_from", from)
        ).navigation(this)
    }
}
