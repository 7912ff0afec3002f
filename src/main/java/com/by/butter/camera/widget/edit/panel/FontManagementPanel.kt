/*
 * A bottom panel that cannot be dismissed and ignores editor binding; its action opens the font
 * store through ActivityLauncher, using the intent from IntentUtils.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.by.butter.camera.navigation.ActivityLauncher
import com.by.butter.camera.util.intent.IntentUtils
import java.util.HashMap

class FontManagementPanel(context: Context, attrs: AttributeSet?) : EditPanel2(context, attrs) {

    private var views: HashMap<Int, View?>? = null

    override fun canDismiss(): Boolean {
        return false
    }

    override fun bindEditor(editor: ContextualEditor) {
    }

    override fun performAction() {
        ActivityLauncher.launch(context, IntentUtils.fontStoreIntent())
    }

    /**
     * Each view is looked up once by id and kept in a lazily created map until clearViews empties
     * it.
     */
    fun getCachedView(resId: Int): View? {
        if (views == null) {
            views = hashMapOf()
        }
        return views!![resId] ?: findViewById<View>(resId).also {
            views!![resId] = it
        }
    }

    fun clearViews() {
        views?.clear()
    }
}
