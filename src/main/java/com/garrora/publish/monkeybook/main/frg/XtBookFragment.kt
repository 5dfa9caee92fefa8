/*
 * Shows a book's listening sections filtered by a chosen age and opens the audio list of a tapped
 * lecture. The screen shares XtBookViewModel with the activity. xtAges fills the age chip,
 * xtListData is flattened into header rows and lecture rows, and contentFailureLivedate switches
 * the status view to error with a retry. The chosen age name and age value are stored per book in
 * MMKV and reused on the next visit. A tapped lecture writes its id and title into the activity
 * intent, which XtBookDetailFragment reads.
 */
package com.garrora.publish.monkeybook.main.frg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.utils.MMKV.MMKVManager
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkXtBookFragmentBinding
import com.garrora.publish.monkeybook.main.activity.XtBookActivity
import com.garrora.publish.monkeybook.main.adapter.SimpleLineAdapter
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.dialog.XTSelectAgeDialog
import com.garrora.publish.monkeybook.main.vm.XtBookViewModel
import com.garrora.publish.monkeybook.track.XTTrackUtil

/**
 * 熏听书籍首页：按年龄筛选的分类（每日推荐、分级、分类），点选一讲进入音频列表
 */
class XtBookFragment : BaseVmFragment<MkXtBookFragmentBinding, XtBookViewModel>() {
    private val activityViewModel: XtBookViewModel by activityViewModels()
    /**
     * This is the same instance as activityViewModel, so data loaded here is visible to the
     * activity's other fragments.
     */
    override val mViewModel: XtBookViewModel
        get() = activityViewModel

    private var bookUnionId = ""
    private var ages = ArrayList<String>()
    private var ageIndex = 0
    private val rows = mutableListOf<Row>()
    private val adapter = SimpleLineAdapter<Row>(rows, { it.title }, { it.subTitle }, { it.cover })

    /** 一行：分类标题或分类下的一讲 */
    class Row(val title: String?, val subTitle: String?, val cover: String?, val column: MkBookChapterBean.ColumnList?)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MkXtBookFragmentBinding =
        MkXtBookFragmentBinding.inflate(inflater, container, false)

    override fun initData() {
        bookUnionId = activity?.intent?.getStringExtra("key_level_id") ?: ""
        mBinding?.tvTitle?.text = activity?.intent?.getStringExtra("key_title")
        mBinding?.ivBack?.setOnClickListener { activity?.finish() }
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val column = rows.getOrNull(position)?.column ?: return@setOnItemClickListener
            XTTrackUtil.listeningClick(bookUnionId, mViewModel.filterAge.toString(), column.title)
            // The host activity's intent serves as shared storage for the detail fragment opened
            // next.
            activity?.intent?.putExtra("key_lecture_id", column.unionid)
            activity?.intent?.putExtra("key_lecture_title", column.title)
            (activity as? XtBookActivity)?.openListFragment()
        }
        mBinding?.tvAge?.setOnClickListener { showAgeDialog() }
        mViewModel.xtAges.observe(viewLifecycleOwner) {
            ages = ArrayList(it)
            // indexOf returns -1 when no name is saved or the saved name is no longer offered, and
            // coerceAtLeast turns that into 0, the first age.
            ageIndex = ages.indexOf(MMKVManager.defaultMMKV()?.getString(ageNameKey(), null)).coerceAtLeast(0)
            mBinding?.tvAge?.text = ages.getOrNull(ageIndex)
        }
        mViewModel.xtListData.observe(viewLifecycleOwner) { list ->
            // The levels are those of the age the chip shows (the first one on a first visit).
            if (ages.isNotEmpty() && mViewModel.getAgeByIndex(ageIndex) != mViewModel.filterAge) return@observe loadData()
            rows.clear()
            list.forEach { section ->
                rows.add(Row(section.title, null, null, null))
                // Each section becomes one header row with only a title. It is followed by one row
                // per lecture, using learn_content as subtitle and raz_cover_img as cover.
                section.data.forEach { rows.add(Row(it.title, it.learn_content, it.raz_cover_img, it)) }
            }
            adapter.notifyDataSetChanged()
            if (rows.isEmpty()) mBinding?.viewStatus?.showEmpty() else mBinding?.viewStatus?.showContent()
        }
        mViewModel.contentFailureLivedate.observe(viewLifecycleOwner) {
            // The retry click is installed each time an error arrives, and it reloads with the
            // current age.
            mBinding?.viewStatus?.setOnViewClickListener { loadData() }
            mBinding?.viewStatus?.showError()
        }
        loadData()
    }

    private fun loadData() {
        mBinding?.viewStatus?.showLoading()
        // Before ages arrive, the age saved as an int for this book is used, or 3 when none is
        // saved or MMKV returns null. After that, the age is mapped from the chip index.
        val age = if (ages.isEmpty()) MMKVManager.defaultMMKV()?.getInt(ageKey(), 3) ?: 3 else mViewModel.getAgeByIndex(ageIndex)
        mViewModel.getBookContentList(bookUnionId, age)
    }

    private fun showAgeDialog() {
        // No dialog opens until the age list has loaded.
        if (ages.isEmpty()) return
        val dialog = XTSelectAgeDialog()
        dialog.listener = object : XTSelectAgeDialog.OnAgeSelectListener {
            override fun onAgeSelect(index: Int, ageName: String) {
                ageIndex = index
                mBinding?.tvAge?.text = ageName
                val age = mViewModel.getAgeByIndex(index)
                // Both values are saved: the name restores the chip index, and the int is used for
                // the first request before ages load.
                MMKVManager.defaultMMKV()?.putString(ageNameKey(), ageName)
                MMKVManager.defaultMMKV()?.putInt(ageKey(), age)
                XTTrackUtil.listeningClick(bookUnionId, age.toString(), "切换年龄")
                loadData()
            }
        }
        dialog.show(childFragmentManager, ages, ageIndex)
    }

    /**
     * Keys include the book id, so each book remembers its own age.
     */
    private fun ageKey() = "select_age:$bookUnionId"
    private fun ageNameKey() = "select_age_name:$bookUnionId"
}
