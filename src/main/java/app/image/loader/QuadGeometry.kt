package app.image.loader

/**
 * Corners of the full-screen quad in clip space, in triangle-strip order (bottom-left,
 * bottom-right, top-left, top-right), to pair with texture coordinates 0,0 1,0 0,1 1,1. The
 * rotationN variants turn the quad by N degrees counter-clockwise, so a texture drawn on it turns
 * with it. Each call returns a new array.
 */
object QuadGeometry {
    @JvmStatic
    fun create(): FloatArray = rotation0()

    @JvmStatic
    fun rotation0(): FloatArray = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)

    @JvmStatic
    fun rotation90(): FloatArray = floatArrayOf(1f, -1f, 1f, 1f, -1f, -1f, -1f, 1f)

    @JvmStatic
    fun rotation180(): FloatArray = floatArrayOf(1f, 1f, -1f, 1f, 1f, -1f, -1f, -1f)

    @JvmStatic
    fun rotation270(): FloatArray = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)
}
