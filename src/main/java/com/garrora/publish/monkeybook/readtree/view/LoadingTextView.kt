/*
 * Text view that shows up to three dots after a base text, stepping every 500 ms while it is
 * attached to a window.
 */
package com.garrora.publish.monkeybook.readtree.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 加载提示文字，末尾循环显示省略点
 */
class LoadingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var loadingText = ""
    private var dots = 0
    private val tick = object : Runnable {
        override fun run() {
            // dots cycles 1, 2, 3, 0, so the text shows base., base.., base..., then base. The
            // runnable reposts itself on each run.
            dots = (dots + 1) % 4
            text = loadingText + ".".repeat(dots)
            postDelayed(this, 500)
        }
    }

    fun setLoadingText(text: String) {
        loadingText = text
        this.text = text
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting on attach and removing on detach keeps the self-repeating runnable from running
        // while the view is detached.
        postDelayed(tick, 500)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
