package gl.frame

interface Texture {
    val textureId: Int
    /**
     * A 4x4 matrix applied to texture coordinates before sampling.
     */
    val transform: FloatArray

    fun bindTexture(textureUnit: Int)

    /**
     * Reads the pixels of this texture into a frame; null when not supported.
     */
    fun readFrame(): Frame? = null

    val height: Int

    val width: Int
}
