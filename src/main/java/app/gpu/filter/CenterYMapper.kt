/*
 * Divides by 100 and subtracts from 1, which flips the axis, so 25 becomes 0.75.
 */
package app.gpu.filter

import app.render.uniform.Curve

object CenterYMapper : Curve {
    override fun map(value: Float): Float {
        return 1 - value / 100
    }
}
