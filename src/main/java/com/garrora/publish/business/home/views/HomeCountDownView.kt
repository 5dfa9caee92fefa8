/*
 * Shows a countdown as six single-digit cells, two each for hours, minutes and seconds, inflated
 * from a layout and reached through a view binding. startCountDown replaces any running
 * CountDownTimer with one lasting the given number of seconds and ticking once a second. Every
 * tick splits the remaining milliseconds into hours, minutes and seconds and writes zero-padded
 * digits into the cells. When the timer runs out, countFinishCallBack fires if it is set.
 */
package com.garrora.publish.business.home.views

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MainHomepageViewCountdownBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FontUtils

class HomeCountDownView: LinearLayout {
    /**
     * Only one timer lives at a time; startCountDown cancels the old one before creating the next.
     */
    private var timer: CountDownTimer? = null
    private var endAt = 0L
    private var paused = false
    private val TAG = this.javaClass.simpleName
    private val mContext: Context

    var mBinding: MainHomepageViewCountdownBinding? = null
    /**
     * Called from onFinish; when null, nothing happens as the countdown ends.
     */
    var countFinishCallBack: (()-> Unit)? = null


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

    /**
     * Inflates into this layout itself, so the binding's views are children of this view.
     */
    private fun initView() {
        mBinding = MainHomepageViewCountdownBinding.bind(
                View.inflate(context, R.layout.main_homepage_view_countdown, this)
        )
    }

    /**
     * timeStep is in seconds; e.g. 3725 runs 3,725,000 ms with a tick every 1000 ms.
     */
    fun startCountDown(timeStep: Long) {
        timer?.cancel()
        paused = false
        endAt = SystemClock.elapsedRealtime() + timeStep * 1000
        timer = object : CountDownTimer(timeStep * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For 3,725,000 ms: hour 1, minute 125,000 / 60,000 = 2, second 5,000 / 1000 = 5.
                var hour: Int = (millisUntilFinished / (1000 * 60 * 60)).toInt()
                var minute: Int = ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60)).toInt()
                var second: Int = ((millisUntilFinished % (1000 * 60)) / (1000)).toInt()

                // The bold number typeface is applied to all six cells again on every tick.
                mBinding?.tvHour1?.tvTime?.typeface = FontUtils.getTypefaceNumberBold()
                mBinding?.tvHour2?.tvTime?.typeface = FontUtils.getTypefaceNumberBold()
                mBinding?.tvMinute1?.tvTime?.typeface = FontUtils.getTypefaceNumberBold()
                mBinding?.tvMinute2?.tvTime?.typeface = FontUtils.getTypefaceNumberBold()
                mBinding?.tvSecond1?.tvTime?.typeface = FontUtils.getTypefaceNumberBold()
                mBinding?.tvSecond2?.tvTime?.typeface = FontUtils.getTypefaceNumberBold()

                BookLogger.d(TAG, "倒计时： $hour 时 $minute 分 $second 秒")
                // Below 10 the first cell gets a literal 0, so 1 shows as 01; otherwise the
                // number's first and second characters fill the two cells.
                if (hour < 10) {
                    mBinding?.tvHour1?.tvTime?.text = "0"
                    mBinding?.tvHour2?.tvTime?.text = hour.toString()
                } else {
                    mBinding?.tvHour1?.tvTime?.text = hour.toString().substring(0, 1)
                    mBinding?.tvHour2?.tvTime?.text = hour.toString().substring(1, 2)
                }
                if (minute < 10) {
                    mBinding?.tvMinute1?.tvTime?.text = "0"
                    mBinding?.tvMinute2?.tvTime?.text = minute.toString()
                } else {
                    mBinding?.tvMinute1?.tvTime?.text = minute.toString().substring(0, 1)
                    mBinding?.tvMinute2?.tvTime?.text = minute.toString().substring(1, 2)
                }
                if (second < 10) {
                    mBinding?.tvSecond1?.tvTime?.text = "0"
                    mBinding?.tvSecond2?.tvTime?.text = second.toString()
                } else {
                    mBinding?.tvSecond1?.tvTime?.text = second.toString().substring(0, 1)
                    mBinding?.tvSecond2?.tvTime?.text = second.toString().substring(1, 2)
                }

            }

            override fun onFinish() {
                timer = null
                countFinishCallBack?.invoke()
            }

        }
        timer?.start()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!paused) return
        paused = false
        val remaining = endAt - SystemClock.elapsedRealtime()
        if (remaining > 0) {
            val end = endAt
            startCountDown((remaining + 999) / 1000)
            endAt = end
        } else {
            timer = null
            countFinishCallBack?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        if (timer != null) {
            timer?.cancel()
            paused = true
        }
        super.onDetachedFromWindow()
    }
}
