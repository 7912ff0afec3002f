/*
 * Divides by 100, so a shift of 100 becomes the shader's full strength of 1.0.
 */
package app.gpu.filter

import app.render.uniform.Curve

object ShiftMapper : Curve {
    override fun map(value: Float): Float {
        return value / 100
    }
}
