/*
 * Builds a vertical, centered button with a large title line over a small second line and restyles
 * it on each setState call. Background, text colors, title weight and alpha all come from the
 * DisneySectionTopSelectedState passed in. The constructor sets no state, so the button keeps its
 * default look until the first setState.
 */
package com.garrora.publish.monkeybook.disney.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.garrora.publish.monkeybook.R

/**
 * 迪士尼顶部环节按钮：中文名 + 英文名，按状态切换样式
 */
class DisneySectionTopButton(context: Context, title: String, englishName: String) : LinearLayout(context) {
    /**
     * Stays null until the first setState call, so getState can return null for a new button.
     */
    private var state: DisneySectionTopSelectedState? = null
    private val tvTitle = TextView(context)
    private val tvEnglish = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Converts 8 dp to pixels; at a density of 2.0 that gives 16 px on the left and right.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        tvTitle.text = title
        tvTitle.textSize = 16f
        tvEnglish.text = englishName
        tvEnglish.textSize = 10f
        addView(tvTitle)
        addView(tvEnglish)
    }

    fun getState(): DisneySectionTopSelectedState? = state

    /**
     * Every branch sets the background, both text colors, the title typeface and alpha, so a
     * change fully replaces the previous look; LOCKED reuses the unlocked background and differs
     * by grey text and 0.6 alpha.
     */
    fun setState(newState: DisneySectionTopSelectedState) {
        state = newState
        when (newState) {
            DisneySectionTopSelectedState.SELECTED -> {
                setBackgroundResource(R.drawable.mk_disney_section_selected_bg)
                tvTitle.setTextColor(Color.WHITE)
                tvEnglish.setTextColor(Color.WHITE)
                tvTitle.typeface = Typeface.DEFAULT_BOLD
                alpha = 1f
            }
            DisneySectionTopSelectedState.UNLOCKED -> {
                setBackgroundResource(R.drawable.mk_disney_section_unlocked_bg)
                tvTitle.setTextColor(Color.parseColor("#814004"))
                tvEnglish.setTextColor(Color.parseColor("#814004"))
                tvTitle.typeface = Typeface.DEFAULT
                alpha = 1f
            }
            DisneySectionTopSelectedState.LOCKED -> {
                setBackgroundResource(R.drawable.mk_disney_section_unlocked_bg)
                tvTitle.setTextColor(Color.GRAY)
                tvEnglish.setTextColor(Color.GRAY)
                tvTitle.typeface = Typeface.DEFAULT
                alpha = 0.6f
            }
        }
    }
}
