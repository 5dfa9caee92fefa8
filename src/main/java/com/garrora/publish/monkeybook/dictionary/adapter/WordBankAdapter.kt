/*
 * Binds one word-bank row per item. Each row is a SwipeRevealLayout whose open or closed state
 * ViewBinderHelper tracks under the item's position, and it shows the word, phonetic and
 * interpretation from a WordBean. Taps are passed on by position through two optional callbacks:
 * the remember button first closes the swipe and then calls rememberClickListener, while the front
 * layout calls itemClickListener. After binding, a delayed post copies the front layout's measured
 * height onto the remember button so both sides of the row match.
 */
package com.garrora.publish.monkeybook.dictionary.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.dictionary.bean.WordBean
import com.garrora.publish.widget.swipereveallayout.SwipeRevealLayout
import com.garrora.publish.widget.swipereveallayout.ViewBinderHelper

/**
 * description : 生词本适配器
 */
class WordBankAdapter : BaseRecycleViewAdapter() {

    val TAG = "WordBankAdapter"

    /**
     * Both callbacks receive the position captured when onBindData ran for that row, not a
     * position looked up at tap time.
     */
    var rememberClickListener: ((position: Int) -> Unit)? = null
    var itemClickListener: ((position: Int) -> Unit)? = null

    /**
     * Keyed by position strings, so saved swipe state follows the position index rather than a
     * particular word.
     */
    var binderHelper: ViewBinderHelper = ViewBinderHelper()

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.activity_word_bank_item
    }

    override fun onBindData(position: Int, viewHolder: ItemViewHolder) {
        val swipeLayout = viewHolder.findViewById<SwipeRevealLayout>(R.id.swipe_layout)
        // For example, position 3 binds under the key "3", so any row later bound at position 3
        // gets that remembered open or closed state.
        binderHelper.bind(swipeLayout, position.toString() + "")

        val layoutParams = viewHolder.convertView?.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last row (position itemCount - 1) gets a 10dp bottom margin. Every other row is
        // set back to 0 because recycled views may still carry the margin from a previous last
        // row.
        layoutParams.bottomMargin =  if (position == itemCount - 1) {
            ScreenUtil.dip2px(10f)
        } else 0
        viewHolder.convertView?.layoutParams = layoutParams


        val wordBean = getItem(position) as WordBean
        val word: TextView = viewHolder.findViewById(R.id.item_word)
        val phonetic: TextView = viewHolder.findViewById(R.id.item_word2)
        val wordDetail: TextView = viewHolder.findViewById(R.id.item_word_detail)
        val tvRemember: TextView = viewHolder.findViewById(R.id.tv_remember)

        val frontLayout: View = viewHolder.findViewById(R.id.front_layout)
        val deleteLayout: View = viewHolder.findViewById(R.id.delete_layout)



        word.text = wordBean.word
        phonetic.text = wordBean.phonetic
        wordDetail.text = wordBean.interpretation
        viewHolder.findViewById<TextView>(R.id.tv_remember).setOnClickListener {
            // The swipe is closed, with animation, before the callback runs, so the revealed side
            // is already shutting whatever the listener then does to the list.
            swipeLayout?.close(true)

            rememberClickListener?.invoke(position)
        }

        frontLayout.setOnClickListener { itemClickListener?.invoke(position) }


        object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                BookLogger.e(TAG,"height = " + frontLayout.height)
                val marginLayoutParams = tvRemember.layoutParams
                marginLayoutParams.height = frontLayout.height
                tvRemember.layoutParams = marginLayoutParams
                val obs = frontLayout.viewTreeObserver
                obs.removeOnGlobalLayoutListener(this)
            }
        }

        // Runs 20 ms later on the view's message queue. If frontLayout still has a height of 0,
        // the button's height is left as it was.
        frontLayout.postDelayed(Runnable {
            if (frontLayout.height > 0) {
                val marginLayoutParams = tvRemember.layoutParams
                marginLayoutParams.height = frontLayout.height
                tvRemember.layoutParams = marginLayoutParams
            }
        }, 20)



    }


    /**
     * 点击记住
     */
    fun setOnRememberClickListener(listener: (position: Int) -> Unit) {
        // Same effect as assigning rememberClickListener directly; calling it again replaces the
        // earlier callback.
        this.rememberClickListener = listener
    }

    /**
     * 查看详情
     */
    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        // Same effect as assigning itemClickListener directly; the latest listener wins.
        this.itemClickListener = listener
    }

}
