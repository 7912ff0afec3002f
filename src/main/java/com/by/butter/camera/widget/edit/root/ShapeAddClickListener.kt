/*
 * Stateless shared click listener that posts a local SHAPE AddElementEvent on every click and
 * ignores the view.
 */
package com.by.butter.camera.widget.edit.root

import android.view.View
import app.event.EventBusUtils
import com.by.butter.camera.event.AddElementEvent

object ShapeAddClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        EventBusUtils.postLocal(AddElementEvent(AddElementEvent.SHAPE))
    }
}
