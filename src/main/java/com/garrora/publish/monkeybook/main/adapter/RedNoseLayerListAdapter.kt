/*
 * Shows a list of PlayLayer rows, each with a rounded cover, title, description, play count and an
 * optional album button whose icon follows the item's mountType. Binding wires two click paths to
 * the one registered OnPlaylistItemClickListener: a row click and an album-button click. A row
 * click first moves playingIndex into lastPlayingIndex and stores the clicked position. Callers
 * update the pause and GIF flags through updatePauseState and updatePlayingGif, and the playing
 * row shows its animation while the GIF flag is on, running unless paused. showAlbumButton is
 * read while binding, so changes reach only rows bound afterwards.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.PlayLayer
import com.garrora.publish.video.exo.player.view.AudioPlayingView

class RedNoseLayerListAdapter(context: Context) : BaseRecycleViewAdapter() {

    private var listener: OnPlaylistItemClickListener? = null

    private val context: Context
    /**
     * -1 means no row has been clicked yet; both indexes change only on row clicks.
     */
    var playingIndex = -1
    var lastPlayingIndex = -1
    var isPause: Boolean = false
    var isShow: Boolean = false
    var showAlbumButton: Boolean = false

    init {
        this.context = context
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_red_nose_layer_list_layout
    }


    override fun onBindData(position: Int, holder: ItemViewHolder?) {
        val playlistItem = getItem(position) as PlayLayer

        val playlistCover = holder?.findViewById(R.id.iv_playlist_cover) as ImageView?
        val playlistTitle = holder?.findViewById(R.id.tv_playlist_title) as TextView?
        val playlistSubtitle = holder?.findViewById(R.id.tv_playlist_subtitle) as TextView?
        val playlistPlayCount = holder?.findViewById(R.id.tv_play_count) as TextView?
        val playingView = holder?.findViewById(R.id.audio_playing) as AudioPlayingView?
        val playlistBtn = holder?.convertView?.findViewById(R.id.iv_play_album) as ImageView?
        playlistTitle?.text = playlistItem.title
        playlistSubtitle?.text = playlistItem.desc
        playlistPlayCount?.text = "累计播放：${playlistItem.children?.playCount ?: 0}"
        // Other rows hide and stop the animation, which a recycled holder may still be running.
        if (isShow && playingIndex >= 0 && playingIndex == position) {
            playingView?.visibility = View.VISIBLE
            if (isPause) playingView?.stop() else playingView?.start()
        } else {
            playingView?.visibility = View.GONE
            playingView?.stop()
        }
        // The cover loads only for a non-null, non-empty image URL, with 12dp corners; otherwise
        // the view keeps what it showed before.
        playlistItem.img?.let {
            if (it.isNotEmpty()) {
                ImageLoadingUtil.loadRoundedCorners(
                    context,
                    playlistItem.img,
                    playlistCover,
                    ScreenUtil.dip2px(12f),
                    0
                )
            }
        }

        playlistBtn?.setOnClickListener {
            listener?.onAlbumClick(playlistItem)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //是否显示专辑按钮
        if (showAlbumButton) {
            playlistBtn?.visibility = View.VISIBLE
        } else {
            playlistBtn?.visibility = View.GONE
        }

        // mountType picks the album icon: 1 and 3 show the play icon and 2 the open icon; 0, any
        // other value or null children leaves the current icon unchanged.
        playlistItem.children?.mountType?.let {
            when (it) {
                0 -> {
                }
                3 -> {
                    playlistBtn?.setImageResource(R.drawable.mk_iv_play_album)
                }
                2 -> {
                    playlistBtn?.setImageResource(R.drawable.mk_iv_open_album)
                }
                1 -> {
                    playlistBtn?.setImageResource(R.drawable.mk_iv_play_album)
                }
            }
        }


        // position is captured at bind time. The old playingIndex is saved before the new one is
        // stored, so the listener called afterwards sees both; e.g. clicking row 4 while row 2
        // plays leaves lastPlayingIndex 2 and playingIndex 4.
        holder?.convertView?.setOnClickListener {
            lastPlayingIndex = playingIndex
            playingIndex = position
            listener?.onPlaylistItemClick(playlistItem, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    /**
     * Redraws every row, then asks again for the last played row if one exists.
     */
    fun updatePauseState(isPause: Boolean) {
        this.isPause = isPause
        notifyDataSetChanged()
        if (lastPlayingIndex >= 0) {
            notifyItemChanged(lastPlayingIndex)
        }
    }

    /**
     * Only records the flag; no redraw is requested.
     */
    fun updatePlayingGif(isShow: Boolean) {
        this.isShow = isShow
    }

    interface OnPlaylistItemClickListener {
        fun onPlaylistItemClick(item: PlayLayer, position: Int)

        fun onAlbumClick(item: PlayLayer)
    }

    fun setOnPlaylistItemClickListener(listener: OnPlaylistItemClickListener) {
        this.listener = listener
    }

}
