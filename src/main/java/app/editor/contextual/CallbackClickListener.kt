/*
 * Adapts a no-argument Kotlin callback into a click listener that ignores the clicked view.
 */
package app.editor.contextual

import android.view.View

internal class CallbackClickListener(private val callback: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback()
    }
}
