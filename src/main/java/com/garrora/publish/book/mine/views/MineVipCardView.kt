/*
 * Renders the membership card on the mine page from a service-status list. setData resets both
 * status labels, derives them from the entries it recognises, then either shows the card styled
 * for the first active entry or hides it. initView must run first: it hides the card and wires the
 * click that tracks, posts MyPageCardClickEvent and opens the goods detail URL.
 */
package com.garrora.publish.book.mine.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.garrora.publish.book.R
import com.garrora.publish.book.databinding.MainMineVipCardViewBinding
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusBean
import com.garrora.publish.business.main.event.MyPageCardClickEvent
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.event.UserIsVipEvent
import com.garrora.publish.common.extension.getString
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.views.ext.gone
import com.garrora.publish.common.views.ext.visible
import com.garrora.publish.framework.utils.TimeUtil

import org.greenrobot.eventbus.EventBus

class MineVipCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int
= 0): BaseMineView<MainMineVipCardViewBinding>(context, attrs, defStyleAttr) {

    override fun getViewBinding(inflater: LayoutInflater): MainMineVipCardViewBinding = MainMineVipCardViewBinding.inflate(inflater, this, true)

    /**
     * Status labels passed to the show-tracking call; setData resets both to the default label on
     * every call, so a missing entry never keeps a stale value.
     */
    private var paperVipStatus: String = "未购买会员"
    private var photoSearchVipStatus: String = "未购买会员"

    override fun initView() {
        mBinding?.root?.apply {
            // Starts hidden so that setData's GONE check can detect the first showing and fire the
            // show tracking once.
            visibility = View.GONE
            setOnClickListener {
                CommonAioTrackUtil.mainMyVipClick()
                EventBus.getDefault().post(MyPageCardClickEvent())
                JumpManager.getInstance().jumpDefault(BookCloudControlManager.getInstance.goodsDetailUrl)
            }
        }
    }


    fun setData(bookMyCardServiceStatusBean: BookMyCardServiceStatusBean?) {
        paperVipStatus = "未购买会员"
        photoSearchVipStatus = "未购买会员"
        // Only the first type "4" entry counts; UserIsVipEvent carries true just when its
        // useStatus is 1, and nothing is posted when there is no such entry.
        bookMyCardServiceStatusBean?.list?.firstOrNull { it.serviceType == "4" }?.let {
            EventBus.getDefault().post(UserIsVipEvent(it.useStatus == 1))
        }

        // A type "1" entry feeds photoSearchVipStatus and a type "2" entry feeds paperVipStatus; a
        // later duplicate of the same type overwrites the earlier label.
        val vipList: List<BookMyCardServiceStatusBean.ListDTO>? = bookMyCardServiceStatusBean?.list?.filter {
            it.serviceType == "1" || it.serviceType == "2"
        }?.onEach {
            when (it.serviceType) {
                "1" -> {
                    photoSearchVipStatus = getVipStatus(it.useStatus)
                }
                "2" -> {
                    paperVipStatus = getVipStatus(it.useStatus)
                }
            }
        }

        // Sorting active entries by the type string puts "1" before "2", so when both have
        // useStatus 1, the type "1" entry drives the card.
        vipList?.filter {
            it.useStatus == 1
        }?.sortedBy {
            it.serviceType
        }?.firstOrNull()?.let {
            mBinding?.run {
                // Tracking fires only on the change from hidden to shown, so repeated setData
                // calls while the card is visible do not report again.
                if (root.visibility == View.GONE) {
                    CommonAioTrackUtil.mainMyVipShow(paperVipStatus, photoSearchVipStatus)
                }
                root.visible()
                if (it.remainDays >= 0) {
                    // serviceExpiredTime is in seconds and is scaled to milliseconds before
                    // formatting, e.g. 86400 becomes 86400000.
                    val expireTimeStr = TimeUtil.longToString(it.serviceExpiredTime * 1000L, "yyyy.MM.dd")
                    vipText.visible()
                    notvipText.gone()
                    vipText.text = getString(R.string.main_mine_expire_time, expireTimeStr)
                    freeGet.setTextColor(resources.getColor(R.color.common_color_FE6654))
                    vipDetailIcon.visible()
                    background.setImageResource(R.drawable.main_mine_vip_bg)
                } else {
                    vipText.gone()
                    vipDetailIcon.gone()
                    notvipText.visible()
                    freeGet.setTextColor(resources.getColor(R.color.common_color_ADB7C2))
                    background.setImageResource(R.drawable.main_mine_notvip_bg)
                }
            }
            // Returning skips the final hide, which therefore runs only when the bean or its list
            // is null or no type "1" or "2" entry is active.
            return
        }
        mBinding?.root?.visibility = View.GONE
    }

    /**
     * Maps useStatus 1 and 2 to their own labels; any other value, including 0, gets the default
     * label.
     */
    private fun getVipStatus(int: Int): String {
        return when (int) {
            1 -> "正式会员"
            2 -> "过期会员"
            else -> "未购买会员"
        }
    }
}
