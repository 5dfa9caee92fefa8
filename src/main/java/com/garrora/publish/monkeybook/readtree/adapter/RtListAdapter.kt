/*
 * Shows reading-tree columns as a row of cards; an expanded card is twice as wide and reveals its
 * back side. The expand flag lives on each item, and expandIndex mirrors it for the host. Clicking
 * a collapsed card expands it, while clicking the expanded card or its start button opens details.
 * scrollType tells the host which scroll to apply: 1 from scrollToPosition, 2 for a new expand, 3
 * for an already expanded card.
 */
package com.garrora.publish.monkeybook.readtree.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.readtree.bean.ReadingTreeListBean
import com.garrora.publish.monkeybook.track.ReadingTreeTrackUtil

/**
 * 阅读树分级卡片：点击卡片展开背面，展开后点“开始阅读”进入详情
 */
class RtListAdapter(private val context: Context, private val list: MutableList<ReadingTreeListBean.ColumnList>) :
    RecyclerView.Adapter<RtListAdapter.Holder>() {

    /**
     * The host is told before and after each card click, with the position and measured width, and
     * after each expand, with the new index and the list size.
     */
    interface OnItemClickListener {
        fun onItemClickedBefore(position: Int, itemMWidth: Int)
        fun onItemClickedAfter(position: Int, itemMWidth: Int)
        fun onExpandFinish(expandIndex: Int, size: Int)
    }

    private val density = context.resources.displayMetrics.density
    /**
     * Collapsed and expanded widths are 160dp and 320dp. Example: 480 and 960 px at density 3.
     */
    val defaultWidth = (160 * density).toInt()
    val itemViewExpandWidth = (320 * density).toInt()
    var firstExpanded = false
    /**
     * -1 when no card is expanded. Only setData and startExpand change it.
     */
    var expandIndex = -1
        private set
    /** 1 展开项贴左，2 展开项居中，3 已展开时按需调整 */
    var scrollType = 2
        private set
    /**
     * Used in tracking and as the details title. It stays empty until the host sets it.
     */
    var bookName = ""
    private var levelUnionId = ""
    private var selectedIndex = -1
    private var layoutManager: LinearLayoutManager? = null
    private var listener: OnItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById(R.id.iv_cover)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val backCardRoot: View = view.findViewById(R.id.back_card_root)
        val tvBackTitle: TextView = view.findViewById(R.id.tv_back_title)
        val tvBackDesc: TextView = view.findViewById(R.id.tv_back_desc)
        val tvStart: TextView = view.findViewById(R.id.tv_start_read)
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setLevelUnionId(levelUnionId: String) {
        this.levelUnionId = levelUnionId
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun setData(data: List<ReadingTreeListBean.ColumnList>) {
        list.clear()
        list.addAll(data)
        // Taken from the first item flagged expand in the new data, or -1 if none is flagged.
        expandIndex = list.indexOfFirst { it.expand }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ReadingTreeListBean.ColumnList = list[position]

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.rt_item_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        // Width is set on every bind because views are recycled. Otherwise a reused view would
        // keep the previous card's width.
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply { width = if (item.expand) itemViewExpandWidth else defaultWidth }
        Glide.with(context).load(item.cover_img).into(holder.ivCover)
        holder.tvTitle.text = item.title
        holder.backCardRoot.visibility = if (item.expand) View.VISIBLE else View.GONE
        holder.tvBackTitle.text = item.title
        holder.tvBackDesc.text = item.sub_title
        // This handler captures the bound item directly instead of reading the position at click
        // time.
        holder.tvStart.setOnClickListener {
            openDetails(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // NO_POSITION means the view is being removed, so the click is ignored.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val width = holder.itemView.width
            // scrollType is set before onItemClickedBefore so the listener can read it. An
            // expanded card opens details; a collapsed one expands.
            if (list[pos].expand) {
                scrollType = 3
                listener?.onItemClickedBefore(pos, width)
                openDetails(list[pos])
            } else {
                scrollType = 2
                listener?.onItemClickedBefore(pos, width)
                startExpand(pos)
            }
            // Fires in both branches, after the open or the expand.
            listener?.onItemClickedAfter(pos, width)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /** 展开指定位置，其余收起 */
    fun startExpand(position: Int) {
        // Ignores out-of-range positions and cards that are already expanded, so onExpandFinish
        // fires only on a real change.
        if (position !in list.indices || list[position].expand) return
        // Every other expanded card is collapsed and redrawn. Afterwards exactly one card is
        // expanded, even if setData loaded several flagged ones.
        list.forEachIndexed { index, item ->
            if (item.expand && index != position) {
                item.expand = false
                notifyItemChanged(index)
            }
        }
        list[position].expand = true
        expandIndex = position
        notifyItemChanged(position)
        listener?.onExpandFinish(expandIndex, list.size)
    }

    fun scrollToPosition(position: Int) {
        if (position !in list.indices) return
        // Set before startExpand so the expand callback sees 1. The card is scrolled to the left
        // edge with zero offset.
        scrollType = 1
        layoutManager?.scrollToPositionWithOffset(position, 0)
        startExpand(position)
    }

    private fun openDetails(item: ReadingTreeListBean.ColumnList) {
        // The column click is logged first. Details then opens with the level id, the column id as
        // lecture id, and the book name as title.
        ReadingTreeTrackUtil.clickColumn(levelUnionId, bookName, item.unionid, item.title)
        ARouter.getInstance().build("/mk/ReadingTreeDetailsActivity")
            .withString("key_level_id", levelUnionId)
            .withString("key_lecture_id", item.unionid)
            .withString("key_title", bookName)
            .withString("studycontent_intent_from_key", "readingTreeList")
            .navigation()
    }
}
