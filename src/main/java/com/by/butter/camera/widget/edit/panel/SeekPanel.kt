/*
 * Binds one adjustment value to the StartPointSeekBar in this panel's layout and passes the bar's
 * drag events to an optional listener. setup sets the bar's range from the value's minimum and
 * maximum, and its position from the effective value. It then forwards tracking start and stop
 * unchanged, and tags each progress change with that same AdjustmentValue. onSeekListener is read
 * each time an event fires, so it may be assigned after setup, as SimpleEditor does.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.util.AttributeSet
import com.by.butter.camera.R
import com.by.butter.camera.widget.edit.StartPointSeekBar
import app.makeup.adjustment.AdjustmentValue

class SeekPanel(context: Context, attrs: AttributeSet?) : EditPanel(context, attrs) {

    interface OnSeekListener {

        fun onTrackingStarted()

        fun onTrackingStopped()

        fun onProgressChanged(adjustmentValue: AdjustmentValue, progress: Int)

    }

    /**
     * Empty bodies let a caller override only the callbacks it needs.
     */
    open class OnSeekListenerAdapter : OnSeekListener {

        override fun onTrackingStarted() {
            // do nothing
        }

        override fun onTrackingStopped() {
            // do nothing
        }

        override fun onProgressChanged(adjustmentValue: AdjustmentValue, progress: Int) {
            // do nothing
        }

    }

    var onSeekListener: OnSeekListener? = null

    override var caption: String = ""

    /**
     * Needs the layout that holds R.id.seekBar already inflated. A reused panel is rebound to the
     * new value by running this again.
     */
    fun setup(adjustmentValue: AdjustmentValue, title: String?) {
        val seekBar = findViewById<StartPointSeekBar>(R.id.seekBar)
        captionView.text = title ?: ""
        seekBar.setRange(adjustmentValue.minValue().toDouble(), adjustmentValue.maxValue().toDouble())
        seekBar.setProgress(adjustmentValue.getEffectiveValue().toDouble())
        seekBar.setTrackingListener(object : StartPointSeekBar.OnTrackingListener {
            override fun onTrackingStarted() {
                onSeekListener?.onTrackingStarted()
            }

            override fun onTrackingStopped() {
                onSeekListener?.onTrackingStopped()
            }
        })
        seekBar.setOnSeekBarChangeListener(object : StartPointSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: StartPointSeekBar, progress: Int) {
                // The captured adjustmentValue is sent with the raw bar progress, so a listener
                // can tell which value moved.
                onSeekListener?.onProgressChanged(adjustmentValue, progress)
            }
        })
    }

}
