/*
 * A compound view that inflates a progress bar and a text label into itself, with setters for max,
 * progress and text. The Float setProgress drives both together for a download: below 99 it shows
 * a percentage, at exactly 100 it shows done and hides the bar, and otherwise it shows a syncing
 * state.
 */
package com.garrora.hardware.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.garrora.hardware.R
import java.math.RoundingMode
import java.text.DecimalFormat

class TextProgressView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    val progressBar: ProgressBar
    val tvProgressInfo: TextView

    init {
        // Passing attachToRoot as true makes this view the parent, so findViewById on the result
        // finds the children.
        val contentView = LayoutInflater.from(context).inflate(R.layout.text_progress_layout, this, true)
        progressBar = contentView.findViewById(R.id.text_progress_bar)
        tvProgressInfo = contentView.findViewById(R.id.tv_progress_info)
    }

    /**
     * With HALF_UP, 2.25 formats as "2.3" and 3.0 as "3".
     */
    private val cachedFormat: DecimalFormat = DecimalFormat("#.#").apply {
        roundingMode = RoundingMode.HALF_UP  // 设置四舍五入模式
    }

    fun getFormatted(number: Double): String {
        return cachedFormat.format(number)
    }

    fun setMax(max: Int) {
        progressBar.max = max
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setText(text: String) {
        tvProgressInfo.text = text
    }

    fun setTextSelect(select: Boolean) {
        tvProgressInfo.isSelected = select
        if (select) {
            progressBar.visibility = INVISIBLE
        } else {
            progressBar.visibility = VISIBLE
        }
    }

    fun setProgress(progress: Float) {
        if (progress < 99) {
            val text = StringBuilder("下载中")
            // For 72.6 this shows 下载中72% and sets progress 72, since toInt truncates.
            text.append(progress.toInt()).append("%")
            progressBar.progress = progress.toInt()
            tvProgressInfo.text = text
        } else {
            if (progress == 100f) {
                progressBar.progress = 100
                tvProgressInfo.text = "已下载"
                setTextSelect(true)
            } else {
                // Values from 99 to just under 100, or above 100, reach here and fill the bar.
                progressBar.progress = 100
                tvProgressInfo.text = "同步中"
            }
        }
    }
}
