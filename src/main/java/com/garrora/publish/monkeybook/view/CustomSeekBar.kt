/*
 * Maps a SeekBar's 0..max progress onto an integer range with a fixed step, where the value is
 * rangeStart + progress * step. Every progress change, whether from a drag or from code, reaches
 * the registered listener as this mapped value. setRange sets the range, step and starting value.
 */
package com.garrora.publish.monkeybook.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * 按区间和步长取值的拖动条：进度在 [range] 内，按 step 吸附
 */
class CustomSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    interface OnProgressChangedListener {
        fun onProgressChanged(customSeekBar: CustomSeekBar, progress: Int, progressFloat: Float)
    }

    private var listener: OnProgressChangedListener? = null
    private var rangeStart = 0
    private var step = 1

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val value = getValue()
                listener?.onProgressChanged(this@CustomSeekBar, value, value.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener) {
        this.listener = listener
    }

    /** 设置取值区间、步长和当前值 */
    fun setRange(range: IntRange, step: Int, value: Int) {
        this.rangeStart = range.first
        this.step = if (step <= 0) 1 else step
        // For example, a range of 10..25 with step 5 gives max 3, so the bar offers 10, 15, 20 and
        // 25. With 10..27 the remainder is dropped, so max is still 3.
        max = (range.last - range.first) / this.step
        // The value is clamped into the range and then rounded down to a step. For example, 22 in
        // 10..25 with step 5 gives progress 2, which is value 20.
        progress = ((value.coerceIn(range.first, range.last) - range.first) / this.step)
        val current = getValue()
        // Reports the value directly, so the listener hears of it even when the progress did not
        // change and no SeekBar callback fired.
        listener?.onProgressChanged(this, current, current.toFloat())
    }

    fun getValue(): Int = rangeStart + progress * step
}
