/*
 * Applies the native beautify pass on the GL thread. Each strength setter marks the processor
 * dirty. create then reads the first driving input, obtains face data, pushes the strengths to the
 * beautifier divided by 100 and renders into the output ring. Still images keep the output and
 * face data until a strength changes, while video re-detects and re-renders on every call. In
 * manual mode, face data comes from the CPU frame stored by updateRawBuffer.
 */
package app.render.pipeline.gl

import android.util.Log
import com.sensetime.stmobile.STBeautifyNative
import com.sensetime.stmobile.model.STHumanAction
import filter.effect.Effect
import gl.frame.Frame
import gl.frame.FramebufferRing
import gl.frame.Texture
import gl.frame.FrameSource

class MakeupProcessor(
    private val video: Boolean,
    private val manualHumanAction: Boolean = false
) : Effect {

    companion object {
        const val TAG = "MakeupProcessor"

        /**
         * Shared sentinel with zero counts; create compares humanAction to it by identity to tell
         * whether detection still has to run.
         */
        private val EMPTY_HA by lazy {
            STHumanAction().apply {
                bodyCount = 0
                faceCount = 0
                handCount = 0
            }
        }
    }

    var whitening = 0f
        set(value) {
            field = value
            dirty = true
        }

    var ruddiness = 0f
        set(value) {
            field = value
            dirty = true
        }

    var smoothing = 0f
        set(value) {
            field = value
            dirty = true
        }

    var shrinkFace = 0f
        set(value) {
            field = value
            dirty = true
        }

    var enlargeEyes = 0f
        set(value) {
            field = value
            dirty = true
        }

    var thinJaw = 0f
        set(value) {
            field = value
            dirty = true
        }

    var dirty = true

    var bypass = false
    var humanAction: STHumanAction = EMPTY_HA

    private val beautifier = STBeautifyNative()
    private val actionBuffer = STHumanAction()
    private val output = FramebufferRing()

    private val bitmapRescuer by lazy { TransformFilter() }

    private var needsInitialDetection = false

    /**
     * When this is true, texture-based detection is skipped. Only the three reshaping strengths
     * count here, so whitening, ruddiness or smoothing alone do not trigger detection.
     */
    fun isInactive(): Boolean =
        !detector.initialized || bypass || (shrinkFace == 0f && enlargeEyes == 0f && thinJaw == 0f)

    override val isEnabled: Boolean
        get() {
        if (!LicenseManager.isActivated()) return true
        return whitening == 0f && ruddiness == 0f && smoothing == 0f &&
                shrinkFace == 0f && enlargeEyes == 0f && thinJaw == 0f
    }

    override fun release() {
        output.release()
        bitmapRescuer.release()
        beautifier.destroyBeautify()
        detector.release()
    }

    private val nativeReady = LicenseManager.isActivated() && beautifier.createInstance() == 0
    private val detector = MakeupFaceDetector(video)
    private var inputFrame: Texture? = null
    private var rawBuffer: Frame? = null

    /**
     * Runs after the property initializers above it, so detector already exists when loadModel is
     * called.
     */
    init {
        needsInitialDetection = video && !manualHumanAction
        detector.loadModel()
    }

    override fun create(drivingInputGetter: (String, Int) -> FrameSource): FramebufferRing {
        val input = drivingInputGetter("", 1)[0]

        // A clean processor returns the last output without reading the input.
        if (!dirty) return output

        output.resize(input.width, input.height)

        if (inputFrame == null) {
            inputFrame = input
        }

        // Inside the run block the name still means the Texture field, because the local is not in
        // scope within its own initializer. If readFrame yields null, the input is redrawn through
        // bitmapRescuer and that copy must read back.
        val inputFrame = inputFrame?.readFrame() ?: run {
            inputFrame = bitmapRescuer.apply(input)
            inputFrame!!.readFrame()!!
        }

        // Happens once, only for non-manual video, and renders a pass with a fresh detection
        // before the strengths below are set.
        if (needsInitialDetection) {
            needsInitialDetection = false
            val action = detector.detect(inputFrame) ?: EMPTY_HA
            with(this.inputFrame!!) {
                beautifier.processTexture(textureId, width, height, action,
                    output.textureId, actionBuffer)
            }
        }

        val rawBuffer = this.rawBuffer
        // Manual mode re-detects from the stored CPU frame, flipped, on every call. Until a frame
        // has arrived, it falls back to the texture branch.
        if (manualHumanAction && rawBuffer != null) {
            humanAction = detector.detect(rawBuffer, true) ?: EMPTY_HA
        } else if (humanAction === EMPTY_HA && !isInactive()) {
            humanAction = detector.detect(inputFrame) ?: EMPTY_HA
        }

        // Strengths are divided by 100; for example, smoothing 50 becomes 0.5.
        beautifier.setParam(
            1,
            whitening / 100f
        )
        beautifier.setParam(
            3,
            ruddiness / 100f
        )
        beautifier.setParam(
            4,
            smoothing / 100f
        )

        beautifier.setParam(
            5,
            shrinkFace / 100f
        )
        beautifier.setParam(
            6,
            enlargeEyes / 100f
        )
        beautifier.setParam(
            7,
            thinJaw / 100f
        )

        with(this.inputFrame!!) {
            val processResult = beautifier.processTexture(
                textureId, width, height, humanAction,
                output.textureId, actionBuffer
            )
            // A failed pass is only logged; dirty is still cleared and the output returned.
            if (processResult != 0) {
                Log.e(TAG, "Failed to process makeup")
            }
        }

        dirty = false

        // Video resets dirty, face data and the cached texture so the next call renders afresh
        // from its input. For stills, the first input texture is kept.
        if (video) {
            dirty = true
            humanAction = EMPTY_HA
            this.inputFrame = null
        }

        return output
    }

    fun updateRawBuffer(
        format: Int,
        data: ByteArray,
        rotation: Int,
        width: Int,
        height: Int
    ) {
        val rawBuffer = rawBuffer
        // The Frame and its array are reused when the byte length matches, and only the metadata
        // is updated. Any other length allocates a new array; for example, 1000 bytes followed by
        // 1200 bytes gives a fresh 1200-byte Frame.
        val newRawBuffer = if (rawBuffer == null || rawBuffer.data.size != data.size) {
            Frame(format, ByteArray(data.size), rotation, width, height)
        } else {
            this.rawBuffer!!.apply {
                this.format = format
                this.rotation = rotation
                this.width = width
                this.height = height
            }
        }
        this.rawBuffer = newRawBuffer
        System.arraycopy(data, 0, newRawBuffer.data, 0, data.size)
    }
}
