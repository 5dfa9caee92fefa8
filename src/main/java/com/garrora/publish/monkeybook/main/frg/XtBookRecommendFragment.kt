/*
 * Shows one of three list pages, weekly recommendations, recently played or popular layers, picked
 * from the type field of the JSON passed in the "data" argument. initData does the whole setup in
 * order: it reads the host activity's intent and the arguments, builds the matching adapter with
 * its click handlers, sizes the collapsing header, observes the fragment's view model and starts
 * the first load. Loaded data comes back through LiveData observers that fill the adapter. Sticky
 * EventBus events from the player mark the playing row and its pause state. Taps either open
 * RedNoseBookDetailFragment or RedNoseLayerListFragment inside frag_container, or start
 * PlayerServiceActivity through ARouter.
 */
package com.garrora.publish.monkeybook.main.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.MMKV.MMKVManager
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkXtFragmentRecommendListLayoutBinding
import com.garrora.publish.monkeybook.main.activity.RedNoseActivity
import com.garrora.publish.monkeybook.main.adapter.XTBaseListAdapter
import com.garrora.publish.monkeybook.main.adapter.XTRecentlyListAdapter
import com.garrora.publish.monkeybook.main.adapter.XTRecentlyListAdapter2
import com.garrora.publish.monkeybook.main.adapter.XTRecommendListAdapter
import com.garrora.publish.monkeybook.main.bean.PlayLayer
import com.garrora.publish.monkeybook.main.bean.PlayLayers
import com.garrora.publish.monkeybook.main.bean.PlayList
import com.garrora.publish.monkeybook.main.bean.PlayListBean
import com.garrora.publish.monkeybook.main.bean.Recommend
import com.garrora.publish.monkeybook.main.vm.XtBookViewModel
import com.garrora.publish.monkeybook.main.vm.XtRecommendViewModel
import com.garrora.publish.monkeybook.track.XTTrackUtil
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic

import java.lang.ref.WeakReference
import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class XtBookRecommendFragment :
    BaseVmFragment<MkXtFragmentRecommendListLayoutBinding, XtRecommendViewModel>() {
    /**
     * Scoped to the host activity, so the canShowControlBar flag set in playByIndex is shared with
     * the activity and its other fragments.
     */
    private val activityViewModel: XtBookViewModel by activityViewModels()

    companion object {
        // The keys written here, "age", "data" and "bookName", are the ones initData reads back.
        // data must be JSON that Gson can map to Recommend.
        fun getInstance(age: Int, data: String, bookName: String) =
            XtBookRecommendFragment().apply {
                arguments = Bundle().apply {
                    putInt("age", age)
                    putString("data", data)
                    putString("bookName", bookName)
                }
            }
    }

    override val mViewModel: XtRecommendViewModel get() {
        // NewInstanceFactory with this fragment as owner, so repeated calls return the same stored
        // view model while the fragment lives. That is why initData can call this method for every
        // observer and still get one instance.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            XtRecommendViewModel::class.java
        )
    }

    private var age = 0
    private var recommend: Recommend? = null
    /**
     * Always one of 0, 1 or 2 after initData, because any unknown or missing type falls through to
     * 2. The title and background arrays are indexed by it.
     */
    private var pageType = 0//0 每周推荐 1最近播放 2人气热播
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MkXtFragmentRecommendListLayoutBinding =
        MkXtFragmentRecommendListLayoutBinding.inflate(layoutInflater)

    /**
     * The album most recently delivered by albumData. It is only set on page type 0.
     */
    private var album: Album? = null
    /**
     * serviceAlbum and currentIndex come from the sticky AlbumData event and describe what the
     * player is playing. restorePlayStatus compares them against album.
     */
    private var serviceAlbum: Album? = null
    private var currentIndex = 0

    private var bookUnionId = ""
    private var lectureUnionId = ""
    private var lectureTitle = ""
    private var isChildBook = false

    private var bookTitle = ""
    private var subBgColor = ""
    private var contentKey = ""

    private var bookName = ""
    private var chapterName = ""

    override fun initData() {

        // Values read from the host activity's intent are used later as ids in requests,
        // navigation extras and tracking. Each missing string becomes "".
        activity?.run {
            intent?.run {
                bookUnionId = getStringExtra("key_level_id") ?: ""
                lectureUnionId = getStringExtra("key_lecture_id") ?: ""
                lectureTitle = getStringExtra("key_lecture_title") ?: ""
                isChildBook = getBooleanExtra("mk_is_child_book", false)

                bookTitle =
                    getStringExtra("key_title") ?: ""
                subBgColor = getStringExtra("key_subject_bgcolor") ?: ""
                contentKey = getStringExtra("studycontent_intent_from_key") ?: ""
            }
        }
        bookName = arguments?.getString("bookName") ?: ""
        age = arguments?.getInt("age") ?: 0
        // If "data" is missing or cannot be parsed, recommend stays null and pageType falls
        // through to 2.
        recommend = GsonUtil.getInstance().fromJson(arguments?.getString("data"), Recommend::class.java)
        pageType = when (recommend?.type) {
            "weekly_recommendation" -> 0
            "recent_play" -> 1
            else -> 2
        }

        // Each page type gets its own adapter. All three are used through the XTBaseListAdapter
        // interface afterwards, so every later call on albumListAdapter must be one the base type
        // offers.
        albumListAdapter = when (pageType) {
            0 -> {
                XTRecommendListAdapter(WeakReference(requireContext()))
                    .apply {
                        setOnItemClickListener { view, position ->
                            AlbumPlayer.setCanShowControlBar(true)

                            // The tapped row is highlighted first, then the player is opened at
                            // the same index. In the player, the index selects the music within
                            // the album that playByIndex hands to AlbumPlayer.
                            playPagByIndex(position)
                            playByIndex(position)
                            clickItemTrack((getItem(position) as AlbumMusic).title)
                        }
                    }
            }
            1 -> {
                XTRecentlyListAdapter(WeakReference(requireContext()))
                    .apply {
                        setOnItemClickListener { view, position ->
                            try {
                                // A cast failure or any other error in this handler is caught by
                                // the empty catch, so a bad row does nothing and skips tracking.
                                val bean = getItem(position) as PlayList
                                activity?.run {
                                    // The detail fragment is added over this one in
                                    // frag_container, not swapped in, and it goes on the back
                                    // stack so back returns to this list.
                                    val transaction = supportFragmentManager.beginTransaction()
                                    val recentlyDetailFragment =
                                        RedNoseBookDetailFragment.newInstance(
                                            bookUnionId,
                                            bean?.unionid ?: "",
                                            bean?.playlist_unionid ?: "",
                                            bean?.playlist_title ?: ""
                                        )
                                    transaction.add(
                                        R.id.frag_container,
                                        recentlyDetailFragment,
                                        recentlyDetailFragment::class.java.simpleName
                                    )
                                    transaction.addToBackStack(recentlyDetailFragment::class.java.simpleName)
                                    transaction.commit()
                                }

                                clickItemTrack(bean.playlist_title)
                            } catch (e: Throwable) {

                            }

                        }
                        // The play button on a row skips the detail page and opens the player
                        // directly for that playlist.
                        listener = (object :
                            XTRecentlyListAdapter.OnPlayAlbumClickListener {
                            override fun onPlayAlbumClick(playList: PlayList) {
                                BookLogger.i(TAG, "XTRecentlyListAdapter onPlayAlbumClick $playList")
                                playList.run {
                                    openPlayer(unionid, playlist_unionid)
                                    clickItemTrack(playlist_title)
                                }
                            }
                        })

                    }
            }
            else -> {
                XTRecentlyListAdapter2(requireContext())
                    .apply {
                        setOnItemClickListener { view, position ->
                            try {
                                val bean = getItem(position) as PlayLayer
                                val playList = bean.children
                                // A PlayLayer whose children have mountType 2 opens the layer list
                                // page. Any other value, or null children, opens the detail
                                // fragment. The play button below uses the same test.
                                val isLayarList =
                                    playList != null && playList.mountType == 2
                                if (isLayarList) {
                                    openPlayLayer(bean)
                                } else {
                                    activity?.run {
                                        val transaction = supportFragmentManager.beginTransaction()
                                        val recentlyDetailFragment =
                                            RedNoseBookDetailFragment.newInstance(
                                                bean?.bookUnionId ?: "",
                                                bean?.unionId ?: "",
                                                playList?.playlistUnionId ?: "",
                                                bean?.title ?: ""
                                            )
                                        transaction.add(
                                            R.id.frag_container,
                                            recentlyDetailFragment,
                                            recentlyDetailFragment::class.java.simpleName
                                        )
                                        transaction.addToBackStack(recentlyDetailFragment::class.java.simpleName)
                                        transaction.commit()
                                    }
                                }
                                clickItemTrack(bean.title ?: "")
                            } catch (e: Throwable) {

                            }

                        }
                        listener = (object :
                            XTRecentlyListAdapter2.OnPlayLayerClickListener {
                            override fun onPlayLayerClick(playLayer: PlayLayer) {
                                BookLogger.i(TAG, "XTRecentlyListAdapter2 onPlayLayerClick $playLayer")
                                playLayer.run {
                                    val children = playLayer.children
                                    val isLayarList =
                                        children != null && children.mountType == 2
                                    if (isLayarList) {
                                        openPlayLayer(playLayer)
                                    } else {
                                        // When the layer is not shown as a layer list, its unionId
                                        // and its children's playlist id go to the player as layer
                                        // and playlist ids.
                                        openPlayer(unionId, children?.playlistUnionId)
                                    }
                                }
                            }
                        })

                    }
            }
        }


        // Starts out BLUE. setAlbumData switches it to WHITE once the weekly album arrives.
        albumListAdapter.setColorType(XTBaseListAdapter.ColorType.BLUE)
        mBinding?.recyclerView?.adapter = albumListAdapter
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (mBinding?.recyclerView?.parent as ViewGroup).setOnTouchListener { v, event ->
            true
        }

        mBinding?.ivBack?.setOnClickListener {
            activity?.onBackPressed()
            // Click code "1" marks back and "2" marks play all. pageClick only reports them on
            // page type 0.
            pageClick("1")
        }
        mBinding?.ivTitlePlayAll?.setOnClickListener {
            // No index means -1, which plays the whole album and is tracked as a top play in
            // clickTrack.
            playByIndex()
            pageClick("2")
        }

        // Paging by scrolling is wired only for the popular page. The weekly and recent pages load
        // once here.
        if (pageType == 2) {
            mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val childCount: Int = layoutManager.getChildCount()
                    val itemCount: Int = layoutManager.getItemCount()
                    val findFirstCompletelyVisibleItemPosition: Int =
                        layoutManager.findFirstCompletelyVisibleItemPosition()

                    // Fires when the last item is in view and the list has scrolled off its first
                    // item. Example: 20 items, 6 attached children, first fully visible at 14
                    // gives 20 >= 20, so the next page loads. isLoading blocks repeat calls until
                    // an observer or the error handler clears it.
                    if (!isLoading && (childCount + findFirstCompletelyVisibleItemPosition) >= itemCount && findFirstCompletelyVisibleItemPosition != 0) {
                        isLoading = true
                        loadData(true)

                    }
                }
            })
        }
        mBinding?.collapsing?.title = "test title"
        setBackResId(R.drawable.exo_album_black_back)
        mBinding?.appBarLayout?.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // AppBarLayout reports a zero or negative offset while collapsing, so the absolute
                // value is the distance scrolled.
                val verticalOffset = abs(verticalOffset)
                // toolbarHeight is read when the callback runs, so it picks up the value set
                // further down in initData. Once the title bar is fully opaque and the header
                // fully scrolled, nothing changes.
                if (verticalOffset >= toolbarHeight&&mBinding?.rlTitle?.alpha!!>=1.0f) {
                    //完全显示
                    return
                }
                // The title bar fades in with scroll. With toolbarHeight 600, an offset of 300
                // gives alpha 0.5, while 200 gives 0.33, which is below the 0.4 floor and is
                // forced to 0. The bar stays hidden until it would reach 0.4.
                var alpha = verticalOffset / toolbarHeight.toFloat()
                val MIN_ALPHA = 0.4f//最小保留的透明度

                if (alpha < MIN_ALPHA) {
                    alpha = 0f
                } else {
                    alpha *= 1.0f //scale : 0 - 1.0f
                }

                mBinding?.rlTitle?.alpha = alpha
            }
        })
        // Both arrays run in pageType order, so pageType 0, 1 and 2 pick their own background and
        // title.
        val bgArr =
            intArrayOf(R.drawable.mk_iv_recommend_title_bg, R.drawable.mk_iv_recently_title_bg, R.drawable.mk_iv_recently_title_bg2)
        val titleArr = arrayOf(
            getString(R.string.mk_xt_recommend),
            getString(R.string.mk_xt_recently),
            getString(R.string.mk_xt_welcome)
        )
        mBinding?.tvTitle?.text = titleArr[pageType]
        mBinding?.ivTitleBg?.setImageResource(bgArr[pageType])
        mBinding?.ivTitleBg?.run {
            if (pageType == 0) {
                // Header height follows the screen width in a fixed ratio: a 1080 px wide screen
                // gives 1080 * 810 / 1125 = 777 for the weekly page, and 1080 * 600 / 1125 = 576
                // for the others.
                toolbarHeight = (ScreenUtil.getRealWidth(context) * 810.0 / 1125).toInt()
                mBinding?.recommendTitleImg?.visibility = View.VISIBLE
                mBinding?.tvTitleDate?.run {
                    if (layoutParams != null) {
                        (layoutParams as FrameLayout.LayoutParams).bottomMargin = ((toolbarHeight - ScreenUtil.dip2px(20f)) / 2).toInt()
                        invalidate()
                    }
                }

            } else {
                mBinding?.recommendTitleImg?.visibility = View.GONE
                mBinding?.tvTitleDate?.visibility = View.GONE
                mBinding?.ivTitlePlayAll?.visibility = View.GONE

                toolbarHeight = (ScreenUtil.getRealWidth(context) * 600.0 / 1125).toInt()
            }
            // The header image takes the same height that the title fade above is measured
            // against.
            layoutParams.height = toolbarHeight
        }

        // Only page type 0 requests album data, so this observer runs only there. It stores the
        // album, fills the list and then re-applies the playing row, since a sticky player event
        // may have arrived before the album did.
        mViewModel.albumData.observe(viewLifecycleOwner) {
            album = it
            album?.subTitle = titleArr[0]
            setAlbumData(album!!)
            restorePlayStatus()

            pageShowTrack()

            pvPlaylistBlankBlank(it)
            when (activity) {
                is RedNoseActivity -> {
                    (activity as RedNoseActivity).showContent()
                }
            }
        }

        mViewModel.playListData.observe(viewLifecycleOwner) {
            setPlayListData(it)
            pageShowTrack()
            // Each data or error callback clears isLoading so the scroll listener can ask for the
            // next page.
            isLoading = false
            when (activity) {
                is RedNoseActivity -> {
                    (activity as RedNoseActivity).showContent()
                }
            }
        }
        mViewModel.layerListData.observe(viewLifecycleOwner) {
            setLayerData(it)
            pageShowTrack()
            isLoading = false
            when (activity) {
                is RedNoseActivity -> {
                    (activity as RedNoseActivity).showContent()
                }
            }
        }
        mViewModel.loadDataError.observe(viewLifecycleOwner) { isEmpty ->
            isLoading = false
        }

        // Runs after all observers are attached, so the first result is handled. The EventBus
        // register afterwards delivers any sticky player events.
        loadData()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Requests one page for the current page type. The weekly page ignores isLoadMoreData and
     * always reloads the album.
     */
    private fun loadData(isLoadMoreData:Boolean=false){
        try {
            // Cleared before each request. setPlayListData and setLayerData read it to choose
            // between appending and replacing.
            isLoadMore=false
            // Pages hold 10 items, and more is asked for only when the list holds whole pages.
            // With 20 items, size is 0 and page is 1 + 2 = 3. With 25 items, size is 5 and no
            // request is made.
            val size=albumListAdapter.getItemCount().mod(10)
            val page=if (isLoadMoreData){
                1+Math.rint(albumListAdapter.getItemCount().toDouble().div(10)).toInt()
            }else {
                1
            }

            when (pageType) {
                0 -> {
                    mViewModel.loadAlbumData(
                        bookUnionId,
                        "",
                        "",
                        "weekly_recommendation",
                        age
                    )
                }
                1 ->{
                    if (isLoadMoreData){
                        // Only page requests that can add data set isLoadMore, so an initial load
                        // always replaces the list.
                        if (size == 0) {
                            isLoadMore=true
                            mViewModel.loadPlayList(
                                "recently_played",
                                bookUnionId,
                                age,
                                page
                            )}
                    }else{
                        mViewModel.loadPlayList(
                            "recently_played",
                            bookUnionId,
                            age,
                            1
                        )
                    }
                }
                else -> {
                    // The popular page is scoped by the unionid of the Recommend passed in, or ""
                    // if none was parsed.
                    val playLayerUnionId = recommend?.unionid ?: ""
                    if (isLoadMoreData){
                        if (size == 0){
                            isLoadMore=true
                            mViewModel.loadPlayLayer(
                                "popular", bookUnionId, playLayerUnionId, age, page
                            )
                        }
                    }else{
                        mViewModel.loadPlayLayer(
                            "popular", bookUnionId, playLayerUnionId, age, 1
                        )
                    }

                }
            }

        } catch (e: Throwable) {

        }
    }


    private lateinit var albumListAdapter: XTBaseListAdapter
    private var isLoading = false
    private var isLoadMore = false
    private var toolbarHeight = 0

    /**
     * Sticky, so the last player state is delivered as soon as this fragment registers. With no
     * thread mode given, it runs on the thread that posts the event.
     */
    @Subscribe(sticky = true)
    fun updateAlbum(albumData: AlbumData) {
        serviceAlbum = albumData.album
        currentIndex = albumData.index
        restorePlayStatus()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updatePlayPause(pauseState: PlayPauseState) {
        // The adapter takes a paused flag, so the player's isPlay is inverted.
        albumListAdapter.updatePauseState(!pauseState.isPlay)
    }

    private fun restorePlayStatus() {
        // The playing row is marked only when the player's album equals this page's album by ==,
        // and the index lies within its musics.
        if (serviceAlbum != null && serviceAlbum == album && currentIndex >= 0 && currentIndex < serviceAlbum!!.musics.size) {
            playPagByIndex(currentIndex)
        }
    }

    fun playPagByIndex(index: Int) {
        albumListAdapter.updatePlayingIndex(index)
    }

    private var currentBackResId = 0
    fun setBackResId(resourceId: Int) {
        // Skips reloading the image when the same resource is set again.
        if (currentBackResId == 0 || currentBackResId != resourceId) {
            currentBackResId = resourceId
            mBinding?.ivBack?.setImageResource(currentBackResId)
        }
    }

    fun playByIndex(index: Int = -1) {
        // Clears any previous album first, so when this page has no album the player is not left
        // with an old one. xt_has_album_data then tells the player whether one was set.
        AlbumPlayer.setAlbum(null)
        var hasAlbum = false
        if (album != null) {
            AlbumPlayer.setAlbum(album!!)
            hasAlbum = true
        }
        clickTrack(album, index)
        ARouter.getInstance().build("/exo/PlayerServiceActivity")
            .withString("key_level_id", bookUnionId)
            .withBoolean("mk_is_child_book", false)
            .withBoolean("mk_is_recommend", true)
            .withString("key_lecture_id", lectureUnionId)
            .withInt(
                "xt_player_view_type",
                PlayerServiceActivity.VIEW_TYPE_PLAYER
            )
            .withInt("xt_player_index", index)
            .withBoolean("xt_has_album_data", hasAlbum)
            .withString("red_nose_version", "v2.0")
            .navigation()
        // After 300 ms the shared view model allows the control bar to show again. The delay is
        // posted on the root view, so it only runs while that view exists.
        mBinding?.root?.postDelayed({
            activityViewModel.canShowControlBar.value = true
        }, 300)
    }

    fun setAlbumData(album: Album) {
        // The header date reads as the album's startAt and endAt joined by "-".
        mBinding?.tvTitleDate?.text = "${album.startAt}-${album.endAt}"
        albumListAdapter.setColorType(XTBaseListAdapter.ColorType.WHITE)

        // Replaces the whole list with the album's musics. The playing row is re-applied
        // afterwards by restorePlayStatus in the observer.
        albumListAdapter.setList(album.musics)
        albumListAdapter.notifyDataSetChanged()
    }

    /**
     * 设置最近播放列表数据
     */
    private fun setPlayListData(data: PlayListBean) {
        // A page-load result is appended. A first load either replaces the list or shows the empty
        // view.
        if (isLoadMore) {
            albumListAdapter.addList(data.playlist_list)
        } else {
            if (data.playlist_list?.isNotEmpty() == true) {
                mBinding?.clEmpty?.visibility=View.GONE
                mBinding?.headPlayAllLayout?.visibility=View.GONE
                // On a non-empty first load, the empty view and the play-all header are hidden. On
                // an empty one both are shown and the list keeps its old items.
                albumListAdapter.setList(ArrayList(data.playlist_list))
            } else {
                mBinding?.clEmpty?.visibility=View.VISIBLE
                mBinding?.headPlayAllLayout?.visibility=View.VISIBLE
            }

        }
        albumListAdapter.notifyDataSetChanged()
    }

    /**
     * 设置人气热播数据
     */
    private fun setLayerData(data: PlayLayers) {
        // Kept so openPlayLayer can pass the parent title to the layer list page.
        chapterName = data.parent_title ?: ""
        if (isLoadMore) {
            albumListAdapter.addList(data.layerList)
        } else {
            // A null layerList passes null to setList, and a non-null one is copied into a new
            // ArrayList first.
            albumListAdapter.setList(data.layerList?.let { ArrayList(it) })
        }

        albumListAdapter.notifyDataSetChanged()
    }

    fun openPlayLayer(playLayer: PlayLayer) {
        activity?.run {
            val transaction = supportFragmentManager.beginTransaction()
            // Opens the layer list for the tapped layer with source "popular". The fragment is
            // added into frag_container with a back stack entry, like the detail page.
            val layerListFragment = RedNoseLayerListFragment.getInstance(
                playLayer.title ?: "", bookUnionId, bookName,
                playLayer.unionId ?: "", age, "popular",
                playLayer.difficulty, true, null,chapterName
            )
            transaction.add(R.id.frag_container, layerListFragment, layerListFragment::class.java.simpleName)
            transaction.addToBackStack(layerListFragment::class.java.simpleName)
            transaction.commit()
        }
    }

    /**
     * Unlike playByIndex, no album is handed to AlbumPlayer: the player gets layer and playlist
     * ids, starts at index 0, and xt_has_album_data is false.
     */
    fun openPlayer(layarId: String?, playListId: String?, source: String = "layer") {
        ARouter.getInstance().build("/exo/PlayerServiceActivity")
            .withString("key_level_id", bookUnionId)
            .withBoolean("mk_is_child_book", false)
            .withString("key_lecture_id", lectureUnionId)
            .withInt(
                "xt_player_view_type",
                PlayerServiceActivity.VIEW_TYPE_PLAYER
            )
            .withInt("xt_player_index", 0)
            .withString("red_nose_layerUnionId", layarId).withString(
            "red_nose_playListUnionId", playListId
        ).withInt("red_nose_age", age)
            .withString("red_nose_source", source)
            .withBoolean("xt_has_album_data", false).withString(
            "red_nose_version", "v2.0"
        ).navigation()
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Unregisters with the view. Sticky events that arrived meanwhile are delivered again when
        // initData registers on the next view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Returns the musics count as text, or "" when the album or its musics is null.
     */
    private fun getTotalNum(album: Album?): String {
        var totalNum = ""
        album?.run {
            musics?.run {
                totalNum = "${this.size}"
            }
        }
        return totalNum
    }

    private val SELECT_AGE = "select_age"

    private fun getAgeKey(): String {
        // Builds the per-book key, "select_age:" plus bookUnionId, for the age stored in MMKV. A
        // missing entry reads as 0 in the tracking calls.
        return SELECT_AGE + ":" + bookUnionId
    }

    /**
     * The tapped item's title is reported under the event for the current page type.
     */
    private fun clickItemTrack(clickContent: String) {
        val ageId =
            MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
        when (pageType) {
            0 -> XTTrackUtil.recommendClickAudio(
                ageId.toString(),
                clickContent
            )
            1 -> XTTrackUtil.recentPlayClick(ageId.toString(), clickContent)
            else -> XTTrackUtil.popularClick(
                ageId.toString(),
                clickContent
            )
        }
    }

    private fun pageClick(clickContent: String) {
        if (pageType == 0) {
            val ageId =
                MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
            XTTrackUtil.recommendClick(ageId.toString(), clickContent)
        }
    }

    /**
     * Called after every successful load, including page loads, so each one reports a page show.
     */
    private fun pageShowTrack() {
        val ageId =
            MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
        when (pageType) {
            0 -> XTTrackUtil.recommendShow(ageId.toString())
            1 -> XTTrackUtil.recentPlayShow(ageId.toString())
            else -> XTTrackUtil.popularShow(ageId.toString())
        }
    }

    /**
     * Reports the album's book, lecture and music count, with "0" as the last value.
     */
    private fun pvPlaylistBlankBlank(album: Album) {
        XTTrackUtil.pv_playlist_blank_blank(
            bookUnionId, bookTitle, lectureTitle, lectureUnionId,
            getTotalNum(album), "0"
        )
    }

    /**
     * 播放整个lecture或lecture中的单个music时，上报点击事件
     */
    fun clickTrack(album: Album?, index: Int) {
        // A negative index means the whole album was played. Otherwise the music at that index is
        // looked up. An index outside the list throws, and the error is printed instead of being
        // reported.
        try {
            if (index < 0) {
                XTTrackUtil.click_playlist_top_play(
                    bookUnionId,
                    bookTitle,
                    lectureTitle,
                    lectureUnionId,
                    getTotalNum(album), true, "0"
                )
            } else {
                val track_music_name = album?.musics?.get(index)?.title
                XTTrackUtil.click_playlist_middle_playmusic(
                    bookUnionId,
                    bookTitle,
                    lectureTitle,
                    lectureUnionId,
                    getTotalNum(album), track_music_name,
                    index.toString() + "",
                    "0"
                )
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
}
