/*
 * Shows a RAZ book's chapters split into difficulty tabs, and manages the book's weekly reading
 * plan and learning mode. Loading the book builds one tab per difficulty and selects the first.
 * The tab listener then loads that difficulty's chapters into a list shared with the adapter. If
 * the book has no weekly target yet, the plan dialog opens in first-entry mode, and a successful
 * save there chains into the learning-mode dialog. The cached book is replaced with copies as plan
 * and mode are saved, so later dialogs start from the newest values.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.trigger.XsDialogTrigger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkLevelListActivityBinding
import com.garrora.publish.monkeybook.main.adapter.SimpleLineAdapter
import com.garrora.publish.monkeybook.main.api.BookApi
import com.garrora.publish.monkeybook.raz.chapterlist.adapter.PlanBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazBookBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazLevelChaptersBean
import com.garrora.publish.monkeybook.raz.chapterlist.dialog.RazSelectStudyDialog
import com.garrora.publish.monkeybook.raz.chapterlist.dialog.RazWeeklyPlanDialog
import kotlinx.coroutines.launch

/**
 * RAZ 书籍关卡列表：按难度分 tab，设置每周阅读计划和学习方式（顺序/随机）
 */
@Route(path = "/mk/RazChapterListActivity")
class RazChapterListActivity : FragmentActivity() {
    private lateinit var binding: MkLevelListActivityBinding
    private val repository = BaseRepository()
    private val api get() = Api.serviceStudy(BookApi::class.java)
    /**
     * Book id taken from the intent. It is empty if the extra is missing, and is sent as-is in
     * every request.
     */
    private var bookId = ""
    /**
     * Null until loadBook succeeds. Until then, tab clicks find nothing to load and dialogs fall
     * back to zero defaults.
     */
    private var book: RazBookBean? = null
    /**
     * Difficulty whose chapters were requested last. loadChapters compares against it to drop
     * stale replies.
     */
    private var difficultyId = ""
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter notified, never
     * replaced.
     */
    private val chapters = mutableListOf<RazLevelChaptersBean.Chapter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MkLevelListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bookId = intent.getStringExtra("key_level_id") ?: ""
        binding.tvName.text = intent.getStringExtra("key_title")
        binding.ivGoback.setOnClickListener { finish() }
        binding.tvRight.setOnClickListener { showWeeklyPlan(false) }
        // Each row shows the chapter title and a count label formatted from the chapter's count.
        val adapter = SimpleLineAdapter<RazLevelChaptersBean.Chapter>(chapters, { it.title }, { getString(R.string.mk_raz_book_count, it.count) })
        binding.rvList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val chapter = chapters.getOrNull(position) ?: return@setOnItemClickListener
            // Detail is opened with the book id and the currently selected difficulty id as the
            // lecture id. The chapter's own unionid is not passed.
            ARouter.getInstance().build("/mk/RazChapterDetailActivity")
                .withString("key_level_id", bookId)
                .withString("key_lecture_id", difficultyId)
                .withString("key_title", chapter.title)
                .navigation(this)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab position maps to difficulty by index, which holds because tabs are added in
                // difficulty_list order. Before the book loads, or for an out-of-range index,
                // nothing is loaded.
                val id = book?.difficulty_list?.getOrNull(tab.position)?.difficulty_id ?: return
                loadChapters(id)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Tapping the status view reloads the whole book, not only the chapters.
        binding.viewStatus.setOnViewClickListener { loadBook() }
        loadBook()
    }

    private fun loadBook() {
        binding.viewStatus.showLoading()
        lifecycleScope.launch {
            val result = repository.executeHttp { api.getRazBookInfo(bookId) }
            val data = result.data
            // Failure or null data shows the error state and leaves the previous book and tabs as
            // they were.
            if (!result.isSuccess || data == null) {
                binding.viewStatus.showError()
                return@launch
            }
            book = data
            updatePlan(data.weekly_plan_info)
            // Tabs are cleared first so a retry does not duplicate them. They are added unselected
            // so onTabSelected fires only once, on the explicit select below.
            binding.tabLayout.removeAllTabs()
            data.difficulty_list?.forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it.title), false) }
            // With zero or one difficulty the strip is hidden. A single tab is still selected and
            // still loads its chapters.
            binding.tabLayout.visibility = if ((data.difficulty_list?.size ?: 0) > 1) View.VISIBLE else View.GONE
            // Selecting tab 0 fires onTabSelected, which starts loadChapters. With no tabs,
            // getTabAt returns null and nothing loads.
            binding.tabLayout.getTabAt(0)?.select()
            if (data.difficulty_list.isNullOrEmpty()) binding.viewStatus.showEmpty()
            // A missing plan or an expected count of zero or less counts as no plan, so the dialog
            // is forced open in first-entry mode.
            if ((data.weekly_plan_info?.expected_num ?: 0) <= 0) showWeeklyPlan(true)
        }
    }

    private fun loadChapters(id: String) {
        // Set before the request is sent so that a later tab switch overwrites it while this
        // request is still in flight.
        difficultyId = id
        binding.viewStatus.showLoading()
        lifecycleScope.launch {
            val result = repository.executeHttp { api.getRazLevelChapters(bookId, id) }
            // Drops replies for a tab that is no longer current. Example: select A, then B; if A's
            // reply arrives after B was requested, it is ignored.
            if (id != difficultyId) return@launch
            // Unlike loadBook, a success with null data is shown as an empty list rather than as
            // an error.
            if (!result.isSuccess) {
                binding.viewStatus.showError()
                return@launch
            }
            chapters.clear()
            result.data?.list?.let { chapters.addAll(it) }
            binding.rvList.adapter?.notifyDataSetChanged()
            if (chapters.isEmpty()) binding.viewStatus.showEmpty() else binding.viewStatus.showContent()
        }
    }

    private fun updatePlan(plan: RazBookBean.WeeklyPlanInfo?) {
        binding.tvRight.visibility = View.VISIBLE
        // A null plan displays 0 for both counts. Example: finished 2 of expected 5 formats the
        // string with 2 and 5.
        binding.tvRight.text = getString(R.string.mk_raz_weekly_plan_progress, plan?.finished_num ?: 0, plan?.expected_num ?: 0)
    }

    /**
     * The dialog starts from the cached expected count, or 0 if unknown. Only when isFirstIn is
     * true does a successful save go on to the learning-mode dialog.
     */
    private fun showWeeklyPlan(isFirstIn: Boolean) {
        RazWeeklyPlanDialog(book?.weekly_plan_info?.expected_num ?: 0, isFirstIn).initDialog(this, object : RazWeeklyPlanDialog.OnDialogShow {
            override fun onConfirmClick(selectedPlan: PlanBean?) {
                // Confirming with nothing selected does nothing.
                val plan = selectedPlan ?: return
                lifecycleScope.launch {
                    val result = repository.executeHttp { api.editRazWeeklyPlan(bookId, plan.count) }
                    if (result.isSuccess) {
                        // The plan the server returns replaces the cached one. copy keeps the rest
                        // of the book, and a null book stays null.
                        book = book?.copy(weekly_plan_info = result.data)
                        updatePlan(result.data)
                        if (isFirstIn) showSelectStudy()
                    } else {
                        ToastUtils.show(result.message ?: "")
                    }
                }
            }
        })
    }

    private fun showSelectStudy() {
        // Any stored mode other than 2, including 0, is preselected as mode 1.
        val mode = book?.learn_mode ?: 0
        RazSelectStudyDialog(if (mode == 2) 2 else 1, true).initDialog(this, object : RazSelectStudyDialog.OnDialogShow {
            override fun onConfirmClick(tipFlag: Int) {
                lifecycleScope.launch {
                    val result = repository.executeHttp { api.setLearnMode(bookId, tipFlag) }
                    // Only a successful save updates the cached mode. A failure is not reported
                    // here.
                    if (result.isSuccess) book = book?.copy(learn_mode = tipFlag)
                }
            }

            override fun close(tipFlag: Int) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen resumes, including on return from chapter detail.
        XsDialogTrigger.trigger(bookId)
    }
}
