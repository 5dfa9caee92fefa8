/*
 * Shows one album's track list in a collapsing-header screen, themes it from the album's colour,
 * and hands playback to the player screen. Startup arguments are read in initData, which then asks
 * the view model for the album; the observed result feeds setData, restorePlayStatus and the
 * page-view tracking. Sticky EventBus events say which album and track the player service holds
 * and whether it is paused, and the adapter's highlight follows them. The highlight only appears
 * when the view model's album and the event's album are equal, so either one can arrive first.
 */
package com.garrora.publish.monkeybook.main.frg

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.databinding.LayoutRedNoseBookDetailBinding
import com.garrora.publish.monkeybook.ext.checkColor
import com.garrora.publish.monkeybook.ext.parserColor
import com.garrora.publish.monkeybook.main.vm.RedNoseBookListViewModel
import com.garrora.publish.monkeybook.main.vm.XtBookViewModel
import com.garrora.publish.monkeybook.track.XTTrackUtil
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import com.garrora.publish.video.exo.player.PlayerUtils
import com.garrora.publish.video.exo.player.adapter.AlbumListAdapter
import com.garrora.publish.video.exo.player.model.Album
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * Registers with EventBus in initData and unregisters in onDestroyView, so the subscribers below
 * run only while the view exists.
 */
class RedNoseBookDetailFragment :
    BaseVmFragment<LayoutRedNoseBookDetailBinding, RedNoseBookListViewModel>() {
    private lateinit var albumListAdapter: AlbumListAdapter
    /**
     * The album reported by the most recent sticky AlbumData event, compared against album to
     * decide whether to highlight a track.
     */
    private var serviceAlbum: Album? = null
    /**
     * The album last delivered by the view model; null until the first load succeeds, which
     * playByIndex passes on as xt_has_album_data.
     */
    private var album: Album? = null
    private val activityViewModel: XtBookViewModel by activityViewModels()
    private var bookUnionId = ""
    private var lectureUnionId = ""
    private var layerUnionId = ""
    private var playListUnionId = ""
    private var lectureTitle = ""
    private var bookTitle = ""
    private var source = "layer"
    private var difficultyName = "0"
    /**
     * Track index from the same AlbumData event as serviceAlbum; restorePlayStatus checks it
     * against the track count before using it.
     */
    private var currentIndex: Int = 0
    /**
     * Zero means no back icon has been set yet, so the first setBackResId call always applies its
     * icon.
     */
    private var currentBackResId: Int = 0
    private var isChildBook = false
    /**
     * The NewInstanceFactory is keyed to this fragment, so each fragment has its own list view
     * model, while activityViewModel is shared with the host activity.
     */
    override val mViewModel: RedNoseBookListViewModel get() {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[RedNoseBookListViewModel::class.java]
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutRedNoseBookDetailBinding {
        return LayoutRedNoseBookDetailBinding.inflate(layoutInflater)
    }

    /**
     * Shows the error state with a click that retries loadData.
     */
    override fun onDisconnected() {
        mBinding?.viewStatus?.setOnViewClickListener {
            loadData()
        }
        mBinding?.viewStatus?.showError()
    }

    /**
     * Order matters here: arguments and header visibility come first, then the adapter and list,
     * then the observers, and loadData only after them, so the result of the load is never missed.
     */
    override fun initData() {
        arguments?.let {
            this.bookUnionId = it.getString("key_level_id") ?: ""
            this.lectureUnionId = it.getString("key_lecture_id") ?: ""
            this.layerUnionId = it.getString("layer_unionid") ?: ""
            this.source = it.getString("key_source") ?: "layer"
            this.playListUnionId = it.getString("playlist_unionid") ?: ""
            this.lectureTitle = it.getString("key_lecture_title") ?: ""
            this.isChildBook = it.getBoolean("mk_is_child_book", false)
            this.bookTitle = it.getString("key_title") ?: ""
            this.difficultyName = it.getString("key_difficulty_name") ?: "0"
        }

        // Child books show clTitleBg and hide the regular title, header and play-all row; other
        // books do the reverse.
        if (isChildBook) {
            mBinding?.clTitleBg?.visibility = View.VISIBLE
            mBinding?.ivTitleBg?.visibility = View.GONE
            mBinding?.titleLayout?.visibility = View.GONE
            mBinding?.headPlayAllLayout?.visibility = View.GONE
        } else {
            mBinding?.clTitleBg?.visibility = View.GONE
            mBinding?.ivTitleBg?.visibility = View.VISIBLE
            mBinding?.titleLayout?.visibility = View.VISIBLE
            mBinding?.headPlayAllLayout?.visibility = View.VISIBLE
        }

        // Starts with the BLUE colour type; setData sets the final colour type once the album's
        // colour is known.
        albumListAdapter = AlbumListAdapter(WeakReference(requireContext()))
            .apply {
                setColorType(AlbumListAdapter.ColorType.BLUE)
            }
        mBinding?.recyclerView?.apply {
            this.adapter = albumListAdapter
            layoutManager =
                LinearLayoutManager(this@RedNoseBookDetailFragment.context, RecyclerView.VERTICAL, false)


        }
        mBinding?.ivBack?.setOnClickListener {
            activity?.onBackPressed()
        }
        mBinding?.collapsing?.title = "test title"

        // Offset at which the header is treated as fully collapsed. Smaller offsets fade the title
        // bar in proportionally.
        var totalScrollRange = ScreenUtil.dip2px(300f)
        // The listener returns true, so the parent consumes every touch that reaches it directly.
        mBinding?.recyclerView?.parent.run {
            (this as ViewGroup).setOnTouchListener { _, _ ->
                true
            }
        }
        // The offset i is zero or negative while collapsing, so abs is the distance scrolled.
        // Offsets at or beyond totalScrollRange change nothing, which leaves the last colours in
        // place.
        mBinding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val abs = Math.abs(i)
            if (abs < totalScrollRange) {
                // For example, halfway through the range alpha is 0.5, which gives a white
                // background with alpha 127. The title stays hidden and the white back icon is
                // used.
                val alpha = abs / totalScrollRange.toFloat()
                val color = Color.argb((255 * alpha).toInt(), 255, 255, 255)
                mBinding?.rlTitle?.setBackgroundColor(color)
                // The title and black back icon switch on together only once alpha passes 0.7, so
                // both change at the same scroll point.
                mBinding?.tvTitle?.alpha = if (alpha > 0.7f) alpha else 0.0f
                val resId = if (alpha > 0.7f) R.drawable.exo_album_black_back
                else R.drawable.exo_album_white_back
                if (!isChildBook) {
                    setBackResId(resId)
                }
            }
        })
        // Each delivery stores the album before restorePlayStatus, because that check compares
        // against this field.
        mViewModel.albumData.observe(this) {
            album = it
            setData(it)
            restorePlayStatus()
            pvPlaylistBlankBlank(it)
            mBinding?.apply {
                viewStatus?.showContent()
            }
        }
        // A failed load shows the error view, whose click runs loadData again.
        mViewModel.loadDataError.observe(this) {
            mBinding?.viewStatus?.setOnViewClickListener {
                loadData()
            }
            mBinding?.viewStatus?.showError()
        }

        loadData()
        // Registering after loadData means sticky events delivered here can arrive before album is
        // set; the observer's restorePlayStatus covers that order.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Shows the loading state and starts the request with page 1; any exception thrown while
     * starting it is swallowed, leaving the loading view shown.
     */
    private fun loadData() {
        try {
            mBinding?.viewStatus?.showLoading()
            mViewModel.loadAlbumData(bookUnionId, layerUnionId, playListUnionId, source, 1)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Being sticky, the last AlbumData posted is delivered as soon as this fragment registers, not
     * only when a new one is posted.
     */
    @Subscribe(sticky = true)
    fun updateAlbum(albumData: AlbumData) {
        this.serviceAlbum = albumData.album
        this.currentIndex = albumData.index
        restorePlayStatus()
    }

    /**
     * Runs on the main thread because it changes the adapter; isPlay is inverted because the
     * adapter takes a paused flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updatePlayPause(pauseState: PlayPauseState) {
        albumListAdapter.updatePauseState(!pauseState.isPlay)
    }

    /**
     * Does nothing unless both albums are present and equal and the index falls inside the track
     * list. For example, index 3 in a five-track album is highlighted, while index 5 is ignored.
     */
    private fun restorePlayStatus() {
        if (serviceAlbum != null && this.serviceAlbum == this.album) {
            if (currentIndex >= 0 && currentIndex < serviceAlbum!!.musics.size) {
                playPagByIndex(currentIndex)
            }
        }
    }

    fun playPagByIndex(index: Int) {
        albumListAdapter.updatePlayingIndex(index)
    }

    /**
     * Sets the image only when the resource changes, since the offset listener calls this on every
     * scroll step.
     */
    fun setBackResId(@DrawableRes resId: Int) {
        if (currentBackResId == 0 || currentBackResId != resId) {
            currentBackResId = resId
            mBinding?.ivBack?.setImageResource(currentBackResId)
        }
    }

    /**
     * An index of -1 means the whole list starts from the top; clickTrack uses the sign to pick
     * which click event to record.
     */
    fun playByIndex(index: Int = -1) {
        // Clearing first means a null album leaves the player with no album rather than a previous
        // one.
        AlbumPlayer.setAlbum(null)
        val hasAlbum = album != null
        album?.let {
            AlbumPlayer.setAlbum(it)
        }
        clickTrack(this.album, index)
        ARouter.getInstance().build("/exo/PlayerServiceActivity")
            .withString("key_level_id", bookUnionId)
            .withBoolean("mk_is_child_book", false)
            .withString("key_lecture_id", lectureUnionId)
            .withInt("xt_player_view_type", PlayerServiceActivity.VIEW_TYPE_PLAYER)
            .withInt("xt_player_index", index)
            .withBoolean("xt_has_album_data", hasAlbum)
            .withString("red_nose_version", "v2.0")
            .navigation()
        // After 300 ms, the shared view model is told it may show the control bar.
        mBinding?.run {
            root.postDelayed({
                activityViewModel.canShowControlBar.value = true
            }, 300)
        }

    }


    /**
     * Play-all in either header layout highlights the first track and calls playByIndex with no
     * index.
     */
    fun setData(album: Album) {
        mBinding?.headLayoutPlayAll?.setOnClickListener {
            AlbumPlayer.setCanShowControlBar(true)
            playPagByIndex(0)
            playByIndex()
        }
        mBinding?.headIvPlayAllChildBook?.setOnClickListener {
            AlbumPlayer.setCanShowControlBar(true)
            playPagByIndex(0)
            playByIndex()
        }
        var bgColor = Color.WHITE
        // The album colour is used only when it is non-empty and checkColor accepts it. Otherwise
        // a white background, dark text and red play icons are used.
        if (TextUtils.isEmpty(album.audioListColor).not() &&
            album.audioListColor.checkColor()) {
            mBinding?.headIvPlayAll?.setImageResource(R.drawable.ic_btn_play_white)
            mBinding?.headTvPlayAll?.setTextColor(Color.WHITE)
            albumListAdapter.setColorType(AlbumListAdapter.ColorType.BLUE)
            setTextCountStyle(Color.WHITE, R.drawable.exo_album_list_left_icon)
            // The non-null assertion relies on checkColor having accepted this string first.
            bgColor = album.audioListColor.parserColor()!!
            AlbumPlayer.controlBar?.setColor(bgColor)
        } else {
            mBinding?.headIvPlayAll?.setImageResource(R.drawable.ic_btn_play_red)
            // Falls back to a literal grey when the fragment has no context.
            mBinding?.headTvPlayAll?.setTextColor(
                getContext()?.getColor(R.color.common_color_333333)
                    ?: Color.parseColor("#333333")
            )
            mBinding?.headIvPlayAllChildBook?.setImageResource(R.drawable.exo_album_play_all_red)

            albumListAdapter.setColorType(AlbumListAdapter.ColorType.WHITE)
            setTextCountStyle(Color.parseColor("#333333"), R.drawable.exo_album_list_left_333_icon)
            AlbumPlayer.controlBar?.setColor(Color.BLACK)
        }
        mBinding?.fragmentLayout?.setBackgroundColor(bgColor)
        mBinding?.headPlayAllLayout?.setBackgroundColor(bgColor)
        // The title area fades from transparent at the top to the page background at the bottom,
        // so the cover blends into the list.
        val colors: IntArray = intArrayOf(Color.TRANSPARENT, bgColor)
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        mBinding?.titleLayout?.background = gradientDrawable
        ImageLoadingUtil.loadImg(
            context,
            album.playerBgImg,
            R.drawable.exo_eeeeee_bg,
            mBinding?.ivSubBookCover
        )


        // Replacing the list and refreshing it clears any earlier highlight; restorePlayStatus
        // sets it again right after setData returns.
        albumListAdapter.setList(album.musics)
        albumListAdapter.notifyDataSetChanged()
        mBinding?.tvTitle?.text = album.subTitle
        mBinding?.tvSubBookTitle?.text = album.subTitle
        mBinding?.headTvTitle?.text = album.subTitle
        mBinding?.headTvTitle?.setTextColor(albumListAdapter.getTextColor())

        // Shows the track count with the 共…首 wording, for example 共12首 for twelve tracks.
        mBinding?.headTvCount?.text = "共${album.musics.size}首"
        mBinding?.tvSubBookAudioNum?.text = "共${album.musics.size}首"

        // The header is 0.7 of the screen width on a pad and 0.9 elsewhere. On a 1080-pixel-wide
        // phone that is 972 pixels.
        mBinding?.ivTitleBg?.let { ivTitleBgContainer ->
            if (PlayerUtils.isPad(ivTitleBgContainer.context)) {
                ivTitleBgContainer.layoutParams.height =
                    (ScreenUtil.getScreenWidth(ivTitleBgContainer.context) * 0.7).toInt()
            } else {
                ivTitleBgContainer.layoutParams.height =
                    (ScreenUtil.getScreenWidth(ivTitleBgContainer.context) * 0.9).toInt()
            }
        }
        ImageLoadingUtil.loadImg(
            context,
            album.columnImg,
            mBinding?.ivTitleBg
        )
        ImageLoadingUtil.loadRoundedCorners(
            mActivity,
            album.columnImg,
            mBinding?.ivSubBookCover,
            ScreenUtil.dip2px(15f), 0
        )


        // Tapping a row highlights it at once, before the player screen opens, so the list shows
        // the choice without waiting for an event.
        albumListAdapter.setOnItemClickListener { _, position ->
            AlbumPlayer.setCanShowControlBar(true)
            playPagByIndex(position)
            playByIndex(position)
        }
    }

    /**
     * Compound drawables need bounds before they can be drawn, so the icon is given its intrinsic
     * size.
     */
    fun setTextCountStyle(color: Int, resId: Int) {
        val drawable: Drawable = resources.getDrawable(resId)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        mBinding?.headTvCount?.setCompoundDrawables(drawable, null, null, null)
        mBinding?.headTvCount?.setTextColor(color)
    }

    /**
     * Unregistering here ends event delivery while the view and adapter are going away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //所有音频
    private fun getTotalNum(album: Album?): String {
        // Returns the track count as a string, or an empty string when the album or its track list
        // is null.
        val totalNum = album?.musics?.run {
            "" + size
        } ?: ""
        return totalNum
    }

    /**
     * Records a page view each time album data arrives, carrying the book, lecture, track count
     * and difficulty taken from the arguments.
     */
    private fun pvPlaylistBlankBlank(album: Album) {
        XTTrackUtil.pv_playlist_blank_blank(
            bookUnionId,
            bookTitle,
            lectureTitle,
            lectureUnionId,
            getTotalNum(album),
            difficultyName
        )
    }

    /**
     * Exceptions, including an index outside the track list, are caught and printed so tracking
     * never stops playback.
     */
    fun clickTrack(album: Album?, index: Int) {
        try {
            if (index < 0) {
                //total
                XTTrackUtil.click_playlist_top_play(
                    bookUnionId,
                    bookTitle,
                    lectureTitle,
                    lectureUnionId,
                    getTotalNum(album),
                    true, difficultyName
                )
            } else {
                // Reads the title by position, so the index must be a valid track position in the
                // same album.
                val musicTitle = album?.musics?.get(index)?.title

                XTTrackUtil.click_playlist_middle_playmusic(
                    bookUnionId,
                    bookTitle,
                    lectureTitle,
                    lectureUnionId,
                    getTotalNum(album),
                    musicTitle,
                    index.toString() + "",
                    difficultyName
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Packs the values into arguments under the keys initData reads. lectureUnionId, bookTitle
         * and source have defaults, and a null difficulty is read back as "0".
         */
        fun newInstance(
            bookUnionId: String,
            layerUnionId: String,
            playListUnionId: String,
            lectureTitle: String,
            lectureUnionId: String = "",
            difficulty: String? = "0",
            source: String = "layer",
            bookTitle: String = ""
        ): RedNoseBookDetailFragment {
            return RedNoseBookDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("key_level_id", bookUnionId)
                    putString("key_lecture_id", lectureUnionId)
                    putString("layer_unionid", layerUnionId)
                    putString("playlist_unionid", playListUnionId)
                    putString("key_lecture_title", lectureTitle)
                    putString("key_title", bookTitle)
                    putString("key_source", source)
                    putString("key_difficulty_name", difficulty)

                }
            }
        }
    }
}
