/*
 * Binds AlbumMusic items into numbered rows that show a title and a shortened duration, and marks
 * the row at playingIndex with an AudioPlayingView that runs or stops with the pause flag.
 * updatePlayingIndex redraws both the old and new playing rows, and updatePauseState redraws only
 * the current one, so onBindData always reads the latest state. setColorType changes text and
 * indicator colours through initColor, but rows already on screen keep their old colours until
 * they are bound again. Binding also picks rounded backgrounds for the first and last rows and
 * adds space under the last row when the control bar can show.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.TimeUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.model.AlbumMusic
import com.garrora.publish.video.exo.player.view.AudioPlayingView
import org.libpag.PAGFile
import org.libpag.PAGView
import java.lang.ref.WeakReference

class XTRecommendListAdapter(
    var context: WeakReference<Context>,
    var type: Int = 0
) : XTBaseListAdapter() {

    override var TAG = "XTRecommendListAdapter"

    //是否暂停
    private var isPause = false
    var mColorType: ColorType = ColorType.WHITE

    /**
     * Colour given to the playing indicator; the init block sets it through initColor before any
     * row is bound.
     */
    var pagColor = -1

    var playAllResId = R.drawable.exo_album_play_all_red

    /**
     * -1 means no row is playing, so onBindData hides the indicator on every row.
     */
    var playingIndex = -1

    var pagFile: PAGFile? = null

    /**
     * Read once in the init block and used to cap each title's width.
     */
    var screenWidth = 0

    init {
        // Runs before the context check because the colours do not depend on the context.
        initColor()
        context.get()?.let { context ->
            pagFile = PAGFile.Load(context.assets, "classroomnative_loading/disney_audio_playing.pag")
            screenWidth = ScreenUtil.getScreenWidth(context)
        }
    }

    fun isPause(): Boolean {
        return isPause
    }

    fun setPause(isPause: Boolean) {
        this.isPause = isPause
    }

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
        mColorType = colorType
        initColor()
    }


    /**
     * Only the playing row is redrawn, since no other row shows pause state.
     */
    override fun updatePauseState(isPause: Boolean) {
        this.isPause = isPause
        notifyItemChanged(playingIndex)
    }

    /**
     * Moving from 2 to 5 redraws row 2 to hide its indicator and row 5 to show it; the same index
     * does nothing.
     */
    override fun updatePlayingIndex(index: Int) {
        if (playingIndex == index) {
            return
        }
        val lastPlayingIndex = playingIndex
        playingIndex = index
        notifyItemChanged(lastPlayingIndex)
        notifyItemChanged(index)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.mk_xt_album_list_item
    }

    override fun onBindData(position: Int, viewHolder: BaseRecycleViewAdapter.ItemViewHolder?) {
        val item = getList<Any>()[position] as AlbumMusic
        Log.e(TAG, "$position data = $item")
        val playingView = viewHolder?.convertView?.findViewById<AudioPlayingView>(R.id.audio_playing)
        val tvNum = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_num)
        val tvTitle = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_title)
        val tvTime = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_time)
        val pagPlayingView = viewHolder?.convertView?.findViewById<PAGView>(R.id.pag_playing_view)
        playingView?.setColor(pagColor)
        // Rows are numbered from 1, so position 0 shows "1".
        val num = "${position + 1}"
        tvNum?.text = num

        tvTitle?.text = item.title
        // Any failure while formatting leaves the time text as it was.
        try {
            tvTime?.text = timeFormat(TimeUtil.formatMs(item.duration))
        } catch (e: Throwable) {
        }
        // The space taken by the number sets how wide the title may grow; the playing row keeps 30
        // more dp for the indicator (5 + 25).
        val measureText = tvNum?.paint?.measureText(num) ?: 0f

        tvNum?.setTextColor(textColor)
        tvTitle?.setTextColor(textColor)

        if (playingIndex >= 0) {
            if (playingIndex == position) {
                playingView?.visibility = View.VISIBLE
                if (isPause) {
                    playingView?.stop()
                } else {
                    playingView?.start()
                }
                tvTitle?.maxWidth = screenWidth - measureText.toInt() - ScreenUtil.dip2px(20f + 10 + 5 + 25)
            } else {
                playingView?.visibility = View.GONE
                playingView?.stop()
                tvTitle?.maxWidth = screenWidth - measureText.toInt() - ScreenUtil.dip2px(20f + 10)
            }
        } else {
            playingView?.visibility = View.GONE
            playingView?.stop()
            tvTitle?.maxWidth = screenWidth - measureText.toInt() - ScreenUtil.dip2px(20f + 10)
        }

        // Position 0 is tested first, so a one-item list gets the top background.
        if (position == 0) {
            viewHolder?.convertView?.setBackgroundResource(R.drawable.mk_xt_recently_title_top_bg)
        } else if (position == itemCount - 1) {
            viewHolder?.convertView?.setBackgroundResource(R.drawable.mk_xt_recently_title_bottom_bg)
        } else {
            viewHolder?.convertView?.setBackgroundResource(R.drawable.mk_xt_recently_title_white_bg)
        }

        resetLayoutParams(position, viewHolder)
    }

    /**
     * Drops everything up to and including the first colon, so "01:03:25" becomes "03:25"; with no
     * colon, indexOf gives -1 and the whole string is kept.
     */
    fun timeFormat(time: String): String {
        return time.substring(time.indexOf(":") + 1)
    }

    /**
     * The 85 dp margin goes only on the last row when type is 0 and the control bar can show;
     * every other row is set back to 0 because views are recycled.
     */
    private fun resetLayoutParams(position: Int, viewHolder: BaseRecycleViewAdapter.ItemViewHolder?) {
        val convertView = viewHolder?.convertView ?: return
        val p = convertView.layoutParams as RecyclerView.LayoutParams
        if (type == 0) {
            if (AlbumPlayer.canShowControlBar && position == itemCount - 1) {
                p.bottomMargin = ScreenUtil.dip2px(85f)
            } else {
                p.bottomMargin = 0
            }
        } else {
            p.bottomMargin = 0
        }
        convertView.layoutParams = p
    }
}
