/*
 * Binds recently played PlayList rows (cover, title, description, play count) for a list built on
 * XTBaseListAdapter, and sends play-button taps to OnPlayAlbumClickListener. initColor derives the
 * color fields from mColorType, both at construction and on every setColorType call. Playback
 * state lives in playingIndex and isPause. The player side pushes changes through
 * updatePlayingIndex and updatePauseState, which only ask the adapter to rebind the affected rows.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.PlayList
import java.lang.ref.WeakReference
import org.libpag.PAGFile

class XTRecentlyListAdapter(
    var context: WeakReference<Context>,
    var type: Int = 0
) : XTBaseListAdapter() {

    var listener: OnPlayAlbumClickListener? = null
    var mColorType = ColorType.WHITE
    override var TAG: String = "AlbumListAdapter"

    /**
     * Adapter position of the row now playing; it starts at -1 before any index is pushed.
     */
    var playingIndex = -1
    var isPause = false
    var pagColor = android.graphics.Color.WHITE

    var playAllResId = R.drawable.exo_album_play_all_red
    var pagFile: PAGFile? = null
    var screenWidth = 0

    init {
        initColor()
        context.get()?.let {
            pagFile = PAGFile.Load(
                it.assets,
                "classroomnative_loading/disney_audio_playing.pag"
            )
            screenWidth = ScreenUtil.getScreenWidth(it)
        }
    }

    override fun getItemLayout(viewType: Int): Int = R.layout.mk_xt_recently_item

    /**
     * Sets textColor, pagColor and playAllResId together from mColorType. WHITE gives #333333 text
     * and the red play-all drawable; any other type switches all three to white.
     */
    fun initColor() {
        if (mColorType == ColorType.WHITE) {
            textColor = Color.parseColor("#333333")
            pagColor = Color.parseColor("#ffFF6C5C")
            playAllResId = R.drawable.exo_album_play_all_red
        } else {
            textColor = Color.WHITE
            pagColor = Color.WHITE
            playAllResId = R.drawable.exo_album_play_all_white
        }
    }

    override fun setColorType(colorType: ColorType) {
        this.mColorType = colorType
        initColor()
    }

    override fun onBindData(position: Int, viewHolder: BaseRecycleViewAdapter.ItemViewHolder?) {
        val item = getItem(position) as PlayList
        val tvName = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_name)
        val tvDesc = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_desc)
        val tvPlayCount = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_play_count)
        val ivIcon = viewHolder?.convertView?.findViewById<ImageView>(R.id.iv_icon)
        val iv_play_album = viewHolder?.convertView?.findViewById<ImageView>(R.id.iv_play_album)
        ImageLoadingUtil.loadRoundedCorners(
            context.get(),
            item.playlist_cover,
            ivIcon,
            ScreenUtil.dip2px(12F),
            0
        )
        iv_play_album?.setOnClickListener {
            listener?.onPlayAlbumClick(item)
        }
        tvName?.text = item.playlist_title
        tvDesc?.text = item.playlist_description
        tvPlayCount?.text = "累计播放：${item.play_count}"
        // Row shape depends on its place in the list. With 3 items, position 0 gets the top
        // background, 2 the bottom and 1 the plain white one. A single-item list takes the top
        // background because position 0 is tested first.
        if (position == 0) {
            viewHolder?.convertView?.setBackgroundResource(R.drawable.mk_xt_recently_title_top_bg)
        } else if (position == itemCount - 1) {
            viewHolder?.convertView?.setBackgroundResource(R.drawable.mk_xt_recently_title_bottom_bg)
        } else {
            viewHolder?.convertView?.setBackgroundResource(R.drawable.mk_xt_recently_title_white_bg)
        }

        resetLayoutParams(type, position, viewHolder = viewHolder)
    }

    override fun updatePauseState(isPause: Boolean) {
        this.isPause = isPause
        notifyItemChanged(playingIndex)
    }

    override fun updatePlayingIndex(index: Int) {
        // An unchanged index returns early, so the same row is not rebound twice. Otherwise both
        // rows are rebound: moving from 2 to 5 refreshes rows 2 and 5.
        if (playingIndex == index) return
        val preIndex = playingIndex
        playingIndex = index
        notifyItemChanged(preIndex)
        notifyItemChanged(playingIndex)
    }

    interface OnPlayAlbumClickListener {
        fun onPlayAlbumClick(playList: PlayList)
    }
}
