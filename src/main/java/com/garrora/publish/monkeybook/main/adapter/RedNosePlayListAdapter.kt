/*
 * Lists Difficulty groups, each as a titled card holding a horizontal RecyclerView of its
 * layer_list shown by RedNoseMusicAdapter. Each bind builds a fresh child adapter. It passes that
 * adapter the section and the group's difficulty, plus the click listener stored through
 * setPlayChildListItemClickListener. Card background, button background and backdrop image cycle
 * through three drawables by row position.
 */
package com.garrora.publish.monkeybook.main.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.Difficulty

class RedNosePlayListAdapter(val section: String) :
    BaseQuickAdapter<Difficulty, BaseViewHolder>(R.layout.item_play_list_red_nose) {
    private var playChildListItemClickListener: BaseQuickAdapter.OnItemClickListener? = null
    val imageList = listOf(
        R.drawable.bg_red_nose_play1,
        R.drawable.bg_red_nose_play2,
        R.drawable.bg_red_nose_play3
    )

    val bgList = listOf(
        R.drawable.shape_red_nose_bg1,
        R.drawable.shape_red_nose_bg2,
        R.drawable.shape_red_nose_bg3
    )
    val btnBgList = listOf(
        R.drawable.shape_red_nose_btn1,
        R.drawable.shape_red_nose_btn2,
        R.drawable.shape_red_nose_btn3
    )

    fun setPlayChildListItemClickListener(listener: BaseQuickAdapter.OnItemClickListener?) {
        playChildListItemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: Difficulty?) {
        helper.setText(R.id.item_title, item?.difficulty_title)
        val rvPlayList = helper.getView<RecyclerView>(R.id.item_list_rv)
        rvPlayList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // The listener is copied at bind time, so setting it after rows are bound reaches only
        // rows bound later.
        val adapter = RedNoseMusicAdapter(section, item?.difficulty)
        rvPlayList.adapter = adapter
        adapter.setNewData(item?.layer_list)
        adapter.onItemClickListener = playChildListItemClickListener
        // layoutPosition % 3 picks the style; e.g. row 4 gives index 1, the second drawable in
        // each list.
        helper.setBackgroundRes(R.id.item_content, bgList[helper.layoutPosition % 3])
        helper.setBackgroundRes(R.id.item_look_all, btnBgList[helper.layoutPosition % 3])
        helper.setBackgroundRes(
            R.id.item_play_list_backgroud,
            imageList[helper.layoutPosition % 3]
        )

        // The age text, prefixed with a dot, is shown only when difficulty_desc is non-empty,
        // and cleared otherwise.
        if (item?.difficulty_desc?.isNotEmpty() == true) {
            helper.setText(R.id.item_age_tv, "·${item?.difficulty_desc ?: ""}")
        } else {
            helper.setText(R.id.item_age_tv, "")
        }
    }
}
