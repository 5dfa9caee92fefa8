/*
 * Binds each PlayLayer to a hot-rank row with title, description, play count and a rounded cover,
 * and shows an audio-playing animation on the row at playingIndex. Three flags shared with the
 * update methods control the animation: isShow turns it on or off, playingIndex picks the row and
 * isPause chooses running or stopped. Clicking a row sets playingIndex and reports the item and
 * its position to the listener.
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

class RedNoseHotAdapter(private val context: Context) : BaseRecycleViewAdapter() {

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

    fun setOnPlaylistItemClickListener(listener: OnPlaylistItemClickListener) {
        this.listener = listener
    }

    private val imageList = listOf(
        R.drawable.ic_red_nose_top1,
        R.drawable.ic_red_nose_top2,
        R.drawable.ic_red_nose_top3
    )


    override fun getItemLayout(viewType: Int): Int {
        // All rows share one layout.
        return R.layout.item_hot_rank
    }

    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        // The cast expects every item to be a PlayLayer.
        val item = getItem(position) as PlayLayer
        val ivCover = viewHolder?.findViewById<ImageView>(R.id.iv_playlist_cover)
        val ivRankNumber = viewHolder?.findViewById<ImageView>(R.id.item_rank_number_img)
        val tvTitle = viewHolder?.findViewById<TextView>(R.id.tv_playlist_title)
        val tvSubtitle = viewHolder?.findViewById<TextView>(R.id.tv_playlist_subtitle)
        val tvPlayCount = viewHolder?.findViewById<TextView>(R.id.tv_play_count)
        val playingGif = viewHolder?.findViewById<AudioPlayingView>(R.id.audio_playing)

        tvTitle?.text = item.title
        tvSubtitle?.text = item.desc
        tvPlayCount?.text = "累计播放：${item.children?.playCount ?: 0}"

        if (!item.img.isNullOrEmpty()) {
            ImageLoadingUtil.loadRoundedCorners(context, item.img, ivCover, ScreenUtil.dip2px(12f), 0)
        }

        // The animation shows only when isShow is true, playingIndex is not negative and it
        // matches position. For example, with isShow false it is hidden even on the playing row.
        // Other rows hide and stop it, which clears any animation left on a recycled holder.
        if(isShow && playingIndex >= 0 && playingIndex == position) {
            playingGif?.visibility = View.VISIBLE
            if(isPause) {
                playingGif?.stop()
            } else {
                playingGif?.start()
            }
        } else {
            playingGif?.visibility = View.GONE
            playingGif?.stop()
        }

        // 设置点击事件：通过 Adapter 回调给监听者
        viewHolder?.convertView?.setOnClickListener {
            // playingIndex is set before the listener runs, so a listener that calls
            // updatePauseState refreshes this row.
            val previousIndex = playingIndex
            playingIndex = position
            if (previousIndex >= 0 && previousIndex != position) {
                notifyItemChanged(previousIndex)
            }
            listener?.onPlaylistItemClick(item, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun updatePauseState(isPause: Boolean) {
        this.isPause = isPause
        // Rebinds only the playing row so its animation starts or stops.
        notifyItemChanged(playingIndex)
    }

    fun updatePlayingGif(isShow: Boolean) {
        // No rebind happens here, so the new flag appears only when rows are next bound, for
        // example after updatePauseState.
        this.isShow = isShow
    }
}
