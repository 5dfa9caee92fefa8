/*
 * Presents the same recently played list layout but is fed with PlayLayer items, whose nested
 * children object supplies the mount type and play count. It holds its Context strongly and reads
 * the screen width from it at construction. pagFile is not loaded here, so it stays null unless
 * assigned from outside. Colors follow mColorType via initColor, and the player updates
 * playingIndex and isPause through updatePlayingIndex and updatePauseState, which rebind only the
 * affected rows. Taps on the play button reach OnPlayLayerClickListener with the bound PlayLayer.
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
import com.garrora.publish.monkeybook.main.bean.PlayLayer
import org.libpag.PAGFile

class XTRecentlyListAdapter2(
    var context: Context,
    var type: Int = 0
) : XTBaseListAdapter() {

    var listener: OnPlayLayerClickListener? = null
    var mColorType = ColorType.WHITE
    override var TAG: String = "AlbumListAdapter"

    var playingIndex = -1
    var isPause = false
    var pagColor = android.graphics.Color.WHITE

    var playAllResId = R.drawable.exo_album_play_all_red
    var pagFile: PAGFile? = null
    var screenWidth = 0

    init {
        initColor()
        screenWidth = ScreenUtil.getScreenWidth(context)
    }

    override fun getItemLayout(viewType: Int): Int = R.layout.mk_xt_recently_item

    /**
     * WHITE gives #333333 text, the #ffFF6C5C accent and the red play-all drawable; every other
     * color type makes all three white.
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
        val item = getItem(position) as PlayLayer
        val tvName = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_name)
        val tvDesc = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_desc)
        val tvPlayCount = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_play_count)
        val ivIcon = viewHolder?.convertView?.findViewById<ImageView>(R.id.iv_icon)
        val iv_play_album = viewHolder?.convertView?.findViewById<ImageView>(R.id.iv_play_album)
        ImageLoadingUtil.loadRoundedCorners(
            context,
            item.img,
            ivIcon,
            ScreenUtil.dip2px(12F),
            0
        )
        // Picks the button icon from children.mountType: 1 and 3 show the play icon, and 2 shows
        // the open icon. For 0, any other value or a null children, the play icon is shown.
        when (item.children?.mountType) {
            0 -> {
                iv_play_album?.setImageResource(R.drawable.mk_iv_play_album)
            }

            1 -> {
                iv_play_album?.setImageResource(R.drawable.mk_iv_play_album)
            }

            2 -> {
                iv_play_album?.setImageResource(R.drawable.mk_iv_open_album)
            }

            3 -> {
                iv_play_album?.setImageResource(R.drawable.mk_iv_play_album)
            }

            else -> {
                iv_play_album?.setImageResource(R.drawable.mk_iv_play_album)
            }
        }
        iv_play_album?.setOnClickListener {
            listener?.onPlayLayerClick(item)
        }
        tvName?.text = item.title
        tvDesc?.text = item.desc
        // The count is written only when it is present. Otherwise the text view is left empty.
        tvPlayCount?.text = ""
        item.children?.playCount?.let { playCount ->
            tvPlayCount?.text = "累计播放：${playCount}"
        }
        // The first position gets the top background and the last gets the bottom one. In a
        // one-item list, position 0 matches first and gets the top.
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
        // An unchanged index returns early. Otherwise the previous and new rows are both rebound;
        // for example, going from 1 to 4 refreshes rows 1 and 4.
        if (playingIndex == index) return
        val preIndex = playingIndex
        playingIndex = index
        notifyItemChanged(preIndex)
        notifyItemChanged(playingIndex)
    }

    interface OnPlayLayerClickListener {
        fun onPlayLayerClick(playLayer: PlayLayer)
    }
}
