/*
 * Runs a paged keyword search and shows each hit as a single track or an album row. search()
 * starts a new query at page 1, and load-more asks for page + 1. Each request is tagged with the
 * current searchId, so replies from an older search are dropped. Raw SearchItem hits and their
 * display beans are kept in two lists at the same indices: the adapter draws from one and clicks
 * read the other. A tap opens an album fragment over the screen or starts the player at the track.
 */
package com.garrora.publish.monkeybook.main.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.ActivityBookSearchBinding
import com.garrora.publish.monkeybook.main.bean.BookSearchResultBean
import com.garrora.publish.monkeybook.main.frg.RedNoseBookDetailFragment
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 听书搜索：按关键词搜索专辑和单曲，点专辑打开专辑，点单曲直接播放
 */
@Route(path = "/mk/BookSearchActivity")
class BookSearchActivity : FragmentActivity() {
    private lateinit var binding: ActivityBookSearchBinding
    private val repository = BaseRepository()
    /**
     * Display rows for the adapter; they must stay index-aligned with items, because clicks look
     * up items by adapter position.
     */
    private val results = mutableListOf<BookSearchResultBean>()
    private val items = mutableListOf<SearchItem>()
    /**
     * Built on results at construction, so changing that list and calling notifyDataSetChanged
     * refreshes the view.
     */
    private val adapter = ResultAdapter(results)
    private var keyword = ""
    /**
     * Last page that loaded successfully; a failed page leaves it unchanged, so the next load-more
     * asks for the same page again.
     */
    private var page = 1
    /**
     * Bumped by each non-empty search; a reply whose captured id differs from it is ignored.
     */
    private var searchId = 0

    data class SearchItem(
        val title: String = "", val album_name: String = "", val age_range: String = "", val play_count: Int = 0,
        val type: Int = 0, val book_unionid: String = "", val layer_unionid: String = "", val playlist_unionid: String = "",
        val audio_index: Int = 0
    )

    data class SearchResult(val list: List<SearchItem>? = null)

    interface SearchApi {
        @GET("bookapi/v1/hbz/search")
        suspend fun search(@Query("keyword") keyword: String, @Query("page") page: Int, @Query("page_size") pageSize: Int = 20): KapiResponse<SearchResult>
    }

    private class ResultAdapter(data: MutableList<BookSearchResultBean>) : BaseMultiItemQuickAdapter<BookSearchResultBean, BaseViewHolder>(data) {
        init {
            addItemType(BookSearchResultBean.TYPE_SINGLE, R.layout.mk_book_item_search_result_single)
            addItemType(BookSearchResultBean.TYPE_ALBUM, R.layout.mk_book_item_search_result_album)
        }

        override fun convert(helper: BaseViewHolder, item: BookSearchResultBean) {
            helper.setText(R.id.tv_title, item.title)
            // Single-track rows show the album name; any other type is drawn as an album row with
            // age range and play count.
            if (item.type == BookSearchResultBean.TYPE_SINGLE) {
                helper.setText(R.id.tv_album, item.albumName)
            } else {
                helper.setText(R.id.tv_age, item.ageOrder)
                helper.setText(R.id.tv_num_play, item.playNum)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> open(items.getOrNull(position)) }
        binding.tvSearch.setOnClickListener { search() }
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search()
                true
            } else false
        }
        binding.searchResultSmartRefresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more reuses the keyword field rather than reading the text box again.
                load(page + 1)
            }
        })
    }

    private fun search() {
        keyword = binding.etSearch.text?.toString()?.trim() ?: ""
        // Empty trimmed input only shows a toast; no request starts and the previous results stay
        // on screen.
        if (keyword.isEmpty()) {
            ToastUtils.show(getString(R.string.mk_search_hint))
            return
        }
        // Invalidates any reply still pending, including a load-more for the earlier keyword.
        searchId++
        binding.searchResultStatusView.showLoading()
        load(1)
    }

    private fun load(targetPage: Int) {
        val requestId = searchId
        lifecycleScope.launch {
            val result = repository.executeHttp { Api.serviceStudy(SearchApi::class.java).search(keyword, targetPage) }
            // Stale reply: a newer search started while this request was in flight.
            if (requestId != searchId) return@launch
            binding.searchResultSmartRefresh.finishLoadMore()
            if (!result.isSuccess) {
                // A failed first page switches the view to the error state; a failed later page
                // keeps the list on screen.
                if (targetPage == 1) binding.searchResultStatusView.showError()
                return@launch
            }
            val list = result.data?.list ?: emptyList()
            // Page 1 clears both lists together to keep them aligned.
            if (targetPage == 1) {
                items.clear()
                results.clear()
            }
            page = targetPage
            items.addAll(list)
            list.forEach {
                // The play count is formatted through the mk_play_count string resource.
                results.add(BookSearchResultBean(it.title, it.album_name, it.age_range, getString(R.string.mk_play_count, it.play_count), it.type))
            }
            adapter.notifyDataSetChanged()
            // -1 is MATCH_PARENT, passed for both width and height of the empty layout.
            if (results.isEmpty()) binding.searchResultStatusView.showEmpty(R.layout.mk_book_layout_search_empty, android.view.ViewGroup.LayoutParams(-1, -1))
            else binding.searchResultStatusView.showContent()
        }
    }

    private fun open(item: SearchItem?) {
        item ?: return
        if (item.type == BookSearchResultBean.TYPE_ALBUM) {
            val fragment = RedNoseBookDetailFragment.newInstance(item.book_unionid, item.layer_unionid, item.playlist_unionid, item.title)
            // The fragment is added over android.R.id.content and put on the back stack, so Back
            // removes it and returns to the results.
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, fragment::class.java.simpleName)
                .addToBackStack(fragment::class.java.simpleName).commit()
        } else {
            // Tracks go straight to the player, addressed by book, layer and playlist IDs and
            // started at audio_index.
            ARouter.getInstance().build("/exo/PlayerServiceActivity")
                .withString("key_level_id", item.book_unionid)
                .withBoolean("mk_is_child_book", false)
                .withString("red_nose_layerUnionId", item.layer_unionid)
                .withString("red_nose_playListUnionId", item.playlist_unionid)
                .withInt("xt_player_view_type", PlayerServiceActivity.VIEW_TYPE_PLAYER)
                .withString("red_nose_source", "layer")
                .withInt("xt_player_index", item.audio_index)
                .withBoolean("xt_has_album_data", false)
                .withString("red_nose_version", "v2.0")
                .navigation(this)
        }
    }
}
