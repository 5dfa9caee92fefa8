/*
 * Adapts a mixed playlist to a RecyclerView, drawing album-style rows for PlayLayer items and
 * numbered track rows for PlayListener items. getItemViewType picks a layout for each item and
 * uses that layout id as the view type, so onCreateViewHolder inflates it directly. onBindData
 * then checks the same item class to choose initLayerData or initListenData. Clicking a row sets
 * playingIndex, and updatePauseState uses playingIndex and isPause to rebind that one row so its
 * animation starts or stops.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.PlayLayer
import com.garrora.publish.monkeybook.main.bean.PlayListener
import com.garrora.publish.monkeybook.main.bean.PlaylistItem
import com.garrora.publish.video.exo.player.view.AudioPlayingView
import org.libpag.PAGView

class PlaylistAdapter(private val context: Context, private val isRank: Boolean = false, val showPlayBtn: Boolean = false) : BaseRecycleViewAdapter() {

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

    /**
     * Badge images for the top three rank positions, indexed by position 0 to 2; initLayerData
     * reads it only when position is below 3.
     */
    private val imageList = listOf(
        R.drawable.ic_red_nose_top1,
        R.drawable.ic_red_nose_top2,
        R.drawable.ic_red_nose_top3
    )

    /**
     * Receives row clicks for both item kinds.
     */
    private var listener: OnPlaylistItemClickListener? = null
    /**
     * Receives the position of an album row whose play button was tapped.
     */
    private var endBtnOnclickListener: ((Int) -> Unit)? = null

    interface OnPlaylistItemClickListener {
        fun onPlaylistItemClick(item: PlaylistItem, position: Int)
    }

    fun setEndBtnOnclickListener(listener: (Int) -> Unit) {
        this.endBtnOnclickListener = listener
    }

    fun setOnPlaylistItemClickListener(listener: OnPlaylistItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout resource id returned by getItemViewType, for example
        // R.layout.item_playlist_layout for a PlayLayer row.
        val view = inflater.inflate(viewType, parent, false)
        return PlayListViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        Log.d("getItemLayout","viewType===="+position)
        val item = getItem(position) as PlaylistItem?
        return when (item) {
            is PlayLayer -> {
                R.layout.item_playlist_layout
            }
            is PlayListener -> {
                R.layout.item_child_book_play_list
            }
            else -> {
                0
            }
        }
    }

    override fun getItemLayout(position: Int): Int {
        // Layouts are chosen per item in getItemViewType, so this override returns 0.
        return 0
    }

    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        // Checks the same item class that getItemViewType used, so each binder looks up views in
        // its own layout.
        val item = getItem(position) as PlaylistItem?
        when(item) {
            is PlayLayer -> {
                initLayerData(position, viewHolder, item)
            }
            is PlayListener -> {
                initListenData(position, viewHolder, item)
            }
        }
    }

    private fun initListenData(
        position: Int,
        viewHolder: ItemViewHolder?,
        item: PlayListener
    ) {
        val tvTitle = viewHolder?.findViewById<TextView>(R.id.tv_title)
        val tvNum = viewHolder?.findViewById<TextView>(R.id.tv_num)
        val iplayAnim = viewHolder?.findViewById<PAGView>(R.id.pag_playing_view)
        val playingGif = viewHolder?.findViewById<AudioPlayingView>(R.id.audio_playing)

        // Track numbers start at 1: position 0 shows "1".
        tvNum?.text = "${position + 1}"

        tvTitle?.text = item.audio_title

        // Only the playing row shows the animation, which runs unless paused. Every other row
        // hides and stops it, because recycled holders may still carry a running animation from an
        // earlier row.
        if(playingIndex >= 0 && playingIndex == position) {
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
            playingIndex = position
            listener?.onPlaylistItemClick(item, position)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initLayerData(
        position: Int,
        viewHolder: ItemViewHolder?,
        item: PlayLayer
    ) {
        val ivCover = viewHolder?.findViewById<ImageView>(R.id.iv_playlist_cover)
        val ivRankNumber = viewHolder?.findViewById<ImageView>(R.id.item_rank_number_img)
        val tvTitle = viewHolder?.findViewById<TextView>(R.id.tv_playlist_title)
        val tvSubtitle = viewHolder?.findViewById<TextView>(R.id.tv_playlist_subtitle)
        val tvPlayCount = viewHolder?.findViewById<TextView>(R.id.tv_play_count)
        val tvPlay = viewHolder?.findViewById<ImageView>(R.id.img_play_btn)

        // Badges cover only the top three, so position 0 shows ic_red_nose_top1 and rows from
        // position 3 onward get no badge.
        if (isRank && position < 3) {
            ivRankNumber?.visibility = View.VISIBLE
            ivRankNumber?.setImageResource(imageList.get(position))
        } else {
            ivRankNumber?.visibility = View.GONE
        }

        val childData = item.children

        // A child with mountType 2 gets the open-album icon; any other value, or no child, gets
        // the play icon.
        if(childData?.mountType == 2) {
            tvPlay?.setImageResource(R.drawable.mk_iv_open_album)
        } else {
            tvPlay?.setImageResource(R.drawable.mk_iv_play_album)
        }
        // On the XS channel the play button is hidden in rank lists; on other channels it follows
        // showPlayBtn.
        if(BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
            tvPlay?.visibility = if (isRank) View.GONE else View.VISIBLE
        } else {
            tvPlay?.visibility = if (showPlayBtn) View.VISIBLE else View.GONE
        }

        tvTitle?.text = item.title
        tvSubtitle?.text = item.desc
        tvPlayCount?.text = "累计播放：${childData?.playCount ?: 0}"

        // Without an image URL the cover is left as it was; otherwise it loads with 12dp rounded
        // corners.
        if (!item.img.isNullOrEmpty()) {
            ImageLoadingUtil.loadRoundedCorners(context, item.img, ivCover, ScreenUtil.dip2px(12f), 0)
        }

        tvPlay?.setOnClickListener {
            // The position captured at bind time is passed to the end-button lambda.
            endBtnOnclickListener?.invoke(position)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 设置点击事件：通过 Adapter 回调给监听者
        viewHolder?.convertView?.setOnClickListener {
            playingIndex = position
            listener?.onPlaylistItemClick(item, position)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    inner class PlayListViewHolder(itemView: View) : ItemViewHolder(itemView) {

    }

    /**
     * Rebinds only the playing row so its animation matches the new pause state.
     */
    fun updatePauseState(isPause: Boolean) {
        this.isPause = isPause
        notifyItemChanged(playingIndex)
    }

    fun updatePlayingGif(isShow: Boolean) {
        this.isShow = isShow
        // Stores the flag and rebinds every row.
        notifyDataSetChanged()
    }
}
