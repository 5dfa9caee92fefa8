/*
 * Shows a tabbed, paged playlist screen whose tabs are difficulty sections loaded through
 * PlaylistViewModel. initData reads the arguments, builds the views, registers the LiveData
 * observers and then requests the tab list. When the tabs arrive, setupTabLayout builds them and
 * selects one. selectTab records that tab's difficultyId and loads page 1, and pull-to-refresh or
 * load-more reloads or extends that list. Clicking an item stacks a child fragment over this one.
 * Sticky EventBus events keep the adapter's playing and paused indicators in step from initData
 * until onDestroyView.
 */
package com.garrora.publish.monkeybook.main.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.utils.data.listener.OnViewClickListener
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.FragmentPlaylistMustListenLayoutBinding
import com.garrora.publish.monkeybook.main.adapter.RedNoseEnlightenAdapter
import com.garrora.publish.monkeybook.main.bean.PlayLayer
import com.garrora.publish.monkeybook.main.bean.SectionTabs
import com.garrora.publish.monkeybook.main.vm.PlaylistViewModel
import com.garrora.publish.monkeybook.track.XTTrackUtil
import com.garrora.publish.monkeybook.utils.BookUtils
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.PlayPauseState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedNoseEnlightenFragment :
    BaseVmFragment<FragmentPlaylistMustListenLayoutBinding, PlaylistViewModel>(),
    RedNoseEnlightenAdapter.OnPlaylistItemClickListener {

    companion object {
        /**
         * Packs the arguments into a Bundle under the same keys that initData reads back; the age
         * is stored as an Int, so a missing value reads back as 0.
         */
        fun getInstance(
            bookUnionId: String,
            difficulty: String,
            age: Int,
            section: String?,
            bookName: String?
        ): RedNoseEnlightenFragment {
            val fragment = RedNoseEnlightenFragment()
            val bundle = Bundle().apply {
                putString("key_level_id", bookUnionId)
                putString("key_difficulty_name", difficulty)
                putInt("key_age", age)
                putString("key_section", section)
                putString("bookName", bookName)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays empty when the argument is absent, and is then still passed to every request and
     * tracking call.
     */
    private var bookUnionId: String = ""
    /**
     * Set only by the section-tab observer just before setupTabLayout runs; selectTab reads it, so
     * no tab callback can fire before this is assigned.
     */
    private lateinit var tabs: SectionTabs
    private var section: String = "成长必听歌单"
    private var difficulty: String? = null
    private var age: Int = 0
    /**
     * Index into tabs.section of the tab currently shown; setupTabLayout and selectTab both write
     * it.
     */
    private var currentTabIndex = 0
    /**
     * One-based page number; the list observer reads it to choose between replacing the list (1)
     * and appending to it (any other page).
     */
    private var page: Int = 1
    private var pageSize: Int = 10
    private var bookName: String? = null
    private var adapter: RedNoseEnlightenAdapter? = null
    private var difficultyId: String? = null
    private var parentUnionId: String? = null

    override val mViewModel: PlaylistViewModel get() =
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[PlaylistViewModel::class.java]

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlaylistMustListenLayoutBinding {
        return FragmentPlaylistMustListenLayoutBinding.inflate(inflater)
    }

    /**
     * Order matters: initViews creates the adapter that the observers and EventBus handlers use,
     * and observers are attached before the first tab request is sent.
     */
    override fun initData() {
        bookUnionId = arguments?.getString("key_level_id") ?: ""
        difficulty = arguments?.getString("key_difficulty_name")
        section = arguments?.getString("key_section") ?: section
        bookName = arguments?.getString("bookName")
        age = arguments?.getInt("key_age", 0) ?: 0
        BookLogger.d(TAG, "bookUnionId $bookUnionId difficulty $difficulty age $age")
        initViews()
        registerObservers()
        initContentData()
        // The isRegistered check stops a second registration of this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initContentData() {
        // Shows the loading state until the section-tab observer switches to content or error.
        mBinding?.viewStatus?.showLoading()
        mViewModel.getSectionTabList(section, bookUnionId, age)
    }

    private fun initViews() {
        mBinding?.let {
            it.ivBack.setOnClickListener { view ->
                activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            it.viewStatus.setOnViewClickListener(object : OnViewClickListener {
                // Retry repeats the whole tab request, not only the list request.
                override fun OnRetryClick() {
                    initContentData()
                }
            })
            adapter = RedNoseEnlightenAdapter(requireContext())
            adapter?.setOnPlaylistItemClickListener(this)
            it.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            it.recyclerView.adapter = adapter
            it.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh resets to page 1, so the observer replaces the adapter's list
                    // instead of appending to it.
                    page = 1
                    getListData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // For example, going from page 1 to 2 makes the next result go through addList
                    // and finishLoadMore.
                    page++
                    getListData()
                }

            })
        }
    }

    private fun setupTabLayout() {
        mBinding?.let {
            // Clearing tabs and listeners first lets this run again on each new tab result without
            // duplicate tabs or double callbacks.
            it.tabLayout.removeAllTabs()
            it.tabLayout.clearOnTabSelectedListeners()

            tabs.section.forEachIndexed { index, tab ->
                val tabBinding = it.tabLayout.newTab()
                val customView = LayoutInflater.from(context)
                    .inflate(R.layout.mk_must_listen_item_tab_model, null)
                val textView = customView.findViewById<TextView>(R.id.tv_tab_title)
                val imageView = customView.findViewById<ImageView>(R.id.iv_tab_indicator)
                // Titles are cut to their first five characters.
                textView.text = tab.difficulty.take(5)
                imageView.setImageResource(mViewModel.getTabDrawableForTab(index))
                tabBinding.customView = customView
                it.tabLayout.addTab(tabBinding)

                // 根据传入的 difficulty 参数设置初始选中 Tab
                if (!difficulty.isNullOrEmpty() && tab.difficulty == difficulty) {
                    currentTabIndex = index
                }
            }

            // The listener is attached after all tabs are added, so the first tab's automatic
            // selection during addTab never reaches selectTab.
            it.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    selectTab(tab)
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // 处理 Tab 取消选中事件
                    updateTabState(tab, false) // 非选中态
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })

            val initialTab = it.tabLayout.getTabAt(currentTabIndex)
            initialTab?.let { tab ->
                if (currentTabIndex == 0) {
                    // 手动触发选中事件，因为默认第一个 Tab 不会触发
                    selectTab(tab)
                } else {
                    // Selecting any other tab goes through the listener, which calls selectTab and
                    // dims the previously selected tab.
                    it.tabLayout.selectTab(tab)
                }
            }

            // Posted so the scroll runs after the tabs have been laid out and measured.
            it.tabLayout.post {
                it.tabLayout.setScrollPosition(
                    currentTabIndex, 0f, true
                )
            }
        }
    }

    /**
     * Every tab is restyled, not just the old and new ones, so the styles stay consistent after a
     * direct call. The difficultyId of the chosen section then becomes the list filter, and
     * loading restarts from page 1.
     */
    private fun selectTab(tab: TabLayout.Tab) {
        currentTabIndex = tab.position
        updateBackgroundColor(currentTabIndex) // 替换背景
        mBinding?.let {
            it.tabLayout?.let { tabLayout ->
                for (i in 0 until tabLayout.tabCount) {
                    tabLayout.getTabAt(i)?.let { tab ->
                        updateTabState(tab, i == currentTabIndex) // 切换 Tab 状态
                    }
                }
            }
            tabChangeTrack(tabs.section[currentTabIndex].difficulty)
        }
        difficultyId = tabs.section[currentTabIndex].difficultyId
        // 获取难度列表id请求
        page = 1
        getListData()
    }
    /**
     * Sends the current filter and paging state; the result comes back through
     * mainBookPlayListData.
     */
    private fun getListData() {
        mViewModel.getPlaylistData(bookUnionId, age, section, difficultyId, parentUnionId,page, pageSize)
    }

    private fun updateTabState(tab: TabLayout.Tab, isSelected: Boolean) {
        val customView = tab.customView ?: return

        val imageView = customView.findViewById<ImageView>(R.id.iv_tab_indicator)
        val textView = customView.findViewById<TextView>(R.id.tv_tab_title)

        // 使用统一逻辑获取图标
        val iconRes = mViewModel.getTabDrawableForTab(tab.position)
        imageView.setImageResource(iconRes)

        if (isSelected) {
            imageView.alpha = 1.0f

            textView.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.common_color_111111)
            )
        } else {
            // Unselected tabs show their icon at 0.6 alpha and grey text, against full alpha and
            // dark text when selected.
            imageView.alpha = 0.6f // 未选中透明度 60%
            textView.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.common_color_666666)
            )
        }
    }

    private fun registerObservers() {
        mBinding?.let {
            mViewModel.sectionTabsLiveData.observe(this) { tabs ->
                if (tabs != null && !tabs.section.isNullOrEmpty()) {
                    this.tabs = tabs
                    setupTabLayout()
                    mBinding?.viewStatus?.showContent()
                } else {
                    mBinding?.viewStatus?.setOnViewClickListener {
                        mViewModel.getSectionTabList(section, bookUnionId, age)
                    }
                    mBinding?.viewStatus?.showError()
                }
            }

            //书单数据
            mViewModel.mainBookPlayListData.observe(this){ list ->
                if (page == 1){
                    it.srl.finishRefresh()
                    adapter?.setList(list)
                }else{
                    it.srl.finishLoadMore()
                    adapter?.addList(list)
                }
                // Redraws the whole list after either setList or addList.
                adapter?.notifyDataSetChanged()
                // Sends the page-show event on every delivery, including each load-more page.
                pageShowTrack()

            }


        }
    }

    private fun updateBackgroundColor(tabIndex: Int) {
        mBinding?.let {
            val drawableRes = mViewModel.getBackgroundDrawableForTab(tabIndex)
            val drawable = ContextCompat.getDrawable(requireContext(), drawableRes)
            it.viewBgTop.background = drawable
        }
    }

    override fun onPlaylistItemClick(item: PlayLayer, position: Int) {
        BookLogger.d(TAG, "Playlist item clicked: ${item.title} type ${item.children?.mountType}")
        // A mountType of 2 marks an item that opens a further layer list; any other value,
        // including a null children, opens the book detail screen.
        val isChild = item.children?.mountType == 2
        if (isChild) {
            activity?.supportFragmentManager?.beginTransaction()?.let {
                val fragment = RedNoseLayerListFragment.getInstance(
                    item.title ?: "",
                    bookUnionId,
                    bookName,
                    item.unionId ?: "",
                    age,
                    section,
                    item.difficulty
                )
                // Uses add rather than replace, so this fragment stays under the new one, and back
                // returns to it through the back stack.
                it.add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                it.addToBackStack((fragment::class.java.simpleName))
                it.commit()
            }
        } else {
            // These extras are written into the host activity's intent before the detail fragment
            // is created.
            activity?.intent?.putExtra("key_level_id", item.bookUnionId)
            activity?.intent?.putExtra("key_lecture_id", item.unionId)
            activity?.intent?.putExtra("layer_unionid", item.unionId)
            activity?.intent?.putExtra("playlist_unionid", item.children?.playlistUnionId)
            activity?.intent?.putExtra("mk_is_child_book", false)
            activity?.supportFragmentManager?.beginTransaction()?.let {
                val fragment = RedNoseBookDetailFragment.newInstance(
                    item.bookUnionId ?: "",item.unionId ?: "",
                    item.children?.playlistUnionId ?: "",
                    item.title ?: "",
                    difficulty = difficulty
                )
                it.add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                it.addToBackStack((fragment::class.java.simpleName))
                it.commit()
            }
        }
        // Tracked for both branches, after the transaction has been committed.
        chapterClick(item.difficulty, item.title)
    }

    /**
     * Because the subscription is sticky, the most recent AlbumData is also delivered when this
     * fragment registers, which switches on the playing indicator.
     */
    @Subscribe(sticky = true)
    fun updateAlbum(albumData: AlbumData) {
        adapter?.updatePlayingGif(true)
    }

    /**
     * Also sticky and delivered on the main thread; the adapter receives the inverse of isPlay,
     * meaning true while paused.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updatePlayPause(pauseState: PlayPauseState) {
        adapter?.updatePauseState(!pauseState.isPlay)
    }
    private fun pageShowTrack() {
        // The age sent to tracking comes from BookUtils and the book id, not from the age
        // argument.
        val totalAge = BookUtils.getAge(bookUnionId).toString()
        XTTrackUtil.mustListenShow(totalAge,difficulty)
    }
    private fun tabChangeTrack( difficulty: String?) {
        XTTrackUtil.mustListenChangeDifficultClick(difficulty)
    }
    private fun chapterClick(chapterDifficulty:String?,chapterName:String?) {
        val totalAge = BookUtils.getAge(bookUnionId).toString()
        XTTrackUtil.mustListenClick(totalAge, chapterDifficulty,chapterName)
    }

    /**
     * Unregisters in onDestroyView to match the registration in initData, so handlers stop
     * touching the adapter once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
