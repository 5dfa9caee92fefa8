/*
 * Shows the word list of one book in three tabs and lets the user mark a word as remembered. Each
 * tab position is mapped through statuses to a learning status, and load asks
 * BookRepository.wordAppList for bookId and that status, then fills WordBankAdapter, the learned
 * count and the status view. A sequence counter lets only the newest load apply its result, since
 * tab switches and retries can overlap. remember reports a word and reloads the current tab on
 * success.
 */
package com.garrora.publish.monkeybook.dictionary.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkLevelListActivityBinding
import com.garrora.publish.monkeybook.dictionary.adapter.WordBankAdapter
import com.garrora.publish.monkeybook.dictionary.bean.WordBean
import com.garrora.publish.monkeybook.main.api.BookRepository
import kotlinx.coroutines.launch

/**
 * 字词闯关词库：全部 / 未掌握 / 已掌握，左滑标记“记住了”
 */
@Route(path = "/mk/WordBankActivity")
class WordBankActivity : FragmentActivity() {
    private lateinit var binding: MkLevelListActivityBinding
    private val repository = BookRepository()
    private val adapter = WordBankAdapter()
    private var bookId = ""
    /**
     * Indexed by tab position: tab 0 sends 0, tab 1 sends 2 and tab 2 sends 1, which with the
     * request's codes gives all, not mastered and mastered in tab order.
     */
    private val statuses = intArrayOf(0, 2, 1)
    private var status = 0
    private var loadSeq = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MkLevelListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bookId = intent.getStringExtra("key_level_id") ?: ""
        binding.tvName.setText(R.string.mk_word_bank)
        binding.ivGoback.setOnClickListener { finish() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        adapter.setOnRememberClickListener { position -> remember(position) }
        adapter.setOnItemClickListener { position ->
            val word = adapter.getItem<WordBean>(position) ?: return@setOnItemClickListener
            // A null word gives an empty word parameter; Uri.encode escapes the text, e.g. "ice
            // cream" becomes ice%20cream.
            ARouter.getInstance().build("/mk/OnLineDictionaryActivity")
                .withString("web_url_load_key", H5WebConfig.pickStudyUrl("dictionary") + "&word=" + Uri.encode(word.word ?: ""))
                .navigation(this)
        }
        binding.tabLayout.visibility = View.VISIBLE
        listOf(R.string.mk_word_all, R.string.mk_word_unlearned, R.string.mk_word_learned).forEach {
            // Tabs are added unselected and the listener is attached afterwards, so no load runs
            // while building; selecting tab 0 at the end fires onTabSelected and starts the first
            // load.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it), false)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                status = statuses[tab.position]
                load()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.viewStatus.setOnViewClickListener { load() }
        binding.tabLayout.getTabAt(0)?.select()
    }

    private fun load() {
        binding.viewStatus.showLoading()
        val seq = ++loadSeq
        lifecycleScope.launch {
            val result = repository.wordAppList(bookId, status)
            // A newer load has started since this one, e.g. seq 1 on tab 0 and then seq 2 on tab
            // 1, so this older result is dropped and the screen waits for the newer call.
            if (seq != loadSeq) return@launch
            if (!result.isSuccess) {
                binding.viewStatus.showError()
                return@launch
            }
            val list = result.data?.list ?: emptyList()
            adapter.setList(ArrayList(list))
            adapter.notifyDataSetChanged()
            binding.tvRight.visibility = View.VISIBLE
            binding.tvRight.text = getString(R.string.mk_word_learned_num, result.data?.learned_num ?: 0)
            if (list.isEmpty()) binding.viewStatus.showEmpty() else binding.viewStatus.showContent()
        }
    }

    private fun remember(position: Int) {
        val word = adapter.getItem<WordBean>(position) ?: return
        lifecycleScope.launch {
            val result = repository.wordAppReport(word)
            if (result.isSuccess) {
                ToastUtils.show(getString(R.string.mk_word_remembered))
                load()
            }
        }
    }
}
