/*
 * Binds the red-nose home page, where each bean's type picks one of four registered layouts.
 * Recommend rows host a horizontal nested list, and playlist rows host a vertical nested list with
 * a "more" arrow. Rank rows build a tab strip over a ViewPager2 whose pages each hold a
 * HotRankAdapter. Click listeners are stored through the setters and handed to nested adapters
 * only when a row is bound, so they should be set before rows bind. convert has no branch for
 * TYPE_STORY, so story rows show their layout without bound data.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.Difficulty
import com.garrora.publish.monkeybook.main.bean.Enlighten
import com.garrora.publish.monkeybook.main.bean.HotList
import com.garrora.publish.monkeybook.main.bean.Recommend
import com.garrora.publish.monkeybook.main.bean.RedNoseBean

/**
 * 红鼻子首页：推荐、成长必听歌单、排行榜三类分区
 */
class RedNoseAdapter(data: List<RedNoseBean>) : BaseMultiItemQuickAdapter<RedNoseBean, BaseViewHolder>(data) {

    /**
     * The listeners below are copied into nested adapters at bind time; setting one later does not
     * reach rows that are already bound.
     */
    private var rankMoreClickListener: ((HotList?) -> Unit)? = null
    private var playMoreClickListener: ((Enlighten?) -> Unit)? = null
    private var recommendItemClickListener: BaseQuickAdapter.OnItemClickListener? = null
    private var playListItemClickListener: BaseQuickAdapter.OnItemClickListener? = null
    private var playChildListItemClickListener: BaseQuickAdapter.OnItemClickListener? = null
    private var rankListItemClickListener: BaseQuickAdapter.OnItemClickListener? = null
    private var rankTabSelectedNameCallBack: ((String) -> Unit)? = null

    init {
        addItemType(RedNoseBean.TYPE_RECOMMEND, R.layout.item_red_nose_recommend)
        addItemType(RedNoseBean.TYPE_PLAYLIST, R.layout.item_red_nose_play_list)
        addItemType(RedNoseBean.TYPE_RANK_LIST, R.layout.item_red_nose_rank_list)
        addItemType(RedNoseBean.TYPE_STORY, R.layout.item_red_nose_story)
    }

    fun setRankMoreClickListener(listener: (HotList?) -> Unit) {
        rankMoreClickListener = listener
    }

    fun setPlayMoreClickListener(listener: (Enlighten?) -> Unit) {
        playMoreClickListener = listener
    }

    fun setRecommendItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        recommendItemClickListener = listener
    }

    fun setPlayListItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        playListItemClickListener = listener
    }

    fun setPlayChildListItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        playChildListItemClickListener = listener
    }

    fun setRankListItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        rankListItemClickListener = listener
    }

    fun setRankTabSelectedNameCallBack(callBack: (String) -> Unit) {
        rankTabSelectedNameCallBack = callBack
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: RedNoseBean) {
        when (item.type) {
            RedNoseBean.TYPE_RECOMMEND -> {
                val rv = helper.getView<RecyclerView>(R.id.book_recommend_rv)
                rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                // A fresh nested adapter is made on every bind, and the click listener is attached
                // before the data is set.
                val adapter = RedNoseRecommendAdapter()
                adapter.onItemClickListener = recommendItemClickListener
                rv.adapter = adapter
                adapter.setNewData(item.data as List<Recommend>?)
            }
            RedNoseBean.TYPE_PLAYLIST -> {
                val enlighten = item.data as Enlighten?
                helper.getView<TextView>(R.id.tv_red_nose)?.text = enlighten?.section_title
                val rv = helper.getView<RecyclerView>(R.id.book_play_list_rv)
                rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                // The section string, or "" when absent, goes to the nested adapter alongside each
                // difficulty entry.
                val adapter = RedNosePlayListAdapter(enlighten?.section ?: "")
                adapter.setPlayChildListItemClickListener(playChildListItemClickListener)
                adapter.onItemClickListener = playListItemClickListener
                rv.adapter = adapter
                adapter.setNewData(enlighten?.difficulty_list)
                // The arrow passes the playlist bean as is, which may be null, to the "more"
                // listener.
                helper.getView<View>(R.id.red_nose_arrow).setOnClickListener { playMoreClickListener?.invoke(enlighten) }
            }
            RedNoseBean.TYPE_RANK_LIST -> {
                val hotList = item.data as HotList?
                val difficulties = hotList?.difficulty_list ?: emptyList()
                val tabLayout = helper.getView<TabLayout>(R.id.hot_navigation)
                val pager = helper.getView<ViewPager2>(R.id.hot_view_pager)
                pager.adapter = RankPagerAdapter(hotList?.section ?: "", difficulties)
                // Rows are recycled, so listeners from an earlier bind are removed first. Without
                // this, each rebind would add one more listener and the callbacks would fire
                // several times per tap. It runs before the new mediator attaches its own
                // listener.
                tabLayout.clearOnTabSelectedListeners()
                // One tab per page, each with a custom view titled by the matching difficulty.
                TabLayoutMediator(tabLayout, pager) { tab, position ->
                    val tabView = LayoutInflater.from(mContext).inflate(R.layout.item_tab_red_nose_hot, null)
                    tabView.findViewById<TextView>(R.id.red_nose_hot_title).text = difficulties[position].difficulty_title
                    tab.customView = tabView
                }.attach()
                // The tab already selected gets no onTabSelected from the listener added below, so
                // it is styled here. When no tab is selected, -1 is raised to 0, the first tab.
                tabLayout.getTabAt(tabLayout.selectedTabPosition.coerceAtLeast(0))?.let { updateRankTab(it, true) }
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        updateRankTab(tab, true)
                        // Reports the title of the newly chosen difficulty, looked up by the tab's
                        // position.
                        rankTabSelectedNameCallBack?.invoke(difficulties[tab.position].difficulty_title)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        updateRankTab(tab, false)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
                helper.getView<View>(R.id.red_nose_arrow).setOnClickListener { rankMoreClickListener?.invoke(hotList) }
            }
        }
    }

    /**
     * Tabs without a custom view are skipped; a selected tab shows its indicator view and a bold
     * title, and an unselected one hides the indicator but keeps its space.
     */
    private fun updateRankTab(tab: TabLayout.Tab, selected: Boolean) {
        val customView = tab.customView ?: return
        customView.findViewById<View>(R.id.selected_view)?.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        customView.findViewById<TextView>(R.id.red_nose_hot_title)?.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * One page per difficulty, each listing that difficulty's layer_list in a vertical
     * HotRankAdapter.
     */
    private inner class RankPagerAdapter(val section: String, val difficulties: List<Difficulty>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_hot_rank_rv, parent, false)
            // ViewPager2 requires its pages to fill it, so the inflated page is forced to
            // MATCH_PARENT in both directions.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val rv = holder.itemView.findViewById<RecyclerView>(R.id.item_hot_rv)
            rv.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.VERTICAL, false)
            // A new adapter per bind, given the rank click listener current at that moment.
            val adapter = HotRankAdapter(section)
            adapter.onItemClickListener = rankListItemClickListener
            rv.adapter = adapter
            adapter.setNewData(difficulties[position].layer_list)
        }

        override fun getItemCount(): Int = difficulties.size
    }
}
