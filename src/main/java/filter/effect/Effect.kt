/*
 * Contract for an effect that builds a FramebufferRing from a frame factory, releases it and
 * reports whether it is enabled.
 */
package filter.effect

import gl.frame.FrameSource
import gl.frame.FramebufferRing

interface Effect {
    fun create(factory: (String, Int) -> FrameSource): FramebufferRing
    fun release()

    val index: Int get() = 0

    /**
     * 特效是否启用。
     */
    val isEnabled: Boolean
}
