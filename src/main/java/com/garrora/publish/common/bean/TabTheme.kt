/*
 * Bundles, for each bottom-bar theme, the background and text colors and four unselected tab
 * icons, while the selected icons and selection PAG animation paths sit in the companion object
 * and are shared by both themes. Every lookup clamps the tab index into range before reading.
 */
package com.garrora.publish.common.bean

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.garrora.publish.common.R

/**
 * 首页底部导航主题，图标按 tab 下标（0 首页 1 发现 2 学习 3 我的）
 */
enum class TabTheme(
    @ColorRes val bgColor: Int,
    @ColorRes val selectTextColor: Int,
    @ColorRes val unSelectTextColor: Int,
    private val unSelectImages: IntArray
) {
    /**
     * Both themes use the same selected text color.
     */
    WHITE(
        R.color.main_tab_bg_white, R.color.common_color_F53845, R.color.common_color_637183,
        intArrayOf(R.drawable.main_tab_home_normal, R.drawable.main_tab_find_normal, R.drawable.main_tab_study_normal, R.drawable.main_tab_mine_normal)
    ),
    BLACK(
        R.color.main_tab_bg_black, R.color.common_color_F53845, R.color.main_tab_text_normal_black,
        intArrayOf(R.drawable.main_tab_home_normal_dark, R.drawable.main_tab_find_normal_dark, R.drawable.main_tab_study_normal_dark, R.drawable.main_tab_mine_normal_dark)
    );

    /**
     * Clamping means index 6 returns the last entry and -1 the first, so an out-of-range index
     * never throws.
     */
    @DrawableRes
    fun getSelectImage(index: Int): Int = SELECT_IMAGES[index.coerceIn(0, SELECT_IMAGES.size - 1)]

    @DrawableRes
    fun getUnSelectImage(index: Int): Int = unSelectImages[index.coerceIn(0, unSelectImages.size - 1)]

    /** 选中动画（assets 下的 pag 文件） */
    fun getSelectPagPath(index: Int): String = SELECT_PAGS[index.coerceIn(0, SELECT_PAGS.size - 1)]

    private companion object {
        val SELECT_IMAGES = intArrayOf(R.drawable.main_tab_home_selected, R.drawable.main_tab_find_selected, R.drawable.main_tab_study_selected, R.drawable.main_tab_mine_selected)
        val SELECT_PAGS = arrayOf("pag/main_tab_home.pag", "pag/main_tab_find.pag", "pag/main_tab_study.pag", "pag/main_tab_mine.pag")
    }
}
