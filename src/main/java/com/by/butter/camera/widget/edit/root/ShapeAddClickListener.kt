package com.by.butter.camera.widget.edit.root

import android.view.View
import app.event.bus.EventBus
import app.event.model.TrackingEvent

/**
 * A single stateless instance is shared by every panel, since the handler ignores the clicked
 * view.
 */
object ShapeAddClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only posts a local tracking event; nothing is added to the canvas here.
        EventBus.postEventLocal(TrackingEvent(2))
    }
}
