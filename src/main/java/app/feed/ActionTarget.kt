/*
 * Declares show and dismiss callbacks, the view concerned, and an integer action type code.
 */
package app.feed

import android.view.View

interface ActionTarget {

    companion object {
        const val NO_ACTION = -1
        const val DEFAULT_ACTION = 0
    }

    fun onDismiss()

    fun onShow()

    fun getConcernedView(): View

    val actionType: Int
}
