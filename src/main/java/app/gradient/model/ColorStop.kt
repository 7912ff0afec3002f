/*
 * A gradient stop: position in SCALE units across the bitmap, plus color.
 */
package app.gradient.model

class ColorStop(val x: Int, val y: Int, val color: Int) {
    companion object {
        const val SCALE = 1000
    }
}
