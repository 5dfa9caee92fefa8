/*
 * Binds each PlayLayer to one row layout showing title, description, play count and a rounded
 * cover, and reports row clicks with the item and its position. After each bind, resetLayoutParams
 * sets the row's bottom margin from AlbumPlayer.canShowControlBar and whether the row is last.
 * playingIndex records the clicked row, and updatePauseState rebinds that row.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.PlayLayer
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.view.AudioPlayingView

class RedNoseEnlightenAdapter(private val context: Context) : BaseRecycleViewAdapter() {

    /**
     * 记录当前正在播放的位置
     */
    var playingIndex = -1

    /**
     * 是否处于暂停状态
     */
    var isPause = false

    /**
     * 音频动图有没有播放
     */
    var isShow = false


    private var listener: OnPlaylistItemClickListener? = null

    interface OnPlaylistItemClickListener {
        fun onPlaylistItemClick(item: PlayLayer, position: Int)
    }


    /**
     * Every row uses the same layout, whatever the view type.
     */
    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_red_nose_enlighten_layout
    }

    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        // The cast expects every item in the list to be a PlayLayer.
        val item = getItem(position) as PlayLayer
        val ivCover = viewHolder?.findViewById<ImageView>(R.id.iv_playlist_cover)
        val tvTitle = viewHolder?.findViewById<TextView>(R.id.tv_playlist_title)
        val tvSubtitle = viewHolder?.findViewById<TextView>(R.id.tv_playlist_subtitle)
        val tvPlayCount = viewHolder?.findViewById<TextView>(R.id.tv_play_count)
        val audioPlayView = viewHolder?.findViewById<AudioPlayingView>(R.id.audio_playing)
        tvTitle?.text = item.title
        tvSubtitle?.text = item.desc
        tvPlayCount?.text = "累计播放：${item.children?.playCount ?: ""}"

        if (!item.img.isNullOrEmpty()) {
            ImageLoadingUtil.loadRoundedCorners(context, item.img, ivCover, ScreenUtil.dip2px(12f), 0)
        }

        // 设置点击事件：通过 Adapter 回调给监听者
        viewHolder?.convertView?.setOnClickListener {
            // The position is captured at bind time, and playingIndex is set before the listener
            // runs.
            playingIndex = position
            listener?.onPlaylistItemClick(item, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Runs on every bind, so a recycled holder always gets its margin recomputed for its new
        // position.
        resetLayoutParams(position, viewHolder)
    }

    fun updatePauseState(isPause: Boolean) {
        this.isPause = isPause
        notifyItemChanged(playingIndex)
    }

    fun updatePlayingGif(isShow: Boolean) {
        this.isShow = isShow
    }

    fun setOnPlaylistItemClickListener(listener: OnPlaylistItemClickListener) {
        this.listener = listener
    }

    private fun resetLayoutParams(position: Int, viewHolder: ItemViewHolder?) {
        // Returns early if the holder or its view is missing.
        val holder: ItemViewHolder = viewHolder ?: return
        val itemView: View = holder.convertView ?: return

        // Item views are children of the RecyclerView, so their layout params are
        // RecyclerView.LayoutParams.
        val params: RecyclerView.LayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        // With 10 items and the control bar allowed, only position 9 gets the 85dp margin.
        if(AlbumPlayer.canShowControlBar && position == itemCount-1) {
            // 控制栏可见时给最后一项留出底部空间
            params.bottomMargin = ScreenUtil.dip2px(85f)
        } else {
            // Setting the margin to 0 clears a margin left on a recycled view that was last bound
            // as the final row.
            params.bottomMargin = 0
        }

        // Assigning the params back makes the view lay out again with the new margin.
        itemView.layoutParams = params
    }

}
