/*
 * Wraps a vertical tab bar and a thumbnail image in one layout that toggles between them for a
 * goods detail page. The tab bar's titles come from the bean's detailTitleBar list, given through
 * onUpdateHeadPicTabLayout, and that bean is kept for the later show calls and click tracking. Tab
 * selections go to the Callback registered by registerTabSelectedListener. Clicking the thumbnail
 * slides the tab bar in, and showThumbnail slides it back out. With an empty title list the whole
 * view is hidden, and with a single title the toggling does nothing.
 */
package com.garrora.publish.business.market.goods.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketItemGoodsHeadPicTabBinding
import com.garrora.publish.business.market.goods.MarketTrackUtil
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.widget.verticaltablayout.ITabView
import com.garrora.publish.widget.verticaltablayout.QTabView
import com.garrora.publish.widget.verticaltablayout.TabView
import com.garrora.publish.widget.verticaltablayout.VerticalTabLayout

class GoodsHeadPicTabView : ConstraintLayout, View.OnClickListener {
    private val TAG = javaClass.simpleName


    /**
     * Set once in initView and only read afterwards, always through safe calls.
     */
    private var binding: MarketItemGoodsHeadPicTabBinding? = null

    private val mContext: Context
    private var callback : Callback? = null
    var goodsDetailBean: GoodsDetailBean? = null
    /**
     * Holds the index last passed to selectedTab, and the thumbnail click reports it to tracking.
     */
    var lastPosition = 0

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        initView()
    }

    private fun initView() {
        // Inflating with this view as the parent attaches the layout's children directly to this
        // view, and the binding is created from that result.
        binding = MarketItemGoodsHeadPicTabBinding.bind(
            inflate(
                context,
                R.layout.market_item_goods_head_pic_tab,
                this
            )
        )
        registerListener()
    }

    interface Callback {
        fun onTabSelected(tab: TabView, position: Int)
        fun onTabReselected(tab: TabView?, position: Int)
    }

    /**
     * A thumbnail click shows the tab bar first; tracking runs only once a bean has been set
     * through onUpdateHeadPicTabLayout.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.ivGoodsThumbnail) {
            showGoodsTabBar()
            goodsDetailBean?.let {
                MarketTrackUtil.clickProductDetailRightTab(it, -1, lastPosition)
            }
        }
    }

    /**
     * The inner listener forwards to whatever callback is current at event time, so one registered
     * later still receives events.
     */
    private fun registerListener() {
        binding?.tabGoodsTabBar?.addOnTabSelectedListener(object :
            VerticalTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabView, position: Int) {
                callback?.onTabSelected(tab, position)
            }

            override fun onTabReselected(tab: TabView, position: Int) {
                callback?.onTabReselected(tab, position)
            }
        })
        binding?.ivGoodsThumbnail?.setOnClickListener(this)
    }

    fun registerTabSelectedListener(callback: Callback) {
        this.callback = callback
    }

    fun onUpdateHeadPicTabLayout(bean: GoodsDetailBean) {
        // The bean is stored before this check, so after an empty list the later show calls and
        // click tracking see the new bean, not the previous one.
        goodsDetailBean = bean
        if (ObjectUtils.isEmpty(bean.detailTitleBar) || ActivityUtils.isDead(context)) {
            binding?.root?.visibility = GONE
            return
        }
        binding?.let {
            it.tabGoodsTabBar?.let { tab ->
                if (bean.detailTitleBar.size == 1) {
                    binding?.root?.visibility = GONE
                    return
                } else {
                    // Clearing first means repeated updates rebuild the tabs rather than appending
                    // duplicates.
                    tab.removeAllTabs()
                    // For example, five titles switch the mode with setTabMode(0), while four or
                    // fewer keep the current mode.
                    if (bean.detailTitleBar.size > 4) {
                        tab.setTabMode(0)
                    }
                    for (title in bean.detailTitleBar) {
                        val tabView = QTabView(context)

                        tabView.setTitle(
                            ITabView.TabTitle.Builder()
                                .setContent(title)
                                .setTextColor(
                                    resources.getColor(R.color.common_color_FF0F141A),
                                    resources.getColor(R.color.common_color_FF575D66)
                                )
                                .setTextSize(15)
                                .build()
                        )
                        tabView.setPadding(
                            ScreenUtil.dip2px(7f),
                            ScreenUtil.dip2px(7f),
                            ScreenUtil.dip2px(7f),
                            ScreenUtil.dip2px(7f)
                        )
                        tab.addTab(tabView)
                    }
                }
            }
        }
    }

    fun selectedTab(tab: Int) {
        lastPosition = tab
        binding?.tabGoodsTabBar?.setTabSelectedUnCallListener(tab, true)
    }

    fun showGoodsTabBar() {
        // With no bean, isSingle is false, so the method goes on to the visibility check.
        val isSingle =
            goodsDetailBean?.detailTitleBar != null && goodsDetailBean?.detailTitleBar!!.size == 1
        if (isSingle) {
            return
        }

        binding?.run {
            // A hidden thumbnail means the bar is already showing, so the animation is not
            // repeated.
            if (ivGoodsThumbnail.visibility == GONE) {
                return
            }
            root.visibility = VISIBLE
            ivGoodsThumbnail.visibility = GONE
            tabGoodsTabBar.animate().translationX(0f).setDuration(300).start()
        }
    }

    fun showThumbnail() {
        // An empty or missing title list hides the whole view instead of animating.
        if (ObjectUtils.isEmpty(goodsDetailBean?.detailTitleBar)) {
            binding?.root?.visibility = GONE
            return
        }
        val isSingle =
            goodsDetailBean?.detailTitleBar != null && goodsDetailBean?.detailTitleBar!!.size == 1
        if (isSingle) {
            return
        }

        binding?.run {
            // The root may have been hidden by an update, and it must be visible for the slide-out
            // to be seen.
            if (root.visibility == GONE) {
                root.visibility = VISIBLE
            }
            if (ivGoodsThumbnail.visibility == VISIBLE) {
                return
            }
            // Translating by the bar's own width moves it right by its full size, for example 120
            // px for a bar 120 px wide.
            tabGoodsTabBar.animate().translationX(tabGoodsTabBar.width.toFloat()).setDuration(300).start()
            // Show the thumbnail once the tab bar has slid out
            ThreadUtils.getMainHandler().postDelayed({ ivGoodsThumbnail?.visibility = VISIBLE }, 300)
        }
    }
}
