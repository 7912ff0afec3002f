/*
 * Turns accelerometer readings into one of four quarter-turn orientations and tells a listener
 * when that orientation changes. start registers the inner sensor listener at UI rate and stop
 * unregisters it; the listening flag makes repeated calls to either do nothing. The last
 * orientation is held in the companion object, so all instances share it.
 * getLastOrientationOrdinal reads it and gives 0 before any reading has been taken.
 */
package app.camera.video

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

class OrientationSensor(ctx: Context) {
    private val sensorManager: SensorManager = ctx.getSystemService(
        Context.SENSOR_SERVICE
    ) as SensorManager
    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // determine of orientation
                val x = event.values[0]
                val y = event.values[1]
                // Readings where both axes are at most 3 in magnitude, such as a device lying
                // nearly flat, are ignored, and the previous orientation is kept.
                if (abs(x) > 3 || abs(y) > 3) {
                    val newOrientation: Orientation
                    // The axis with the larger magnitude decides. For example, x = 7 and y = 2
                    // gives DEG0, and x = -1 and y = -8 gives DEG270. Equal magnitudes go to the y
                    // branch.
                    if (abs(x) > abs(y)) {
                        newOrientation = if (x > 0) {
                            Orientation.DEG0
                        } else {
                            Orientation.DEG180
                        }
                    } else {
                        newOrientation = if (y > 0) {
                            Orientation.DEG90
                        } else {
                            Orientation.DEG270
                        }
                    }
                    // The listener is called only on a change. Because lastOrientation is shared,
                    // an instance does not report an orientation that another instance already
                    // recorded.
                    if (newOrientation != lastOrientation) {
                        getListener()?.run {
                            onOrientationChanged(newOrientation)
                        }
                    }
                    // Recorded even when no listener is set, so getLastOrientationOrdinal stays
                    // current.
                    lastOrientation = newOrientation
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }
    private var listener: OrientationListener? = null
    private var listening = false

    fun start() {
        if (listening) {
            return
        }
        listening = true
        sensorManager.registerListener(
            sensorListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI
        )
    }

    fun stop() {
        if (!listening) {
            return
        }
        listening = false
        sensorManager.unregisterListener(sensorListener)
    }

    fun getListener(): OrientationListener? {
        return listener
    }

    fun setListener(listener: OrientationListener?) {
        this.listener = listener
    }

    interface OrientationListener {
        fun onOrientationChanged(orientation: Orientation)
    }

    enum class Orientation {
        DEG0,
        DEG90,
        DEG180,
        DEG270
    }

    companion object {
        private var lastOrientation: Orientation? = null

        fun getLastOrientationOrdinal(): Int {
            return lastOrientation?.ordinal ?: 0
        }
    }
}
