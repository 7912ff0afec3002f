package com.by.butter.camera.widget.edit.root

import android.view.View
import app.event.bus.EventBus
import app.event.model.TrackingEvent

/**
 * Stateless and shared across panels; the clicked view is ignored.
 */
object StrokeAddClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only posts a local tracking event with this panel's code.
        EventBus.postEventLocal(TrackingEvent(4))
    }
}
