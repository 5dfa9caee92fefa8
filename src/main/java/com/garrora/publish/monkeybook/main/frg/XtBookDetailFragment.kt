/*
 * Lists the audio tracks of one lecture and hands the whole album to the player. Ids and title
 * come from the host activity's intent. loadData asks AlbumPlayer.dataListener for the album,
 * fills the shared musics list behind the adapter and records a page view. Tapping a row or the
 * play-all button sets the album on AlbumPlayer and opens the player activity at the chosen index.
 * Shortly after, it tells the activity view model that the control bar may show.
 */
package com.garrora.publish.monkeybook.main.frg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.monkeybook.databinding.MkXtBookDetailFragmentBinding
import com.garrora.publish.monkeybook.main.activity.XtBookActivity
import com.garrora.publish.monkeybook.main.adapter.SimpleLineAdapter
import com.garrora.publish.monkeybook.main.vm.XtBookViewModel
import com.garrora.publish.monkeybook.main.vm.XtRecommendViewModel
import com.garrora.publish.monkeybook.track.XTTrackUtil
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * 熏听一讲的音频列表：全部播放或点播某一首
 */
class XtBookDetailFragment : BaseVmFragment<MkXtBookDetailFragmentBinding, XtRecommendViewModel>() {
    private val activityViewModel: XtBookViewModel by activityViewModels()
    /**
     * A provider is built on every read, but with this fragment as owner it returns the
     * XtRecommendViewModel instance already stored for it.
     */
    override val mViewModel: XtRecommendViewModel
        get() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[XtRecommendViewModel::class.java]

    private var bookUnionId = ""
    private var lectureUnionId = ""
    private var lectureTitle = ""
    private var album: Album? = null
    private val musics = mutableListOf<AlbumMusic>()
    /**
     * The adapter wraps musics itself, so loadData changes this list in place and calls
     * notifyDataSetChanged instead of replacing it. Rows show the track title and its level title.
     */
    private val adapter = SimpleLineAdapter<AlbumMusic>(musics, { it.title }, { it.levelTitle })

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MkXtBookDetailFragmentBinding =
        MkXtBookDetailFragmentBinding.inflate(inflater, container, false)

    override fun initData() {
        activity?.intent?.let {
            bookUnionId = it.getStringExtra("key_level_id") ?: ""
            lectureUnionId = it.getStringExtra("key_lecture_id") ?: ""
            // XtBookFragment writes key_lecture_id and key_lecture_title into this same intent
            // before opening the list. The title falls back to key_title, then to an empty string.
            lectureTitle = it.getStringExtra("key_lecture_title") ?: it.getStringExtra("key_title") ?: ""
        }
        mBinding?.tvTitle?.text = lectureTitle
        mBinding?.ivBack?.setOnClickListener { activity?.onBackPressed() }
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> play(position) }
        mBinding?.tvPlayAll?.setOnClickListener { play(-1) }
        loadData()
    }

    private fun loadData() {
        // With no registered data listener the method returns and no request is made.
        val listener = AlbumPlayer.dataListener ?: return
        lifecycleScope.launch {
            // The trailing lambda is the failure callback: it asks XtBookActivity to show its
            // error view, with loadData as the retry action.
            val data = listener.loadAlbumData(bookUnionId, lectureUnionId, 0) {
                (activity as? XtBookActivity)?.showError { loadData() }
            }
            if (data != null) {
                album = data
                musics.clear()
                musics.addAll(data.musics)
                adapter.notifyDataSetChanged()
                mBinding?.tvCount?.text = "共${musics.size}首"
                (activity as? XtBookActivity)?.showContent()
                XTTrackUtil.pv_playlist_blank_blank(bookUnionId, data.title, lectureTitle, lectureUnionId, musics.size.toString(), "0")
            }
        }
    }

    /**
     * An index of -1 comes from the play-all button, and any other value is an adapter position;
     * both are forwarded as xt_player_index. Nothing happens until an album has loaded.
     */
    private fun play(index: Int) {
        val current = album ?: return
        AlbumPlayer.setAlbum(current)
        AlbumPlayer.setCanShowControlBar(true)
        ARouter.getInstance().build("/exo/PlayerServiceActivity")
            .withString("key_level_id", bookUnionId)
            .withBoolean("mk_is_child_book", false)
            .withString("key_lecture_id", lectureUnionId)
            .withInt("xt_player_view_type", PlayerServiceActivity.VIEW_TYPE_PLAYER)
            .withInt("xt_player_index", index)
            .withBoolean("xt_has_album_data", true)
            .navigation()
        // Set 300 ms later through the root view's message queue, so observers of
        // canShowControlBar see it after the player activity was requested.
        mBinding?.root?.postDelayed({ activityViewModel.canShowControlBar.value = true }, 300)
    }
}
