/*
 * Divides the input by 100, so a center X of 50 becomes 0.5.
 */
package app.gpu.filter

import app.render.uniform.Curve

object CenterXMapper : Curve {
    override fun map(value: Float): Float {
        return value / 100
    }
}
