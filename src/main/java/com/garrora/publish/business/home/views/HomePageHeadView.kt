/*
 * Inflates and drives the home page header banner, and reports header exposure events.
 * createViewAndRender must run first: it inflates into parent, sets clHeadRoot and subscribes to
 * EventBus, which later feeds isResume. pvShow sends exposure on page changes, on scrolling back
 * into view and on page resume, each time only while isResume is true. A tag on clHeadRoot, keyed
 * by its own id, remembers whether the header was last seen on screen.
 */
package com.garrora.publish.business.home.views

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.garrora.publish.business.home.event.FragmentVisibleEvent
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.market.databinding.MainHomePageItemHeaderBinding
import com.garrora.publish.common.adapter.BookBannerAdapter
import com.garrora.publish.common.bean.BannerBean
import com.garrora.publish.common.jump.JumpManager
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @description 头图动态加载类
 */
class HomePageHeadView(
    val context: Context,
    val parent: ViewGroup,
    private var topDataList: List<BannerBean>,
    var isResume: Boolean,
    var isAddTopBanner: Boolean,
) {
    lateinit var bannerBean: BannerBean
    private var mBinding: MainHomePageItemHeaderBinding? = null
    /**
     * Banner page last selected; pvShow reports topDataList at this index and skips it when out of
     * range.
     */
    var currentPosition = 0
    private lateinit var clHeadRoot: ConstraintLayout
    /**
     * Holds just the first banner when isAddTopBanner is false, so the banner shows a single page.
     */
    var oldDataList: MutableList<BannerBean> = mutableListOf()

    fun getRootView(): View? {
        return mBinding?.root
    }

    fun createViewAndRender() {
        mBinding = MainHomePageItemHeaderBinding.inflate(LayoutInflater.from(context), parent, true)
        renderView()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mBinding?.root?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!EventBus.getDefault().isRegistered(this@HomePageHeadView)) {
                    EventBus.getDefault().register(this@HomePageHeadView)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@HomePageHeadView)) {
                    EventBus.getDefault().unregister(this@HomePageHeadView)
                }
            }
        })
    }

    private fun renderView() {
        mBinding?.let { binding ->
            clHeadRoot = binding.clHeadRoot
            // Starts the visibility flag as true, so a scroll while the header is already on
            // screen does not report it twice.
            binding.clHeadRoot.setTag(binding.clHeadRoot.id, true)
            // topDataList must not be empty, or this index throws.
            bannerBean = topDataList[0]
            pvShow()

            binding.bannerHeadView.visibility = View.VISIBLE
            val lp = binding.bannerHeadView.layoutParams as ConstraintLayout.LayoutParams
            // 根据isAddTopBanner调整banner比例和数据
            oldDataList.clear()
            if (isAddTopBanner) {
                // Width:height ratio for the shorter multi-page header; the else branch makes it
                // square.
                lp.dimensionRatio = "1125:780"
            } else {
                // 只展示第一张banner
                oldDataList.add(bannerBean)
                lp.dimensionRatio = "1125:1125"
            }
            binding.bannerHeadView.layoutParams = lp
            val adapter = BookBannerAdapter(0, 0, if (isAddTopBanner) topDataList else oldDataList)
            binding.bannerHeadView.apply {
                setLoopTime(5000)
                // The context must also be a LifecycleOwner, or this cast throws.
                addBannerLifecycleObserver(context as LifecycleOwner)
                addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        currentPosition = position
                        pvShow()
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                setIndicator(RectangleBorderIndicator(context))
                setAdapter(adapter, true)
                isNestedScrollingEnabled = false
                setOnBannerListener { data, position ->
                    (data as BannerBean).apply {
                        // Banners with an empty jumpUrl ignore clicks: no navigation and no click
                        // event.
                        if (jumpUrl.isNotEmpty()) {
                            JumpManager.getInstance().jumpDefault(jumpUrl)
                            HomeTrackUtil.clickHomeTopBasemap(getBannerTrackInfo(data, position))
                        }
                    }
                }
            }
        }
    }


    var onHomeMultiOperationListener: HomePageContentView.DefaultHomeMultiOperationIml = object : HomePageContentView.DefaultHomeMultiOperationIml() {
        val mRect = Rect()

        override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            //检测头图是否展示在可视区域
            val showAtScreen = clHeadRoot.getGlobalVisibleRect(mRect)
            val isShowAtScreen = clHeadRoot.getTag(clHeadRoot.id)
            // Example: scrolling off screen sets the flag false; scrolling back sets it true and
            // reports once, and further scrolls while in view report nothing.
            if (showAtScreen) {
                if (isShowAtScreen != true) {
                    clHeadRoot.setTag(clHeadRoot.id, true)
                    pvShow()
                }
            } else {
                if (isShowAtScreen == true) {
                    clHeadRoot.setTag(clHeadRoot.id, false)
                }
            }
        }

        // Re-reports exposure on page resume only if the header was last seen on screen.
        override fun onPageResume() {
            if (clHeadRoot.getTag(clHeadRoot.id) == true) {
                pvShow()
            }
        }
    }

    @Subscribe
    fun onFragmentVisibleChanged(event: FragmentVisibleEvent) {
        // Fragment visibility gates every exposure report in pvShow.
        isResume = event.visible
    }

    private fun pvShow() {
        if (isResume && currentPosition < topDataList.size) {
            HomeTrackUtil.homeTopHeaderShow(getBannerTrackInfo(topDataList[currentPosition], currentPosition))
        }
    }
}
