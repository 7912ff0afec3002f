/*
 * Runs the panel action by opening the shape promotion link from the stored editor configuration.
 * It reads no editor state and reports itself as not dismissable.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.util.AttributeSet
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.navigation.launch
import com.by.butter.camera.realm.ConfigStore
import com.by.butter.camera.util.intent.IntentUtils

class ShapeShopPanel(context: Context, attrs: AttributeSet?) : EditPanel2(context, attrs) {

    override fun performAction() {
        // When the config or its shapePromotion uri is missing, nothing is launched.
        ConfigStore.find(EditorConfig::class.java)?.let {
            val uri = it.shapePromotion?.uri
            uri?.let {
                context.launch(IntentUtils.uriIntent(uri))
            }
        }
    }

    override fun bindEditor(editor: ContextualEditor) {
    }

    override fun isDismissable(): Boolean {
        return false
    }
}
