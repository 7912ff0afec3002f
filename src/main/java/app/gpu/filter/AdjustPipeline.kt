/*
 * Runs an adjustable chain of up to three GPU stages over an input texture: a blur stage made of
 * four processingPass passes with an optional colorAdjustPass finish, a highlightsPass stage, and
 * a transitionPass stage that draws an uploaded bitmap. The AdjustListener setters only store
 * values or write parameters of these passes, and render reads them each frame to decide which
 * stages run. At the start of each render, FrameState counts the active stages and hands out
 * targets, so intermediate results go to a two-frame ring and the last active stage writes the
 * caller's target. release frees the passes, the ring and the bitmap texture.
 */
package app.gpu.filter

import android.graphics.Bitmap
import gl.frame.BitmapTexture
import gl.frame.FramebufferRing
import gl.frame.Texture
import gl.frame.FrameTarget

class AdjustPipeline : AdjustListener {
    private val processingPass = GaussianBlurFilter()
    private val colorAdjustPass = RadialBlurFilter()
    private val transitionPass = WatermarkFilter()
    private val highlightsPass = RgbShiftFilter()
    private val frameState = FrameState()

    private var enabled = false
    private var intensity = 0.0f
    private var bitmapTexture: BitmapTexture? = null

    /**
     * Always null; results go to the FrameTarget passed to render, not to a bitmap.
     */
    override val outputBitmap: Bitmap?
        get() = null

    override fun isEnabled(): Boolean = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun getIntensity(): Float = intensity

    override fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    /**
     * Exposure, contrast and saturation are not kept here but in colorAdjustPass's center-x,
     * center-y and radius parameters, so they feed colorAdjustPass.shouldSkip in render.
     */
    override fun getExposure(): Float = colorAdjustPass.centerXParam.value

    override fun setExposure(exposure: Float) {
        colorAdjustPass.centerXParam.value = exposure
    }

    override fun getContrast(): Float = colorAdjustPass.centerYParam.value

    override fun setContrast(contrast: Float) {
        colorAdjustPass.centerYParam.value = contrast
    }

    override fun getSaturation(): Float = colorAdjustPass.radiusParam.value

    override fun setSaturation(saturation: Float) {
        colorAdjustPass.radiusParam.value = saturation
    }

    /**
     * Stored in highlightsPass.shiftParam, which is what isFilterDefault asks highlightsPass
     * about.
     */
    override fun getHighlights(): Float = highlightsPass.shiftParam.value

    override fun setHighlights(intensity: Float) {
        highlightsPass.shiftParam.value = intensity
    }

    /**
     * A null bitmap frees the texture and turns off the transitionPass stage; a non-null bitmap
     * reuses the existing texture, created on first use, and uploads the new pixels into it.
     */
    override fun setBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            bitmapTexture?.release()
            bitmapTexture = null
        } else {
            var texture = bitmapTexture
            if (texture == null) {
                texture = BitmapTexture(false, false)
                bitmapTexture = texture
            }
            texture.uploadBitmap(bitmap)
        }
    }

    /**
     * Zero intensity or a disabled pipeline turns off the whole blur stage, colorAdjustPass
     * included.
     */
    private val isNeutral: Boolean
        get() = intensity == 0.0f || !enabled

    private val isFilterDefault: Boolean
        get() = highlightsPass.shouldSkip()

    private val hasNoBitmap: Boolean
        get() = bitmapTexture == null

    /**
     * True only when none of the three stages would run; colorAdjustPass is not checked because it
     * can only run inside the blur stage.
     */
    fun isNoOp(): Boolean = isNeutral && hasNoBitmap && isFilterDefault

    fun release() {
        processingPass.unregister()
        colorAdjustPass.unregister()
        highlightsPass.unregister()
        transitionPass.unregister()
        frameState.release()
        bitmapTexture?.release()
    }

    fun render(input: Texture, finalOutput: FrameTarget) {
        frameState.setup(input, finalOutput)

        // The first three passes write into the ring, and each reads the previous result through
        // input(), the first one reading the pipeline input. Texel size is 1 for the first pair
        // and intensity*5/100 for the second pair, so intensity 40 gives a step of 2.
        if (!isNeutral) {
            processingPass.direction = 1
            processingPass.texelSize = 1.0f
            processingPass.render(frameState.requireTransitionBuffer(), frameState.input())

            processingPass.direction = 0
            processingPass.texelSize = 1.0f
            processingPass.render(frameState.requireTransitionBuffer(), frameState.input())

            processingPass.direction = 0
            processingPass.texelSize = intensity * 5f / 100f
            processingPass.render(frameState.requireTransitionBuffer(), frameState.input())

            // When colorAdjustPass has nothing to do, the fourth blur pass takes this stage's
            // target from output() directly; otherwise the fourth pass writes the ring and
            // colorAdjustPass writes the target, also reading the unblurred pipeline input.
            if (colorAdjustPass.shouldSkip()) {
                processingPass.direction = 1
                processingPass.texelSize = intensity * 5f / 100f
                processingPass.render(frameState.output(), frameState.input())
            } else {
                processingPass.direction = 1
                processingPass.texelSize = intensity * 5f / 100f
                processingPass.render(frameState.requireTransitionBuffer(), frameState.input())

                colorAdjustPass.render(frameState.output(), frameState.input(), input)
            }
        }

        // Each stage pops the next target, so whichever stage runs last receives finalOutput.
        if (!isFilterDefault) {
            highlightsPass.render(frameState.output(), frameState.input())
        }

        if (!hasNoBitmap) {
            transitionPass.render(frameState.output(), frameState.input(), bitmapTexture!!)
        }
    }

    inner class FrameState {
        private var transitionBuffer: FramebufferRing? = null
        // one target per active stage; the final output is handed out last
        private val frames = ArrayList<FrameTarget>()
        lateinit var input: Texture
        lateinit var output: FrameTarget
        private var consumed = false

        /**
         * Must run before any input() or output() call of a render: it resets the first-input flag
         * and refills the target stack.
         */
        fun setup(input: Texture, output: FrameTarget) {
            this.input = input
            this.output = output
            consumed = false
            frames.clear()

            // The ring is needed when the blur stage runs or when two single-pass stages are
            // chained; a lone highlights or bitmap stage goes straight from input to output.
            if (!isNeutral || (!isFilterDefault && !hasNoBitmap)) {
                resizeTransitionBuffer(input.width, input.height)
            }

            // Example: with blur and bitmap active the list becomes [finalOutput, ring], so the
            // blur stage pops the ring and the bitmap stage pops finalOutput.
            repeat(
                boolToInt(!isNeutral) +
                    boolToInt(!isFilterDefault) +
                    boolToInt(!hasNoBitmap),
            ) { index ->
                if (index == 0) {
                    frames.add(output)
                } else {
                    frames.add(requireTransitionBuffer())
                }
            }
        }

        // the first call yields the pipeline input, later calls the intermediate frame
        fun input(): Texture {
            if (!consumed) {
                consumed = true
                return input
            }

            // Element 0 of the ring is the source for every pass after the first.
            return requireTransitionBuffer()[0]
        }

        /**
         * Pops from the end; calling it more times than setup counted stages throws on the empty
         * list.
         */
        fun output(): FrameTarget {
            val last = frames.last()
            frames.removeAt(frames.lastIndex)
            return last
        }

        fun requireTransitionBuffer(): FramebufferRing = transitionBuffer!!

        fun release() {
            transitionBuffer?.release()
        }

        private fun resizeTransitionBuffer(width: Int, height: Int) {
            if (transitionBuffer == null) {
                transitionBuffer = FramebufferRing(2)
            }

            val buffer = requireTransitionBuffer()
            // check throws IllegalStateException for a zero width or height before the ring is
            // resized.
            check(width != 0) { "Can't create transitional frame buffer" }
            check(height != 0) { "Can't create transitional frame buffer" }
            buffer.resize(width, height)
        }

        private fun boolToInt(value: Boolean): Int = if (value) 1 else 0
    }
}
