/*
 * Stateless shared click listener that posts a local AddElementEvent with code 4 and ignores the
 * clicked view.
 */
package com.by.butter.camera.widget.edit.root

import android.view.View
import app.event.EventBusUtils
import com.by.butter.camera.event.AddElementEvent

object StrokeAddClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        EventBusUtils.postLocal(AddElementEvent(4))
    }
}
