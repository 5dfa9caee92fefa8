/*
 * Shows short reward overlays. The factory methods build a box manager or a praise manager for a
 * given type, and both end in playOverlay. playOverlay fades a centred text into the given parent,
 * holds it, fades it out, removes it and then calls finish. The praise manager builds its text
 * from the params map according to the award type, while the box manager always shows the same box
 * message. finish runs after the animation, or at once when there is no parent.
 */
package com.garrora.publish.common.pag

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.garrora.publish.common.pag.enums.PagTransitionEnums

/**
 * 按类型取得宝箱动效和奖励动效
 */
class ZYPraiseAwardFactory {

    /**
     * 宝箱动效：在父布局中弹出宝箱提示，结束后回调
     */
    class ZYMotivationBoxManager(private val boxType: PagTransitionEnums.ZYMotivationBoxType) {
        fun showPagViewWithBoxType(superView: ViewGroup?, finish: () -> Unit) {
            playOverlay(superView, "恭喜获得学习宝箱", finish)
        }
    }

    /**
     * 奖励动效：按类型展示卡片、金币、经验或会员天数
     */
    class ZYPraiseManager(private val awardType: PagTransitionEnums.ZYPraiseAwardType) : ZYPraiseShowInterface {
        override fun showPagImageViewWithSuperView(
            isPortrait: Boolean,
            superView: ViewGroup?,
            params: Map<String, Any?>?,
            finish: () -> Unit
        ) {
            val text = when (awardType) {
                PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCard,
                PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeDoubleCard -> {
                    // The card count is the list's size, so a two-element list gives 2. A missing
                    // or non-list value counts as 0 cards.
                    val count = (params?.get("kPraiseCardList") as? List<*>)?.size ?: 0
                    "获得${count}张卡片"
                }
                PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeCoinAndExp ->
                    "金币+${params?.get("kPraiseCoinCount") ?: 0}  经验+${params?.get("kPraiseExpCount") ?: 0}"
                PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeVipCard ->
                    "获得${params?.get("kVipDays") ?: 0}天会员"
                PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeCoin ->
                    "金币+${params?.get("kPraiseCoinCount") ?: 0}"
                PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeExp ->
                    "经验+${params?.get("kPraiseExpCount") ?: 0}"
            }
            playOverlay(superView, text, finish)
        }
    }

    companion object {
        /**
         * The hold between the end of the fade-in and the start of the fade-out, in milliseconds.
         * One overlay lasts about 300 + 1500 + 300 = 2100 ms.
         */
        private const val SHOW_DURATION = 1500L
        private const val FADE_DURATION = 300L

        fun getBoxManagerWithBoxType(boxType: PagTransitionEnums.ZYMotivationBoxType): ZYMotivationBoxManager =
            ZYMotivationBoxManager(boxType)

        /**
         * Always builds a new ZYPraiseManager, so this nullable return never gives null here.
         */
        fun getPraiseManagerWithPraiseType(awardType: PagTransitionEnums.ZYPraiseAwardType): ZYPraiseShowInterface? =
            ZYPraiseManager(awardType)

        /**
         * 在父布局中央淡入一段奖励文字，停留后淡出并移除，然后回调；没有父布局时直接回调
         */
        private fun playOverlay(superView: ViewGroup?, text: String, finish: () -> Unit) {
            // Without a parent nothing is shown, but finish still runs so the caller's flow
            // continues.
            if (superView == null) {
                finish()
                return
            }
            val tv = TextView(superView.context).apply {
                this.text = text
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                setShadowLayer(6f, 0f, 2f, Color.parseColor("#99000000"))
                // Starts fully transparent so the first animation fades it in from nothing.
                alpha = 0f
            }
            // Match-parent size combined with centre gravity puts the text in the middle of the
            // parent.
            superView.addView(
                tv, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            tv.animate().alpha(1f).setDuration(FADE_DURATION).withEndAction {
                // The fade-out is chained inside the fade-in's end action. setStartDelay keeps the
                // text fully visible for SHOW_DURATION first.
                tv.animate().alpha(0f).setStartDelay(SHOW_DURATION).setDuration(FADE_DURATION).withEndAction {
                    // The view is removed before finish, so the parent no longer holds the overlay
                    // when the caller continues.
                    superView.removeView(tv)
                    finish()
                }.start()
            }.start()
        }
    }
}
