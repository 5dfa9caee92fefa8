/*
 * Shows a ranked playlist screen with one tab per difficulty. It reads its settings from the
 * arguments and asks the view model for the section tabs. When the tabs arrive it builds the tab
 * strip, and each tab selection requests that difficulty's playlist, which the adapter then
 * displays. Scrolling the container fades the title bar in. Item clicks push a layer list or a
 * book detail fragment onto frag_container. EventBus registration in initData is paired with
 * unregistration in onDestroyView.
 */
package com.garrora.publish.monkeybook.main.frg

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.FragmentPlaylistHotLayoutBinding
import com.garrora.publish.monkeybook.main.adapter.PlaylistAdapter
import com.garrora.publish.monkeybook.main.bean.PlayLayer
import com.garrora.publish.monkeybook.main.bean.SectionTabs
import com.garrora.publish.monkeybook.main.vm.PlaylistViewModel
import com.garrora.publish.monkeybook.track.XTTrackUtil
import com.garrora.publish.monkeybook.utils.BookUtils
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.monkeybook.main.bean.PlaylistItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class RedNoseHotFragment : BaseVmFragment<FragmentPlaylistHotLayoutBinding, PlaylistViewModel>(), PlaylistAdapter.OnPlaylistItemClickListener {

    /**
     * Assigned only by the section tabs observer before setupTabLayout runs, so selectTab can
     * always read it.
     */
    private lateinit var tabs: SectionTabs
    private var adapter: PlaylistAdapter? = null
    /**
     * Id of the selected tab's difficulty, sent with every playlist request.
     */
    private var difficultyId: String? = null
    private var parentUnionId: String? = null

    private var bookUnionId: String = ""


    private var difficulty: String? = null
    /**
     * Together with page, every request asks for the first page of 10 items; neither value changes
     * in this class.
     */
    private var pageSize: Int = 10
    private var page: Int = 1
    /**
     * Default kept when the section argument is absent or null.
     */
    private var section: String = "排行榜"
    private var age: Int = 0
    /**
     * Starts at 0 and moves to the tab whose difficulty matches the incoming difficulty name; the
     * last selected position is kept here.
     */
    private var currentTabIndex: Int = 0
    private var bookName: String? = null
    /**
     * Pixel height of the title background, set in initData and used as the denominator of the
     * title fade.
     */
    private var toolbarHeight = 0

    /**
     * Keyed by this fragment and the class, so repeated calls return the same view model and all
     * requests share its LiveData.
     */
    override val mViewModel: PlaylistViewModel get() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[PlaylistViewModel::class.java]

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaylistHotLayoutBinding {
        return FragmentPlaylistHotLayoutBinding.inflate(inflater)
    }

    companion object {
        /**
         * The book id is stored under "key_level_id". A null section is stored as null, which
         * initData replaces with the default.
         */
        fun getInstance(bookUnionId: String, difficulty: String, age: Int, section: String? = null, bookName: String): RedNoseHotFragment {
            val fragment = RedNoseHotFragment()
            val bundle = Bundle()
            bundle.putString("key_level_id", bookUnionId)
            bundle.putString("key_difficulty_name", difficulty)
            bundle.putInt("key_age", age)
            bundle.putString("key_section", section)
            bundle.putString("bookName", bookName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The tab request is issued before the observers are attached; LiveData still hands the latest
     * value to a newly attached observer once the fragment is active.
     */
    override fun initData() {
        bookUnionId = arguments?.getString("key_level_id") ?: ""
        difficulty = arguments?.getString("key_difficulty_name")
        // Falls back to 0 both when arguments are null and when the key is missing.
        age = arguments?.getInt("key_age", 0) ?: 0
        section = arguments?.getString("key_section") ?: section
        bookName = arguments?.getString("bookName")
        BookLogger.e(TAG, "bookUnionId $bookUnionId difficulty $difficulty age $age section:$section")
        initViews()
        mViewModel.getSectionTabList(section, bookUnionId, age)
        setupRecyclerView()
        registerObservers()
        mBinding?.ivTitleBg?.apply {
            toolbarHeight = ScreenUtil.dip2px(172f)
            layoutParams.height = toolbarHeight
            BookLogger.e(TAG, "toolbarHeight $toolbarHeight")
        }
        mBinding?.csl?.setOnVerticalScrollChangeListener { _, scrollY, _, scrollState ->
            BookLogger.e(TAG, "scrollY $scrollY    scrollState $scrollState")
            // With 80dp = 240px and 172dp = 516px, scrollY 0 gives progress 240/516 ≈ 0.47, so the
            // title stays hidden, while scrollY 150 gives 390/516 ≈ 0.76.
            val top = ScreenUtil.dip2px(80f) + abs(scrollY)
            // Skips the update once the title is fully covered and already opaque.
            if (top >= toolbarHeight && mBinding?.rlTitle?.alpha!! >= 1) {
                // 如果view完全显示, 则无需在进行动画，节省资源
                return@setOnVerticalScrollChangeListener
            }
            val progress = top.toFloat() / toolbarHeight
            // Below half progress the title stays fully transparent; above it, alpha equals
            // progress.
            mBinding?.rlTitle?.alpha = if (progress < 0.5) 0f else 1f * progress
            Log.e(TAG, "alpha progress = $progress alpha: ${mBinding?.rlTitle?.alpha}")
        }
        // EventBus throws when the same subscriber registers twice, so this guard keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    private fun initViews() {
        mBinding?.ivBack?.setOnClickListener {
            activity?.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Clearing old tabs and listeners first lets a later tab list rebuild the strip without
     * stacking duplicate listeners.
     */
    private fun setupTabLayout(tabs: SectionTabs) {
        mBinding?.tabLayout?.apply {
            removeAllTabs()
            clearOnTabSelectedListeners()

            tabs.section.forEachIndexed { index, it ->
                val tab = newTab()
                val tabView = LayoutInflater.from(this@RedNoseHotFragment.context).inflate(R.layout.item_tab_red_nose_hot, null)
                // Titles are cut to their first 5 characters.
                tabView.findViewById<TextView>(R.id.red_nose_hot_title).text = it.difficulty.take(5)
                tab.customView = tabView
                addTab(tab)
                // With no difficulty name, currentTabIndex keeps its previous value.
                if (!difficulty.isNullOrEmpty() && it.difficulty == difficulty) {
                    currentTabIndex = index
                }
            }

            // This selects the tab in TabLayout and calls the fragment's selectTab before the listener is
            // attached. It styles the tab and loads its playlist without a listener callback.
            getTabAt(currentTabIndex)?.let { it.select(); this@RedNoseHotFragment.selectTab(it) }

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    this@RedNoseHotFragment.selectTab(tab)
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // Only restyles; deselection triggers no request.
                    updateTabState(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    /**
     * Loads the tab's playlist, then records its difficulty name, which later tracking and item
     * clicks read.
     */
    private fun selectTab(tab: TabLayout.Tab) {
        currentTabIndex = tab.position
        updateTabState(tab, true)
        // Indexes tabs.section by tab position, relying on the tabs having been built in section
        // order.
        val curTab = tabs.section[currentTabIndex]
        difficultyId = curTab.difficultyId
        mViewModel.getPlaylistData(bookUnionId, age, section, difficultyId, parentUnionId, page, pageSize)
        difficulty = curTab.difficulty
        tabChangeTrack(difficulty)
    }

    private fun updateTabState(tab: TabLayout.Tab, isSelected: Boolean) {
        tab.customView?.apply {
            val textView = findViewById<TextView>(R.id.red_nose_hot_title)
            // INVISIBLE rather than GONE keeps each tab's size stable between states.
            val selectedView = findViewById<Group>(R.id.selected_view)
            if (isSelected){
                selectedView.visibility = View.VISIBLE
                textView.typeface = Typeface.DEFAULT_BOLD
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.common_color_111111))
            } else{
                selectedView.visibility = View.INVISIBLE
                textView.typeface = Typeface.DEFAULT
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.common_color_666666))
            }
        }
    }

    private fun setupRecyclerView() {
        mBinding?.apply {
            adapter = PlaylistAdapter(requireContext(), true, false)
            adapter!!.setOnPlaylistItemClickListener(this@RedNoseHotFragment)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
        }
    }

    private fun registerObservers() {
        // Without a binding no observers are attached, so neither tabs nor playlists ever show.
        mBinding ?: return
        // A null or empty tab list is ignored, leaving any earlier tabs in place.
        mViewModel.sectionTabsLiveData.observe(this) { tabs ->
            if (tabs == null || tabs.section.isNullOrEmpty()) return@observe
            this@RedNoseHotFragment.tabs = tabs
            setupTabLayout(tabs)
        }

        // Each delivery replaces the whole list and records one page show event.
        mViewModel.mainBookPlayListData.observe(this) { list ->
            adapter?.setList(list)
            adapter?.notifyDataSetChanged()
            pageShowTrack()
        }
    }

    /**
     * Only PlayLayer items react. A mountType of 2 opens the layer list, and every other value
     * opens the book detail.
     */
    override fun onPlaylistItemClick(item: PlaylistItem, position: Int) {
        if (item is PlayLayer) {
            BookLogger.d(TAG, "Playlist item clicked: ${item.title} type ${item.children?.mountType}")
            if (item.children?.mountType == 2) {
                activity?.supportFragmentManager?.beginTransaction()?.apply {
                    val fragment = RedNoseLayerListFragment.getInstance(item.title ?: "",
                        bookUnionId, bookName, item.unionId ?: "", age, section)
                    // add keeps this fragment underneath, and the back stack entry returns to it
                    // on back.
                    add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                    addToBackStack(fragment::class.java.simpleName)
                    commit()
                }
            } else {
                activity?.supportFragmentManager?.beginTransaction()?.apply {
                    val fragment = RedNoseBookDetailFragment.newInstance(item.bookUnionId ?: "", item.unionId ?: "",
                        item.children?.playlistUnionId ?: "", item.title ?: "",difficulty = item.difficulty)
                    add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                    addToBackStack(fragment::class.java.simpleName)
                    commit()
                }
            }

            // Tracked with the tab's difficulty rather than the item's own.
            itemClickTrack(difficulty, item.title)
        }
    }

    private fun pageShowTrack() {
        // Age for tracking comes from BookUtils keyed by the book id, not from the age argument.
        val age = BookUtils.getAge(bookUnionId).toString()
        XTTrackUtil.rankShow(age, difficulty)
    }

    private fun tabChangeTrack(difficultyName: String?) {
        XTTrackUtil.rankChangeDifficultyClick(difficultyName)
    }

    private fun itemClickTrack(difficultyName: String?, itemName: String?) {
        val age = BookUtils.getAge(bookUnionId).toString()
        XTTrackUtil.rankClick(age, difficultyName, itemName)
    }

    /**
     * Sticky, so the latest album event is delivered on registration; the default thread mode runs
     * it on the posting thread. Any album event marks the list as playing.
     */
    @Subscribe(sticky = true)
    fun updateAlbum(albumData: AlbumData) {
        adapter?.updatePlayingGif(true)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updatePlayPause(pauseState: PlayPauseState) {
        // Pause state is the inverse of isPlay.
        adapter?.updatePauseState(!pauseState.isPlay)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
}
