package gl.frame

/**
 * Source of textures; get(offset) returns a recently produced texture.
 */
interface FrameSource {
    fun update()
    /**
     * Optional hook; the default does nothing.
     */
    fun recycle() {}
    /**
     * Implementations may ignore offset and always return the same texture.
     */
    operator fun get(offset: Int): Texture

    val height: Int
    val width: Int

    fun release()
}
