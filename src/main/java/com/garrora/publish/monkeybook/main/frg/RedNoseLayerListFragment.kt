/*
 * Shows one paged list of play layers for a book section and lets the user open a nested list, a
 * detail page or the player from it. initData reads the arguments, builds the views, attaches the
 * LiveData observer, requests the first page and registers for sticky EventBus events. Refresh,
 * load-more and retry all change the shared page counter and then call getData. The observer reads
 * that same counter to decide whether to replace or append rows. Item clicks add another fragment
 * to frag_container on the back stack, and events posted while the view lives update the adapter's
 * playing indicators.
 */
package com.garrora.publish.monkeybook.main.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.utils.data.listener.OnViewClickListener
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.FragmentPlaylistLayerLayoutBinding
import com.garrora.publish.monkeybook.main.adapter.RedNoseLayerListAdapter
import com.garrora.publish.monkeybook.main.bean.PlayLayer
import com.garrora.publish.monkeybook.main.bean.PlayLayerChild
import com.garrora.publish.monkeybook.main.bean.PlayListener
import com.garrora.publish.monkeybook.main.bean.PlaylistItem
import com.garrora.publish.monkeybook.main.vm.PlaylistViewModel
import com.garrora.publish.monkeybook.track.XTTrackUtil
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself as the adapter's click listener, so row and album taps arrive in
 * onPlaylistItemClick and onAlbumClick.
 */
class RedNoseLayerListFragment : BaseVmFragment<FragmentPlaylistLayerLayoutBinding, PlaylistViewModel>(),
    RedNoseLayerListAdapter.OnPlaylistItemClickListener {

    private var title: String = ""

    private var parentUnionId: String = ""
    private var section: String = ""
    private var bookUnionId: String = ""

    /**
     * Stays 0 when the argument is missing and is passed on to both the data request and the
     * player route.
     */
    private var age: Int = 0

    /**
     * One-based page number shared by getData and the observer, where 1 means a fresh list that
     * replaces the old rows.
     */
    private var page: Int = 1
    private var pageSize: Int = 10

    private var adapter: RedNoseLayerListAdapter? = null
    /**
     * The rows as the view model sent them, by position: a layer's stories (PlayListener) are
     * handed to the adapter as PlayLayer rows and play when tapped.
     */
    private val items = mutableListOf<PlaylistItem>()
    private var difficultyId: String? = null
    private var isChildChapter: Boolean = false

    private var bookName: String? = null // 书籍名称
    private var subsection_name: String? = null //点击组件的二级目录名称
    private var difficulty: String? = null
    private var chapterName: String? = null // 章节名称

    /**
     * Every access asks the provider, which returns the instance cached in this fragment's
     * ViewModelStore, so the observer and getData use the same view model.
     */
    override val mViewModel: PlaylistViewModel
        get() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(PlaylistViewModel::class.java)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaylistLayerLayoutBinding {
        return FragmentPlaylistLayerLayoutBinding.inflate(inflater)
    }


    override fun initData() {
        // A missing bundle or key falls back to an empty string, 0 or false, while the nullable
        // tracking fields simply stay null.
        title = arguments?.getString("key_title") ?: ""
        bookUnionId = arguments?.getString("key_level_id") ?: ""
        parentUnionId = arguments?.getString("key_parent_unionid") ?: ""
        section = arguments?.getString("key_section") ?: ""
        age = arguments?.getInt("key_age", 0) ?: 0
        isChildChapter = arguments?.getBoolean("key_is_child_chapter", false) ?: false
        bookName = arguments?.getString("bookName") // 书籍名称
        subsection_name = arguments?.getString("subsection_name")
        difficulty = arguments?.getString("key_difficulty_name")
        chapterName = arguments?.getString("key_chapter_title")

        // Views come first so the adapter exists before any observer callback touches it, and then
        // page 1 is requested right away.
        initViews()
        registerObservers()
        getData()
        // The check keeps a second initData call from registering twice, which EventBus rejects
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

    }

    private fun initViews() {
        mBinding?.apply {

            ivBack.setOnClickListener {
                activity?.onBackPressed()
            }
            this.title.text = this@RedNoseLayerListFragment.title

            adapter = RedNoseLayerListAdapter(requireContext())
            adapter?.setOnPlaylistItemClickListener(this@RedNoseLayerListFragment)
            // Only the "popular" section shows album buttons, and those lead to onAlbumClick.
            if(section == "popular"){
                adapter?.showAlbumButton = true
            }
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter

            srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting to 1 makes the observer replace the list instead of appending to
                    // it.
                    page = 1
                    getData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The counter rises before the request, so with pageSize 10 the reply to page
                    // 2 is appended as rows 11 to 20.
                    page++
                    getData()
                }

            })
            viewStatus.setOnViewClickListener(object : OnViewClickListener {
                override fun OnRetryClick() {
                    page = 1
                    getData()
                }

            })

        }
    }

    private fun getData() {
        // The full-screen loading state is shown only for the first page, while later pages rely
        // on the refresh footer.
        if (page == 1) {
            mBinding?.viewStatus?.showLoading()
        }
        mViewModel.getPlaylistData(bookUnionId, age, section, difficultyId, parentUnionId, page, pageSize)
    }


    private fun registerObservers() {
        mBinding?.apply {

            mViewModel.playlistData.observe(this@RedNoseLayerListFragment) {
                if (page == 1) items.clear()
                items.addAll(it)
                val rows = it.map { item ->
                    if (item is PlayListener) PlayLayer(unionId = item.layer_unionid, title = item.audio_title, img = item.audio_cover,
                        children = PlayLayerChild(playlistUnionId = item.playlist_unionid, playCount = 0)) else item
                }
                // The counter is read when the data arrives, so the branch follows the most recent
                // request.
                if (page == 1) {
                    srl.finishRefresh()
                    adapter?.setList(rows)
                } else {
                    srl.finishLoadMore()
                    adapter?.addList(rows)
                }
                // An empty first page shows the error view with its retry action, while an empty
                // later page leaves the current rows visible.
                if (it.isNotEmpty()) {
                    mBinding?.viewStatus?.showContent()
                } else if (page == 1) {
                    mBinding?.viewStatus?.showError()
                }

                adapter?.notifyDataSetChanged()


                pageShowTrack()
            }
        }
    }

    override fun onPlaylistItemClick(item: PlayLayer, position: Int) {
        // A story row plays, as the child book's story rows do.
        (items.getOrNull(position) as? PlayListener)?.let {
            openPlayer(it.layer_unionid, it.playlist_unionid, index = items.filterIsInstance<PlayListener>().indexOf(it))
            return
        }
        this.let {
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                // A child with mountType 2 marks a nested playlist layer, and anything else opens
                // the book detail page.
                val isPlayList = if (item.children != null && item.children.mountType == 2) {
                    true
                } else {
                    false
                }
                if (isPlayList) {
                    // The new list is flagged as a child chapter and receives this list's title as
                    // its chapterName, which its click tracking later reports.
                    val fragment = getInstance(
                        item.title ?: "", bookUnionId, bookName, item.unionId ?: "",
                        age, section, item.difficulty, true, item.title, title
                    )
                    // Using add rather than replace keeps this list underneath, so back returns to
                    // it with its scroll state intact.
                    add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                    addToBackStack(fragment::class.java.simpleName)
                } else {
                    val fragment =
                        RedNoseBookDetailFragment.newInstance(
                            bookUnionId = item.bookUnionId ?: "", layerUnionId = item.unionId
                                ?: "", playListUnionId = item.children?.playlistUnionId ?: "", lectureTitle = item.title
                                ?: "", difficulty = difficulty
                        )

                    add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                    addToBackStack(fragment::class.java.simpleName)
                }
                commit()
            }

            // Tracking runs after the transaction in both branches and also when the activity is
            // already gone.
            clickTrack(item)
        }
    }

    override fun onAlbumClick(playLayer: PlayLayer) {

        BookLogger.i(TAG, "XTRecentlyListAdapter2 onPlayLayerClick $playLayer")
        // Same mountType test as for rows: a nested layer opens another list, otherwise the player
        // starts directly.
        val isPlayList = if (playLayer.children != null && playLayer.children.mountType == 2) {
            true
        } else {
            false
        }
        if (isPlayList) {
            openPlayLayer(playLayer)
        } else {
            openPlayer(playLayer.unionId, playLayer.children?.playlistUnionId)
        }
    }


    fun openPlayLayer(playLayer: PlayLayer) {
        activity?.supportFragmentManager?.beginTransaction()?.apply {

            // The section is fixed to "popular" so the nested list also shows album buttons, and
            // this fragment's difficulty is used instead of the item's.
            val fragment = getInstance(
                playLayer.title ?: "", bookUnionId, bookName, playLayer.unionId ?: "",
                age, "popular", difficulty, true, playLayer.title, "最受欢迎"
            )
            add(R.id.frag_container, fragment, fragment::class.java.simpleName)
            addToBackStack(fragment::class.java.simpleName)
            commit()
        }

    }

    /**
     * 打开播放页
     */
    fun openPlayer(layarId: String?, playListId: String?, source: String = "layer", index: Int = 0) {
        // Builds the route for the player activity, starting at index (0 unless given) with the
        // layer and playlist ids and the age; source defaults to "layer".
        ARouter.getInstance()
            .build("/exo/PlayerServiceActivity")
            .withString("key_level_id", bookUnionId)
            .withBoolean("mk_is_child_book", false)
            .withInt(
                "xt_player_view_type", PlayerServiceActivity.VIEW_TYPE_PLAYER
            )
            .withInt("xt_player_index", index)
            .withString("red_nose_layerUnionId", layarId)
            .withString("red_nose_playListUnionId", playListId)
            .withInt("red_nose_age", age)
            .withString("red_nose_source", source)
            .withBoolean("xt_has_album_data", false)
            .withString("red_nose_version", "v2.0")
            .navigation()
    }

    /**
     * 子三级目录曝光
     */
    private fun pageShowTrack() {
        // 如果是三级目录
        if (isChildChapter) {
            // A child-chapter list, meaning one opened from another list, reports component
            // exposure, and a top list reports chapter exposure.
            XTTrackUtil
                .componentListShow(bookUnionId, bookName, title, section_name = section)

        } else {
            // 如果是二级目录
            XTTrackUtil
                .chapterListShow(bookUnionId, bookName, title)

        }
    }

    /**
     * 子三级目录点击
     */
    private fun clickTrack(item: PlayLayer) {
        // 如果是三级目录
        if (isChildChapter) {
            // Here the stored chapterName is the parent list's title, and this list's own title is
            // reported as the subsection.
            XTTrackUtil.componentListClick(bookUnionId, bookName, chapterName, subsection_name = title, section_name = item.title)
        } else {
            // 如果是二级目录
            XTTrackUtil.chapterListClick(bookUnionId, bookName, title, section_name = item.title)
        }
    }


    /**
     * Being sticky, this receives the last posted AlbumData as soon as it registers, and any such
     * event turns the playing animation on whatever its contents.
     */
    @Subscribe(sticky = true)
    fun updateAlbum(albumData: AlbumData){
        adapter?.updatePlayingGif(true)
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun updatePlayPause(pauseState: PlayPauseState){
        // Inverts isPlay, so the adapter is told true when playback is paused.
        adapter?.updatePauseState(!pauseState.isPlay)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initData, so events stop once the view is gone even
        // though the fragment may stay on the back stack.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }





    companion object {
        /**
         * Packs the values into the argument bundle, with difficulty defaulting to "0" and the
         * tracking names defaulting to empty strings.
         */
        fun getInstance(
            title: String,
            bookUnionId: String,
            bookName: String?,
            parentUnionId: String,
            age: Int,
            section: String,
            difficulty: String? = "0",
            isChildChapter: Boolean = false,
            subsection_name: String? = "",
            chapterName : String?=""
            ): RedNoseLayerListFragment {
            val fragment = RedNoseLayerListFragment()
            val bundle = Bundle()
            // These keys must match the ones initData reads, or the new list will start with empty
            // defaults.
            bundle.putString("key_title", title)
            bundle.putString("key_level_id", bookUnionId)
            bundle.putString("bookName", bookName)
            bundle.putString("key_parent_unionid", parentUnionId)
            bundle.putInt("key_age", age)
            bundle.putString("key_section", section)
            bundle.putString("key_difficulty_name", difficulty)
            bundle.putString("key_chapter_title",chapterName)
            bundle.putBoolean("key_is_child_chapter", isChildChapter)
            bundle.putString("subsection_name", subsection_name)
            fragment.arguments = bundle
            return fragment

        }
    }

}
