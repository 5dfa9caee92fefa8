/*
 * A row of tabs, one per section bean, that tracks which section is selected and which are
 * unlocked. setSectionList resets all state and calls createTab. createTab promotes each bean's
 * viewStatus up to the highest started or finished index, then builds a DisneySectionTopButton for
 * each bean. User taps go through a 1200 ms throttle. A locked tab only produces a toast and
 * onSectionLock. Other taps go through changeFragmentAndUpdateTabItem, which calls
 * onSectionSelected and then updateSelectTabItem. That second step moves the SELECTED state
 * between buttons and reports onLogSectionSelected. currentPosition and curSelectedBtn are shared
 * by every path and must stay in step.
 */
package com.garrora.publish.monkeybook.disney.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.disney.listenser.DisneySetionTopLayoutListener
import com.garrora.publish.monkeybook.main.bean.DisneySectionShowBean
import com.garrora.publish.monkeybook.track.DisneyTrackUtil

/**
 * 顶部环节的phase布局
 */
class DisneySectionTopLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var tabLayout: TabLayout? = null
    private var disneySectionList = mutableListOf<DisneySectionShowBean>()
    var curSelectedBtn : DisneySectionTopButton? = null
    var unlockIndex = 0 //lockIndex是当前已解锁的最大值，和disneySectionList的index一一对应，所以unlockIndex下标的item是true
    private var currentPosition = 0
    /**
     * Time of the last accepted tap; ignored taps do not update it.
     */
    private var lastClickTime = 0L

    var layoutListener: DisneySetionTopLayoutListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        tabLayout = findViewById(R.id.vp_tab_layout)
        addTabClickListener()
    }

    fun clearAllData() {
        disneySectionList.clear()
        tabLayout?.removeAllTabs()
        curSelectedBtn = null
        currentPosition = 0
        unlockIndex = 0
    }

    /**
     * The caller's list is kept rather than copied, and createTab rewrites viewStatus and
     * isLastSelected on its beans.
     */
    fun setSectionList(sectionArray: MutableList<DisneySectionShowBean>) {
        clearAllData()
        disneySectionList = sectionArray
        createTab()
    }

    /**
     * 下一个环节,本地完成自动跳转下一个
     */
    fun nextSection() {
        BookLogger.e(TAG, "自动切换下一个环节，当前位置：$currentPosition")
        // Does nothing on the last section. It skips the lock check and throttle, and it does call
        // onSectionSelected.
        if (currentPosition < disneySectionList.size - 1) {
            tabLayout?.getTabAt(currentPosition+1)?.let {
                changeFragmentAndUpdateTabItem(it, currentPosition + 1)
            }
        }
    }

    /**
     * 切换到指定Section
     */
    fun changeToSection(position: Int){
        // Unlike setDefaultSection, this only moves the highlight and logs; onSectionSelected is
        // not called.
        if (position >= disneySectionList.size || position == currentPosition){
            return
        }
        tabLayout?.getTabAt(position)?.let {
            updateSelectTabItem(it, position)
        }
    }

    /**
     * 当滑动或者切换后，重新从第一个播放
     */
    fun restartSection() {
        BookLogger.e(TAG, "重新播放")
        // Does nothing if section 0 is already current, because setDefaultSection ignores the
        // current position.
        setDefaultSection(0)
    }

    /**
     * 设置默认选中环节
     */
    fun setDefaultSection(position: Int){
        BookLogger.e(TAG, "设置默认选中：position = $position,currentPosition = $currentPosition")
        if (position >= disneySectionList.size || position == currentPosition){
            return
        }
        tabLayout?.getTabAt(position)?.let {
            changeFragmentAndUpdateTabItem(it, position)
        }
    }
    /**
     * 创建tab
     */
    private fun createTab() {
        BookLogger.e(TAG, "创建顶部section Tab")
        //1.计算最大可解锁的环节位置
        for (i in disneySectionList.size - 1 downTo 0) {
            val showItem = disneySectionList[i]
            //已学习完成 && i > lockIndex
            if ((showItem.viewStatus == 2
                            || showItem.viewStatus == 3
                            || showItem.isLastSelected)
                    && i > unlockIndex) {
                unlockIndex = i
                BookLogger.e(TAG, "createTab -- unlockIndex = i = $i  item:$showItem")
            }
            //把比最小可解锁环节默认小的环节都解锁
            if (i < unlockIndex) {
                showItem.viewStatus = 3
            }
        }

        // An empty list skips the loop above and stops here, before any index is read.
        if (disneySectionList.isEmpty()) {
            return
        }

        //2.第一个环节需要默认解锁
        val firstItem = disneySectionList[0]
        // No bean was started or finished, so the first section is opened and marked as the one to
        // select.
        if (this.unlockIndex == 0 && firstItem.viewStatus == 1) {
            firstItem.viewStatus = 2
            firstItem.isLastSelected = true
        }

        //3.解锁默认选中的items的下一个环节，除非是最后一个环节
        val showItem: DisneySectionShowBean? = disneySectionList[unlockIndex]
        // If the furthest section is finished, the next one is opened. Continuing [3,3,1,1]:
        // unlockIndex becomes 2 and bean 2 gets status 2, giving [3,3,2,1]. Statuses [3,3,2,1]
        // stay unchanged, since bean 2 is not 3.
        if (showItem?.viewStatus == 3
                && unlockIndex + 1 < disneySectionList.size) {
            disneySectionList[++unlockIndex].viewStatus = 2
            BookLogger.e(TAG, "createTab -- showItem.viewStatus == 3 && unlockIndex + 1 < disneySectionList.size, unlockIndex:$unlockIndex")
        }

        var unhandlePosition = 0
        for (item in disneySectionList) {
            val position = unhandlePosition++
            tabLayout?.newTab()?.let {
                tabLayout?.addTab(it)
                getTabView(item, position).let { button->
                    it.customView = button
                    // If several beans have isLastSelected, the later one wins because each match
                    // overwrites curSelectedBtn and currentPosition.
                    if (item.isLastSelected) {
                        BookLogger.e(TAG, "找到第一个选中的position：$position")
                        curSelectedBtn = button
                        currentPosition = position
                    }
                }
            }
        }

        // The fallback only marks the button as selected. No listener is called, and
        // currentPosition is set to 0.
        if (null == curSelectedBtn && disneySectionList.isNotEmpty()) {
            BookLogger.e(TAG, "没有任何选中 默认选中第一天")
            val firstTab = tabLayout?.getTabAt(0)
            if (firstTab?.customView is DisneySectionTopButton) {
                (firstTab.customView as DisneySectionTopButton).apply button@{
                    BookLogger.e(TAG, "设置默认选中：currentPosition = 0")
                    curSelectedBtn = this@button
                    currentPosition = 0
                    this.setState(DisneySectionTopSelectedState.SELECTED)
                }
            }
        }
    }

    /**
     * 顶部tab点击事件
     */
    private fun addTabClickListener() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                BookLogger.e(TAG, "手动点击顶部按钮，index = ${tab.position}")

                val now = System.currentTimeMillis()
                // Example: taps at 0, 1000 and 1300 ms. The tap at 1000 is ignored, and the tap at
                // 1300 is accepted because 1300 is at least 1200 after the last accepted tap.
                // Tracking is still recorded on this early return.
                if ((now - lastClickTime) < 1200) {
                    BookLogger.e(TAG, "操作过快，请稍后，index = ${tab.position}")
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                    return
                } else {
                    lastClickTime = now
                }

                //点击的位置和当前选中相同
                val position = tab.position
                if (position == currentPosition) {
                    BookLogger.e(TAG, "当前位置：$currentPosition 跟点击位置一样")
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                    return
                }
                (tabLayout?.getTabAt(position)?.customView as? DisneySectionTopButton)?.apply {
                    val state = this.getState()
                    if (state != null) {
                        when (state) {
                            // A locked tab leaves currentPosition and curSelectedBtn unchanged.
                            DisneySectionTopSelectedState.LOCKED -> {
                                ToastUtils.show("顺序学习后才可以随意切换环节哦！")
                                BookLogger.e(TAG, "暂未解锁不能切换，当前位置：$currentPosition")
                                layoutListener?.onSectionLock(position)
                            }
                            else -> {
                                //切换页面
                                BookLogger.e(TAG, "成功切换顶部按钮，position = ${tab.position}")
                                changeFragmentAndUpdateTabItem(tab, position)
                            }
                        }

                        try {
                            val dataBean = disneySectionList[position]
                            // viewStatus 2 is reported as in progress, 3 as completed, and
                            // anything else as not studied. A failing lookup or tracking call is
                            // only printed, so the tap handling still finishes.
                            DisneyTrackUtil.clickDisneyPartSection(dataBean.title, when (dataBean.viewStatus) {
                                2 -> "学习中"
                                3 -> "已完成"
                                else -> "未学习"
                            })
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                BookLogger.e(TAG, "onTabReselected，index = ${tab.position}")
                // Reselection runs the full handler, so it also passes through the throttle. On
                // the current tab it usually stops at the same-position check.
                onTabSelected(tab)
            }
        })
    }

    /**
     * 切换页面，从天数据中取出播放地址，并且更新视图
     *
     * @param position 当前位置
     */
    private fun changeFragmentAndUpdateTabItem(tab: TabLayout.Tab, position: Int) {
        BookLogger.e(TAG, "成功切换顶部按钮，并跳转视频，position = ${tab.position}")
        //回调出去，播放视频成功后，切换底部按钮和请求底部环节数据
        layoutListener?.onSectionSelected(position)
        //更新按钮选中
        updateSelectTabItem(tab, position)
    }

    /**
     * 更新选中的tab
     */
    private fun updateSelectTabItem(tab: TabLayout.Tab, position: Int) {
        BookLogger.e(TAG, "更新选中的tab，position = $position,currentPosition = $currentPosition")
        currentPosition = position
        // The previous button always becomes UNLOCKED, whatever it showed before. If the new tab
        // has no DisneySectionTopButton, curSelectedBtn keeps the old button even though
        // currentPosition has moved.
        curSelectedBtn?.setState(DisneySectionTopSelectedState.UNLOCKED)
        (tab.customView as? DisneySectionTopButton)?.apply {
            this.setState(DisneySectionTopSelectedState.SELECTED)
            curSelectedBtn = this
        }
        layoutListener?.onLogSectionSelected(position)
    }

    private fun getTabView(bean: DisneySectionShowBean, index: Int): DisneySectionTopButton {
        val button = DisneySectionTopButton(context, bean.title, getEnglishNameWithChineseName(bean.title))
        //1)已学习，需要设置已选中
        if (bean.viewStatus != 1 && bean.isLastSelected) {
            button.setState(DisneySectionTopSelectedState.SELECTED)
        //2)未解锁
        } else if (bean.viewStatus == 1) {
            button.setState(DisneySectionTopSelectedState.LOCKED)
        } else {
        //3)已解锁未学习
            button.setState(DisneySectionTopSelectedState.UNLOCKED)
        }
        return button
    }
    /**
     * 说、学、唱、复、练、用
     */
    fun getEnglishNameWithChineseName(chineseName: String): String {
        var res = "Learn"
        // Maps the six single-character titles listed above. Any other title, including an empty
        // one, gets "Learn", the same as the initial value.
        res = when (chineseName) {
            "说" -> "Speak"
            "学" -> "Learn"
            "唱" -> "Music"
            "复" -> "Review"
            "练" -> "Practice"
            "用" -> "Apply"
            else -> {"Learn"}
        }
        return res
    }

    companion object{
        const val TAG = "DisneySectionTopLayoutView"
    }
}
