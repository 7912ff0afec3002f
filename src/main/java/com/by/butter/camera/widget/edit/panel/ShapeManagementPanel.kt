/*
 * Runs the panel action by launching the shape management screen. It reads no editor state and
 * reports itself as not dismissable.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.util.AttributeSet
import com.by.butter.camera.navigation.launch
import com.by.butter.camera.util.intent.IntentUtils

class ShapeManagementPanel(context: Context, attrs: AttributeSet?) : EditPanel2(context, attrs) {

    override fun performAction() {
        context.launch(IntentUtils.shapeManagementIntent())
    }

    override fun bindEditor(editor: ContextualEditor) {
    }

    override fun isDismissable(): Boolean {
        return false
    }
}
