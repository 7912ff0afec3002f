/*
 * Keeps a ring of windowSize offscreen framebuffers, each with an RGBA texture as its color
 * target, so drawing goes to one slot while earlier results stay readable. resize() allocates
 * every slot at one size, and bind() sets the viewport and directs drawing to the slot at index.
 * swap() optionally builds mipmaps for that slot and advances index. get(offset) walks backwards
 * from index to earlier results. All slots share the ring's width and height, and resize() or
 * release() deletes them together.
 */
package gl.frame

import android.opengl.GLES20
import app.image.loader.Matrices
import app.image.loader.ScreenCapture

class FramebufferRing(val windowSize: Int = 1, private val mipmap: Boolean = false) : FrameSource, FrameTarget {
    /**
     * One ring slot, whose texture and framebuffer are created together in init and freed together
     * by delete(). bound turns true on the first beginRender() and nothing here clears it, so it
     * marks slots that have been drawn or read at least once.
     */
    private inner class TextureFramebuffer(override val width: Int, override val height: Int) :
        Texture {
        override var textureId: Int = -1
        private var framebuffer: Int = -1
        private var bound: Boolean = false
        private var pixels: ByteArray? = null

        override val transform: FloatArray = Matrices.identity()

        fun isBound(): Boolean { return bound }

        /**
         * Both names go into one array, the texture gets uninitialized RGBA storage, and it is
         * attached as color attachment 0. The new framebuffer and texture stay bound afterwards,
         * so the caller's own target must be rebound, as bind() does.
         */
        init { // initialize framebuffer
            val ids = IntArray(2)
            GLES20.glGenFramebuffers(1, ids, 0)
            GLES20.glGenTextures(1, ids, 1)
            framebuffer = ids[0]
            textureId = ids[1]
            textureId.let { id ->
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id)
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0,
                    GLES20.GL_RGBA, width, height,
                    0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
                // With mipmap on, only minification uses the mipmap filter; levels exist only
                // after swap() generates them.
                val textureFilter = if (mipmap) GLES20.GL_LINEAR_MIPMAP_LINEAR else GLES20.GL_LINEAR
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, textureFilter)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, id, 0)
            }
        }

        override fun bindTexture(textureUnit: Int) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        }

        override fun readFrame(): Frame? {
            // Binding this slot's framebuffer makes the capture read from it; the binding is left
            // in place.
            beginRender()
            // The pixel array is allocated on the first read and then reused, and each returned
            // Frame wraps that same array. A later readFrame() therefore overwrites the bytes held
            // by an earlier Frame.
            if (pixels == null) pixels = ByteArray(height * width * 4)
            ScreenCapture.instance.readRgbaInto(width, height, pixels!!)
            return Frame(1, pixels!!, 0, width, height)
        }

        fun beginRender() {
            bound = true
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
        }

        fun delete() {
            val handles = intArrayOf(framebuffer)
            GLES20.glDeleteFramebuffers(1, handles, 0)
            val texHandles = intArrayOf(textureId)
            GLES20.glDeleteTextures(1, texHandles, 0)
        }
    }

    /**
     * Slot that the next bind() draws into; swap() advances it modulo windowSize.
     */
    private var index: Int = FramebufferRing.FIRST_INDEX
    private var released: Boolean = false
    /**
     * All entries stay null until the first resize(); bind() throws until then.
     */
    private val buffers = arrayOfNulls<TextureFramebuffer>(windowSize)
    override var width: Int = 0
    override var height: Int = 0

    override fun bind() {
        val fb = buffers[index] ?: throw IllegalStateException("Did not set size for frame buffers")
        GLES20.glViewport(0, 0, width, height)
        fb.beginRender()
    }

    val textureId: Int
        get() = buffers[index]?.textureId ?: 0

    override fun update() {}

    override fun release() {
        if (released) return
        for (buffer in buffers) {
            buffer?.delete()
        }
        released = true
    }

    fun resize(targetWidth: Int, targetHeight: Int): Boolean {
        // Existing slots are kept, with false returned, only when a nonzero size is unchanged. The
        // first call, even with 0×0, or any size change rebuilds every slot, which drops their
        // contents and bound flags while index keeps its value.
        if (width != 0 && height != 0 && width == targetWidth && height == targetHeight) return false
        this.width = targetWidth
        this.height = targetHeight
        for (buffer in buffers) {
            buffer?.delete()
        }
        for (i in 0 until windowSize) {
            buffers[i] = TextureFramebuffer(targetWidth, targetHeight)
        }
        return true
    }

    override fun swap() {
        if (mipmap) {
            // textureId reads the slot at index, which is the one just drawn, because index
            // advances only afterwards.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
        }
        // With windowSize 3, index runs 0, 1, 2, 0.
        index++
        index %= windowSize
    }

    /**
     * offset 0 is the most recently rendered buffer
     */
    override operator fun get(offset: Int): Texture {
        var frame: TextureFramebuffer? = null
        for (i in 0 until windowSize) {
            // mod keeps the slot non-negative for any offset; with windowSize
            // 3, index 0 and offset 0 this selects slot 2, the last one drawn.
            val unbound = buffers[(index - i - 1 - offset).mod(windowSize)]
            // Slots never rendered are skipped toward older ones. Example: windowSize 3 with only
            // slot 0 drawn leaves index at 1. Then get(1) tries slot 2, then slot 1, and returns
            // slot 0.
            if (unbound == null || !unbound.isBound()) continue
            frame = unbound
            break
        }
        // If no drawn slot turns up, the current draw slot is returned even if it was never
        // rendered.
        if (frame == null || !frame.isBound()) frame = buffers[index]
        if (frame == null) throw IllegalStateException("Can't find available frame buffer")
        return frame
    }

    companion object FramebufferRingFactory {
        const val FIRST_INDEX : Int = 0
        const val NO_INDEX : Int = -1
    }
}
