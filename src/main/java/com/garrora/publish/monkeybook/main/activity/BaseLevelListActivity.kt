/*
 * Lists the lectures of one level and opens a detail screen chosen by the subclass for the picked
 * lecture. Intent extras give the level ID, the title and the background color. The view model's
 * content result refills the column list the adapter draws from. A tap routes to detailRoute()
 * with the lecture's ID and title plus key_from "bookshelf".
 */
package com.garrora.publish.monkeybook.main.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.monkeybook.databinding.MkLevelListActivityBinding
import com.garrora.publish.monkeybook.main.adapter.SimpleLineAdapter
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.vm.BookListViewModel
import com.garrora.publish.monkeybook.utils.toColor

/**
 * 书籍（级别）下的讲列表：点选一讲进入对应的详情页
 */
abstract class BaseLevelListActivity : BaseVmActivity<MkLevelListActivityBinding, BookListViewModel>() {
    protected var levelUnionId = ""
    protected var bookTitle = ""
    private var bgColor = ""
    private val columns = mutableListOf<MkBookChapterBean.ColumnList>()

    /** 点选一讲后打开的页面 */
    protected abstract fun detailRoute(): String

    protected open fun withExtras(postcard: Postcard): Postcard = postcard

    override fun getViewBinding(): MkLevelListActivityBinding = MkLevelListActivityBinding.inflate(layoutInflater)

    override fun getViewModel(): BookListViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[BookListViewModel::class.java]

    override fun onPrepareIntent(intent: Intent) {
        levelUnionId = intent.getStringExtra("key_level_id") ?: ""
        bookTitle = intent.getStringExtra("key_title") ?: ""
        bgColor = intent.getStringExtra("key_subject_bgcolor") ?: ""
    }

    override fun initData() {
        // The background comes from the intent color through toColor, with "#ffffff" passed as its
        // other argument.
        mBinding.clRoot.setBackgroundColor(bgColor.toColor("#ffffff"))
        mBinding.tvName.text = bookTitle
        mBinding.ivGoback.setOnClickListener { finish() }
        val adapter = SimpleLineAdapter<MkBookChapterBean.ColumnList>(columns, { it.title }, { it.learn_content }, { it.raz_cover_img })
        mBinding.rvList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val column = columns.getOrNull(position) ?: return@setOnItemClickListener
            // Subclasses add flags through withExtras after the standard extras; for example,
            // BookLeapGiftActivity adds key_is_leap_picture.
            withExtras(
                ARouter.getInstance().build(detailRoute())
                    .withString("key_level_id", levelUnionId)
                    .withString("key_lecture_id", column.unionid)
                    .withString("key_title", column.title)
                    .withString("key_from", "bookshelf")
            ).navigation(this)
        }
        mViewModel.contentSucceedLivedate.observe(this) { bean ->
            columns.clear()
            // A null column_list leaves the list empty and shows the empty state.
            bean.column_list?.let { columns.addAll(it) }
            adapter.notifyDataSetChanged()
            if (columns.isEmpty()) mBinding.viewStatus.showEmpty() else mBinding.viewStatus.showContent()
        }
        mViewModel.contentFailureLivedate.observe(this) { mBinding.viewStatus.showError() }
        // Tapping the status view reloads the same level.
        mBinding.viewStatus.setOnViewClickListener { load() }
        load()
    }

    private fun load() {
        mBinding.viewStatus.showLoading()
        mViewModel.getBookContentList(levelUnionId)
    }
}
