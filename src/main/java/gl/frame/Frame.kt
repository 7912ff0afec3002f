/*
 * Carries one block of pixel bytes with a format code, a quarter-turn rotation code and
 * dimensions.
 */
package gl.frame

class Frame(var format: Int, var data: ByteArray, var rotation: Int, var width: Int, var height: Int) {
    companion object FrameFactory {
        const val ROTATION_0 = 0
        const val ROTATION_90 = 1
        const val ROTATION_180 = 2
        const val ROTATION_270 = 3

    }
}
