/*
 * Adds view helpers for throttled clicks and double taps. The throttle keeps the last accepted
 * click time and the minimum gap in the view's tags, so this state belongs to each view rather
 * than to a listener. withTrigger and clickWithTrigger set the gap, and clickEnable checks it and
 * updates the last time. doubleClick sends every touch through a gesture detector.
 */
package com.garrora.common.player.business

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View

import androidx.core.view.GestureDetectorCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.common.R

/**
 * Only stores the minimum gap in a tag; a listener set up with click reads it on each press.
 */
fun <T : View> T.withTrigger(delay: Long = 800): T {
    triggerDelay = delay
    return this
}

/**
 * Uses whatever gap withTrigger stored; if none was stored, triggerDelay is -1 and every click
 * passes.
 */
fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (clickEnable()) {
                block(v as T)
            }
            // Tracking runs after the throttle check, so it also records clicks that were dropped.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    })
}

fun <T : View> T.clickWithTrigger(time: Long = 800, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (clickEnable()) {
                block(v as T)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    })
}

private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.trigger_last_time) != null) {
        getTag(R.id.trigger_last_time) as Long
    } else {
        // Zero before any accepted click, so the first click passes any gap.
        0
    }
    set(value) {
        setTag(R.id.trigger_last_time, value)
    }

private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.trigger_delay) != null) {
        getTag(R.id.trigger_delay) as Long
    } else {
        -1
    }
    set(value) {
        setTag(R.id.trigger_delay, value)
    }

private fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    // With a gap of 800, a click at 1000 stores 1000; a click at 1500 (500 < 800) is dropped and
    // the stored time stays 1000; a click at 1800 passes and stores 1800.
    if (currentClickTime - triggerLastTime >= triggerDelay) {
        flag = true
        triggerLastTime = currentClickTime
    }
    return flag
}

/**
 * double click
 */
fun <T : View> T.doubleClick(block: T.() -> Unit) {
    val onDoubleListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // A single tap is turned back into a click, so click listeners on the same view still
            // fire.
            performClick()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            block()
            return true
        }
    }
    val detector = GestureDetectorCompat(this.context, onDoubleListener)
    this.setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            detector.onTouchEvent(event)
            // Returning true for every event stops the view's own touch handling from producing
            // clicks; clicks come only through performClick above.
            return true
        }
    })
}

/**
 * Same as the View overload; Kotlin picks this more specific one for SurfaceView receivers.
 */
fun <T : SurfaceView> T.clickWithTrigger(time: Long = 800, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (clickEnable()) {
                block(v as T)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    })
}

/**
 * double click
 */
fun <T : SurfaceView> T.doubleClick(block: T.() -> Unit) {
    val onDoubleListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            performClick()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            block()
            return true
        }
    }
    val detector = GestureDetectorCompat(this.context, onDoubleListener)
    this.setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            detector.onTouchEvent(event)
            return true
        }
    })
}
