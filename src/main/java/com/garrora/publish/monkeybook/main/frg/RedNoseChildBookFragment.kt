/*
 * Shows one child book's header, its difficulty tabs and a paged playlist, and starts playback or
 * opens nested pages from it. initData reads the book id and detail from the arguments, fills the
 * header and asks the PlaylistViewModel for the tab list. When tabs arrive, setupTabLayout builds
 * them and selectTab requests page 1 for the chosen difficulty; the playlist observer then
 * replaces or appends adapter rows depending on page. Pull-to-refresh resets page to 1, load-more
 * increments it, and both send the same request. Sticky EventBus events keep the adapter's playing
 * and paused markers in step with the player, and playByIndex hands the ids to the player activity
 * through ARouter.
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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.FragmentPlaylistChildBookLayoutBinding
import com.garrora.publish.monkeybook.main.adapter.PlaylistAdapter
import com.garrora.publish.monkeybook.main.bean.PlayLayer
import com.garrora.publish.monkeybook.main.bean.PlayListener
import com.garrora.publish.monkeybook.main.bean.PlaylistItem
import com.garrora.publish.monkeybook.main.bean.SectionTabs
import com.garrora.publish.monkeybook.main.bean.SubBookDetail
import com.garrora.publish.monkeybook.main.vm.PlaylistViewModel
import com.garrora.publish.monkeybook.main.vm.XtBookViewModel
import com.garrora.publish.monkeybook.track.XTTrackUtil
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 红鼻头子目录页面 Fragment
 *
 * 主要功能：
 * 1. 展示子书籍详情和章节列表
 * 2. 支持按难度分类的Tab切换
 * 3. 提供音频播放功能
 * 4. 支持下拉刷新和上拉加载更多
 * 5. 根据播放事件更新列表的播放状态显示
 *
 * 页面结构：
 * - 顶部标题栏：返回按钮、书籍标题
 * - 书籍头部信息：封面、标题、音频数量、播放按钮
 * - Tab切换栏：按难度分类的章节标签
 * - 播放列表：章节列表、分页加载
 *
 * 交互特性：
 * - 滚动时动态更新标题栏透明度
 * - Tab切换时重新加载对应难度的内容
 * - 点击章节跳转到播放页面或详情页
 * - 支持全部播放功能
 *
 * 数据流程：
 * 1. 初始化页面和观察器
 * 2. 展示传入的子书籍详情并加载Tab列表
 * 3. 根据选中Tab加载章节列表
 * 4. 处理用户交互和播放状态
 */
class RedNoseChildBookFragment : BaseVmFragment<FragmentPlaylistChildBookLayoutBinding, PlaylistViewModel>(),
    PlaylistAdapter.OnPlaylistItemClickListener {

    /**
     * 伴生对象 - 创建Fragment实例的工厂方法
     */
    companion object {
        /**
         * 获取RedNoseChildBookFragment实例
         *
         * @param bookUnionId 书籍联合ID
         * @param bookDetail 子书籍详情
         * @return RedNoseChildBookFragment实例
         */
        fun getInstance(bookUnionId: String, bookDetail: SubBookDetail): RedNoseChildBookFragment {
            // Both the id and the detail travel in the arguments Bundle, which the fragment keeps
            // across recreation; initData reads them back with the same two keys.
            val fragment = RedNoseChildBookFragment()
            val bundle = Bundle()
            bundle.putString("key_level_id", bookUnionId)
            bundle.putParcelable("key_book_detail", bookDetail)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 适配器和UI组件
    private var adapter: PlaylistAdapter? = null                    // 播放列表适配器
    /**
     * Set in initViews to 243dp in pixels and used as the denominator of the title bar alpha; it
     * stays 0 if clTitleBg is null.
     */
    private var toolbarHeight: Int = 0                              // 工具栏高度

    // 状态管理
    private var currentTabIndex = 0                                 // 当前选中的Tab索引

    // 数据模型
    private var tabs: SectionTabs? = null                           // Tab标签数据

    // ViewModel
    private val activityViewModel: XtBookViewModel by activityViewModels()

    // 请求参数
    private var section: String = ""                                // 分区参数
    /**
     * Sent as null in every list request; this class never assigns it.
     */
    private var parentUnionId: String? = null                      // 父级联合ID
    private var bookUnionId = ""                                    // 书籍联合ID
    private var subBookDetail: SubBookDetail? = null               // 子书籍详情
    /**
     * Name of the selected difficulty. It starts null and is written by selectTab. setupTabLayout
     * reads it to reselect the same tab when the tab list is rebuilt, and the tracking calls and
     * child pages also receive it.
     */
    private var difficulty: String? = null                          // 难度标识
    /**
     * Id of the selected difficulty; this, not the name, is what getListData sends with list
     * requests.
     */
    private var difficultyId: String? = null                       // 难度ID
    /**
     * Passed as-is to RedNoseLayerListFragment; this class never changes it from -1.
     */
    private var age = -1                                            // 年龄

    // 分页参数
    private var page: Int = 1                                       // 当前页码
    /**
     * page counts from 1, and the playlist observer uses page == 1 to choose between replacing and
     * appending rows.
     */
    private var pageSize: Int = 10                                  // 每页大小

    /**
     * 获取ViewModel实例
     * @return PlaylistViewModel实例
     */
    override val mViewModel: PlaylistViewModel get() {
        // ViewModelProvider caches by owner and class, so every mViewModel call returns the
        // same fragment-scoped instance; the observers and the requests made through separate
        // calls therefore meet on one object.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(PlaylistViewModel::class.java)
    }

    /**
     * 获取ViewBinding实例
     * @param inflater LayoutInflater
     * @param container ViewGroup容器
     * @return FragmentPlaylistChildBookLayoutBinding实例
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaylistChildBookLayoutBinding {
        // Inflated without the container, so the root view gets no layout params from a parent at
        // this point.
        return FragmentPlaylistChildBookLayoutBinding.inflate(inflater)
    }

    /**
     * 初始化数据
     * 页面的主要入口方法
     */
    override fun initData() {
        // 显示加载状态
        mBinding?.viewStatus?.showLoading()

        // 获取Fragment参数
        bookUnionId = arguments?.getString("key_level_id") ?: ""
        // May be null; initTopHeader then shows the error state instead of the header.
        subBookDetail = arguments?.getParcelable("key_book_detail")
        BookLogger.e(TAG, "bookUnionId " + bookUnionId)

        // 初始化界面组件
        initViews()

        // 注册数据观察器
        registerObservers()

        // 注册EventBus接收播放状态和专辑信息事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when an already registered subscriber registers again, so this check
            // matters when initData runs a second time from the error retry. Both subscribers are
            // sticky, so the last AlbumData and PlayPauseState are delivered right at
            // registration.
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 网络断开时显示错误状态，点击后重新请求子书籍详情
     */
    override fun onDisconnected() {
        // The retry listener is set before showError so the error view can be clicked as soon as
        // it appears; a click requests the sub book detail again by bookUnionId and reloads the
        // header and tab list.
        mBinding?.viewStatus?.setOnViewClickListener {
            mViewModel.getSubBookDetail(bookUnionId)
            initTopHeader()
        }
        mBinding?.viewStatus?.showError()
    }

    /**
     * 初始化界面视图
     * 设置标题栏、RecyclerView、按钮点击事件等
     */
    private fun initViews() {
        // 初始化顶部标题
        initTopHeader()

        mBinding?.apply {
            // 设置返回按钮点击事件
            ivBack.setOnClickListener{ view ->
                activity?.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            // 设置标题栏高度
            if (clTitleBg != null) {
                toolbarHeight = ScreenUtil.dip2px(243f)
                clTitleBg!!.getLayoutParams().height = toolbarHeight
                BookLogger.e(TAG, "toolbarHeight " + toolbarHeight)
            }

            // 设置滚动监听器，动态更新标题栏透明度
            csl.setOnVerticalScrollChangeListener { view, scrollY, oldScrollY, scrollState ->
                BookLogger.e(TAG, "scrollY " + scrollY + "    scrollState " + scrollState)

                // 计算滚动透明度
                val alphaoffer = ScreenUtil.dip2px(80f)
                // alphaY adds an 80dp head start to the scroll offset. At scrollY 0, alpha is
                // 80/243 ≈ 0.33, which is under the 0.4 floor, so the title stays hidden. The
                // title appears once the scroll passes about 17dp (97.2/243 = 0.4) and reaches
                // alpha 1 at about 163dp.
                var alphaY = Math.abs(scrollY) + alphaoffer
                // Updates while the scroll is inside the fade range, or while the title is not yet
                // fully opaque, so a fast fling past the range still pushes alpha up to at least
                // 1.
                if (alphaY < toolbarHeight || mBinding?.rlTitle?.alpha!! < 1f) {
                    val alpha = alphaY / toolbarHeight.toFloat()
                    mBinding?.rlTitle?.alpha = if(alpha < 0.4) 0f else alpha *1f
                    Log.e(TAG,"alpha progress = ${alpha} alpha: ${mBinding?.rlTitle?.alpha}" )
                }
            }

            val context = requireContext()

            // 初始化播放列表适配器
            adapter = PlaylistAdapter(context,false, false)
            // The fragment itself receives row clicks through onPlaylistItemClick.
            adapter?.setOnPlaylistItemClickListener(this@RedNoseChildBookFragment)

            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            // 设置刷新和加载更多监听器
            this.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh restarts at page 1 so the observer replaces the adapter contents
                    // instead of appending to them.
                    page = 1
                    getListData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // page is incremented before the request, so the observer sees page > 1 and
                    // appends the result with addList.
                    page += 1
                    getListData()
                }
            })

            // 设置多用途监听器，同步刷新控件和滑动控件的偏移量
            this.srl.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
                override fun onFooterMoving(
                    footer: RefreshFooter, isDragging: Boolean,
                    percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int
                ) {
                    // The sticky offset follows the footer drag: 80dp plus the current footer
                    // offset, for example 80dp + 40px while the footer is pulled up 40px.
                    val mStickyOffset = ScreenUtil.dip2px(80f) + offset
                    csl.setStickyOffset(mStickyOffset)
                }
            })
        }

        // 设置列表项按钮点击事件
        adapter?.setEndBtnOnclickListener { position ->
            val layer = adapter?.getItem(position) as PlayLayer?
            layer?.let {
                // When mountType is 2, the end button opens RedNoseLayerListFragment for that row.
                // Any other value, including a null children, plays the row directly through
                // playByIndex.
                if (it.children?.mountType == 2) {
                    // 选集类型：跳转到图层列表页面
                    activity?.supportFragmentManager?.beginTransaction()?.let { ft ->
                        val childFragment = RedNoseLayerListFragment.getInstance(
                            it.title ?: "",
                            bookUnionId,
                            subBookDetail?.title, it.unionId ?: "", age, "childBook", difficulty)
                        // add rather than replace keeps this fragment under the new one, and the
                        // back stack entry lets Back return to it.
                        ft.add(R.id.frag_container, childFragment, childFragment::class.java.simpleName)
                        ft.addToBackStack(childFragment::class.java.simpleName)
                        ft.commit()
                    }
                } else {
                    // 普通播放类型：直接播放
                    playByIndex(layerUnionId = it.unionId ?: "", playListUnionId = it.children?.playlistUnionId ?: "")
                }
            }
        }

        // 设置全部播放按钮点击事件
        mBinding?.headIvPlayAllChildBook?.setOnClickListener{ view ->
            val playListener = adapter?.getItem(0) as PlayListener?
            playByIndex(
                layerUnionId = playListener?.layer_unionid ?: "",
                playListUnionId = playListener?.playlist_unionid ?: "")

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 根据索引和参数启动播放
     *
     * @param index 播放索引
     * @param layerUnionId 图层联合ID
     * @param playListUnionId 播放列表联合ID
     */
    fun playByIndex(index: Int = -1, layerUnionId: String, playListUnionId: String) {
        // index -1 is the default when no row position is given, as with the play-all and end
        // buttons; only onPlaylistItemClick passes a real position. mk_is_child_book and
        // xt_has_album_data are always false from here.
        ARouter.getInstance().build("/exo/PlayerServiceActivity")
            .withString("key_level_id", bookUnionId)
            .withBoolean("mk_is_child_book", false)
            .withString("red_nose_layerUnionId", layerUnionId)
            .withString("red_nose_playListUnionId", playListUnionId)
            .withInt("xt_player_view_type", PlayerServiceActivity.VIEW_TYPE_PLAYER)
            .withString("red_nose_source", "layer")
            .withInt("xt_player_index", index)
            .withBoolean("xt_has_album_data", false)
            .withString("red_nose_version", "v2.0")
            .navigation()
        // 延迟显示控制栏
        mBinding?.root?.postDelayed({
            // After 300 ms, the activity-scoped XtBookViewModel is told the control bar may show.
            // That value is shared with the host activity and any other fragment using
            // activityViewModels.
            activityViewModel.canShowControlBar.value = true
        }, 300)
    }

    /**
     * 获取播放列表数据
     * 根据当前状态参数加载对应的章节列表
     */
    private fun getListData() {
        // Sends the current page and difficultyId with the fixed section and parentUnionId; the
        // second argument is always null here. Results arrive through the playlistData observer,
        // not as a return value.
        mViewModel.getPlaylistData(bookUnionId, null, section, difficultyId, parentUnionId, page, pageSize)
    }

    /**
     * 设置Tab布局
     * 根据获取的Tab数据初始化Tab标签
     *
     * @param tabsData Tab标签数据
     */
    private fun setupTabLayout(tabsData: SectionTabs?) {
        // 清空现有Tab
        mBinding?.tabLayout?.removeAllTabs()
        // The old listeners are cleared before the tabs are added and one is selected. The
        // programmatic selection below therefore fires no listener, and the first page is
        // requested once, by the explicit selectTab call.
        mBinding?.tabLayout?.clearOnTabSelectedListeners()

        // 添加新的Tab标签
        tabsData?.section?.forEachIndexed { index, tabsBean ->
            val tab = mBinding?.tabLayout?.newTab()
            // 创建自定义Tab布局
            val customView = LayoutInflater.from(context).inflate(R.layout.item_tab_red_nose_hot, null)
            val textView = customView.findViewById<TextView>(R.id.red_nose_hot_title)
            // Tab labels show only the first five characters of the difficulty name.
            textView.text = tabsBean.difficulty.take(5)

            // 设置Tab的自定义布局
            tab?.customView = customView
            mBinding?.tabLayout?.addTab(tab!!)
            // 将Tab切换到难度对应的Tab
            if (!difficulty.isNullOrEmpty() && tabsBean.difficulty == difficulty) {
                // Matching by name restores the previously chosen difficulty when the tabs are
                // rebuilt. When difficulty is null or matches nothing, currentTabIndex keeps its
                // last value, which is 0 on the first load.
                this.currentTabIndex = index
            }
        }

        // 设置当前Tab为选中状态
        mBinding?.let { binding ->
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(currentTabIndex))
            // selectTab is called directly because no listener is attached yet; it resets paging,
            // styles the tab and loads its list.
            binding.tabLayout.getTabAt(currentTabIndex)?.let { selectTab(it) }

                // Attached last, so later user taps go through selectTab and the tab being left
                // gets its plain style back.
                binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        selectTab(tab)
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.let { updateTabState(it, false) }
                    }

                    // Tapping the current tab again does not reload the list.
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })

        }
    }

    /**
     * 选中Tab
     * 处理Tab切换事件，更新界面状态和加载对应内容
     *
     * @param tab 选中的Tab
     */
    private fun selectTab(tab: TabLayout.Tab) {
        // Does nothing until tabs is set; the observer assigns tabs before it calls
        // setupTabLayout, so the first selection goes through.
        tabs?.let { t ->
            // 重置页码和清空现有数据
            this.page = 1
            // Resetting page and clearing the adapter first makes the response count as a first
            // page, so it replaces the rows of the previous difficulty.
            adapter?.clear()
            currentTabIndex = tab.position
            updateTabState(tab, true)
            // The tab position indexes section directly. This holds because setupTabLayout adds
            // one tab per section entry, in order.
            val detail = t.section[currentTabIndex]
            difficultyId = detail.difficultyId
            getListData()
            // difficulty is updated after the request is sent, but the request uses difficultyId,
            // so this order does not change which list is loaded.
            this.difficulty = detail.difficulty
            // Track难度切换事件
            tabChangeTrack(detail.difficulty)
        }
    }

    /**
     * 更新Tab状态
     * 设置Tab的选中状态和样式
     *
     * @param tab 要更新的Tab
     * @param selected 是否选中
     */
    private fun updateTabState(tab: TabLayout.Tab, selected: Boolean) {
        // Tabs without a custom view are left unstyled; every tab built by setupTabLayout has one.
        tab.customView?.let { customView ->
            val textView = customView.findViewById<TextView>(R.id.red_nose_hot_title)
            val vSelected = customView.findViewById<Group>(R.id.selected_view)
            if (selected) {
                // 选中状态：显示选中指示器，设置粗体和深色文字
                vSelected.visibility = View.VISIBLE
                textView.typeface = Typeface.DEFAULT_BOLD
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.common_color_111111))
            } else {
                // 未选中状态：隐藏选中指示器，设置普通字体和浅色文字
                vSelected.visibility = View.INVISIBLE
                textView.typeface = Typeface.DEFAULT
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.common_color_666666))
            }
        }
    }

    /**
     * 初始化顶部标题区域
     * 设置书籍信息、Tab数据、封面图片等
     */
    private fun initTopHeader() {
        mBinding?.let { binding ->
            if (subBookDetail != null) {
                // The header content is shown straight from the passed detail; only the tab list
                // and the playlist are fetched.
                binding.viewStatus.showContent()
                BookLogger.e(TAG, "title ${subBookDetail?.title} desc ${subBookDetail?.desc}")

                // 获取Tab列表数据
                mViewModel.getSectionTabList(section, bookUnionId, null)

                mActivity?.let { activity ->
                    // 加载圆角封面图片
                    ImageLoadingUtil.loadRoundedCorners(activity, subBookDetail?.img, binding.ivSubBookCover, ScreenUtil.dip2px(15f), 0)
                    // 设置书籍标题和信息
                    binding.tvSubBookTitle.text = subBookDetail?.title
                    binding.tvTitle.text = subBookDetail?.title
                    binding.tvSubBookAudioNum.text = "共${subBookDetail?.audioCnt}首"
                    // let is inline, so this return leaves initTopHeader itself. The error branch
                    // below runs only when subBookDetail or mActivity is null.
                    return
                }
            }
            // 无书籍详情或未附着Activity时，显示错误状态
            mBinding?.viewStatus?.setOnViewClickListener {
                // Retrying reruns initData, which rereads the arguments and sets everything up
                // again.
                initData()
            }
            mBinding?.viewStatus?.showError()
        }
    }

    /**
     * 注册数据观察器
     * 监听Tab列表数据和播放列表数据的变化
     */
    private fun registerObservers() {
        mBinding?.let { binding ->
            // 观察Tab列表数据变化
            mViewModel.sectionTabsLiveData?.observe(this) { tabsData ->
                tabsData?.section?.let {
                    // A null or empty section list is ignored, and any earlier tabs stay in place.
                    if (tabsData != null && it.isNotEmpty()) {
                        this.tabs = tabsData
                        // 设置Tab布局
                        setupTabLayout(tabsData)
                        // 根据Tab数量控制Tab布局的显示隐藏
                        mBinding?.tabLayout?.let { v -> v.visibility = if (tabsData.section.size > 1) View.VISIBLE else View.GONE }
                    }
                }
            }

            // 观察播放列表数据变化
            mViewModel.playlistData?.observe(this) { playlistItems ->
                if (playlistItems.isNotEmpty() && (page == 1 || adapter?.itemCount == 0)) {
                    // The play-all button shows only when the first row is a PlayListener, which
                    // is the type its click handler casts getItem(0) to. An empty result, or a
                    // loaded-more page appended after the first row, leaves the button as it was.
                    mBinding?.headIvPlayAllChildBook?.visibility = if (playlistItems[0] is PlayListener) View.VISIBLE else View.GONE
                }

                // page selects the mode. A value of 1, after a refresh or a tab change, replaces
                // the list; any higher value appends a loaded-more page.
                if (page == 1) {
                    // 第一页：完成刷新并设置新数据
                    binding.srl.finishRefresh()
                    adapter?.setList(playlistItems)
                } else {
                    // 加载更多页：完成加载并添加数据
                    binding.srl.finishLoadMore()
                    adapter?.addList(playlistItems)
                }

                // 通知适配器数据变化
                adapter?.notifyDataSetChanged()
                // Track页面显示事件
                pageShowTrack()
            }
        }
    }

    /**
     * 播放列表项点击事件处理
     * 根据点击项的类型执行不同的操作
     *
     * @param item 点击的播放列表项
     * @param position 项在列表中的位置
     */
    override fun onPlaylistItemClick(item: PlaylistItem, position: Int) {
        // 处理继续听事件
        if (item is PlayListener) {
            // PlayListener rows start playback with their own row position as the index.
            playByIndex(layerUnionId = item.layer_unionid ?: "", playListUnionId = item.playlist_unionid ?: "", index = position)
        } else if (item is PlayLayer) {
            BookLogger.d(TAG, "Playlist item clicked: ${item.title} type ${item.children?.mountType}")

            // Same split as the end button, except that rows with any other mountType open
            // RedNoseBookDetailFragment instead of playing at once.
            if (item.children?.mountType == 2) {
                // 选集类型：跳转到图层列表页面
                activity?.supportFragmentManager?.beginTransaction()?.let { ft ->
                    val childFragment = RedNoseLayerListFragment.getInstance(
                        item.title ?: "", bookUnionId, subBookDetail?.title, item.unionId ?: "", age, "childBook", difficulty
                    )
                    ft.add(R.id.frag_container, childFragment, childFragment::class.java.simpleName)
                    ft.addToBackStack(childFragment::class.java.simpleName)
                    ft.commit()
                }
            } else {
                // 普通播放类型：跳转到详情页面
                activity?.supportFragmentManager?.beginTransaction()?.let { ft ->
                    val detailFragment = RedNoseBookDetailFragment.newInstance(
                        item.bookUnionId ?: "", item.unionId ?: "", item.children?.playlistUnionId ?: "", item.title ?: "","", difficulty)
                    ft.add(R.id.frag_container, detailFragment, detailFragment::class.java.simpleName)
                    ft.addToBackStack(detailFragment::class.java.simpleName)
                    ft.commit()
                }
            }

            // Track章节点击事件
            itemClickTrack(item)
        }
    }

    /**
     * 页面显示统计
     * 记录页面显示行为到统计系统
     */
    private fun pageShowTrack() {
        XTTrackUtil.detailShow(bookUnionId, subBookDetail?.title, null, difficulty)
    }

    /**
     * Tab切换统计
     * 记录难度Tab切换行为到统计系统
     *
     * @param difficultyName 难度名称
     */
    private fun tabChangeTrack(difficultyName: String?) {
        XTTrackUtil.detailChangeChapterDifficultyClick(bookUnionId, subBookDetail?.title, null, difficultyName)
    }

    /**
     * 章节点击统计
     * 记录章节点击行为到统计系统
     *
     * @param playLayer 点击的章节图层
     */
    private fun itemClickTrack(playLayer: PlayLayer) {
        val difficulty = difficulty
        XTTrackUtil.detailClickChapter(
            bookUnionId, subBookDetail?.title, null, difficulty, playLayer.unionId, playLayer.title
        )
    }

    /**
     * 专辑信息更新处理
     * 当专辑信息发生变化时更新适配器
     *
     * @param albumData 专辑数据
     */
    @Subscribe(sticky = true)
    fun updateAlbum(albumData: AlbumData) {
        // No threadMode is given, so EventBus delivers this on the posting thread. The album
        // contents are not read; any AlbumData just turns the playing indicator on.
        adapter?.updatePlayingGif(true)
    }

    /**
     * 播放状态更新处理
     * 根据播放状态更新适配器显示
     *
     * @param state 播放状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updatePlayPause(state: PlayPauseState) {
        // The adapter takes a paused flag, so isPlay is inverted: a playing state clears the
        // paused look.
        adapter?.updatePauseState(!state.isPlay)
    }

    /**
     * Fragment销毁时的清理工作
     * 取消EventBus订阅，释放资源
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 取消EventBus订阅
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering together with the view stops events from reaching an adapter whose
            // views are gone.
            EventBus.getDefault().unregister(this)
        }
    }

}
