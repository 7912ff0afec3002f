/*
 * Callback for a tip being shown or hidden; the default does nothing.
 */
package app.filter.tip

internal interface TipVisibilityListener {
    fun onVisibilityChanged(visibility: Boolean) {}
}
