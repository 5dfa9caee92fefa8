/*
 * Listens to the accelerometer at UI rate and turns the given views to 90, -90 or 0 degrees
 * depending on how the device is held. initSensor stores the views and registers the listener, and
 * unRegisterSensor must be called to stop updates. pause sets the views upright and ignores
 * readings, and resume restores the last angle found before the pause.
 */
package com.garrora.publish.course.activity.camera

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View

/** Rotates the camera hint and buttons with the device orientation while the shooting tabs are shown. */
class BookCameraFloatViewHelper : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var views: List<View> = emptyList()
    private var paused = false
    private var rotation = 0f

    fun initSensor(context: Context, vararg targets: View) {
        views = targets.toList()
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun unRegisterSensor() {
        sensorManager?.unregisterListener(this)
    }

    fun pause() {
        paused = true
        views.forEach { it.rotation = 0f }
    }

    fun resume() {
        paused = false
        views.forEach { it.rotation = rotation }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (paused) return
        val x = event.values[0]
        val y = event.values[1]
        // Whichever axis has the larger reading decides. For example, x 9.5 and y 0.8 give 90, x
        // -9.5 gives -90, and a larger y gives 0.
        val target = if (Math.abs(x) > Math.abs(y)) (if (x > 0) 90f else -90f) else 0f
        if (target != rotation) {
            rotation = target
            views.forEach { it.animate().rotation(target).setDuration(300).start() }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
