/*
 * Divides the radius input by 100, so 20 becomes a radius of 0.2, measured as a fraction of the
 * frame width.
 */
package app.gpu.filter

import app.render.uniform.Curve

object RadiusMapper : Curve {
    override fun map(value: Float): Float {
        return value / 100
    }
}
