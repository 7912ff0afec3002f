/*
 * Holds six beauty strengths and an enabled flag, and mirrors every change into a MakeupProcessor.
 * Each change is passed as a block to the injected thread caller, and then the optional callback
 * fires. The processor is lateinit and is created only by initialize, so any forwarded block must
 * run after initialize. initialize copies the current strengths into the processor, which covers
 * values set before it existed. release, create and the manual raw-buffer path all delegate to
 * that processor.
 */
package app.render.pipeline.gl

import app.render.pipeline.ThreadedEffect
import com.daldario.filterengine.GlThread
import gl.frame.FramebufferRing
import gl.frame.FrameSource

class MakeupEffect(
    private val video: Boolean,
    private val manualHumanAction: Boolean = false
) : ThreadedEffect {

    private lateinit var processor: MakeupProcessor

    private var threadCaller: (((() -> Unit) -> Unit))? = null
    private var callback: (() -> Unit)? = null

    /**
     * Each setter stores the value locally first, so the field stays readable off the GL thread
     * and initialize or copy can pick it up.
     */
    var whitening = 0f
        set(value) {
            field = value
            runOnGlThread { processor.whitening = value }
        }

    var ruddiness = 0f
        set(value) {
            field = value
            runOnGlThread { processor.ruddiness = value }
        }

    var smoothing = 0f
        set(value) {
            field = value
            runOnGlThread { processor.smoothing = value }
        }

    var shrinkFace = 0f
        set(value) {
            field = value
            runOnGlThread { processor.shrinkFace = value }
        }

    var enlargeEyes = 0f
        set(value) {
            field = value
            runOnGlThread { processor.enlargeEyes = value }
        }

    var thinJaw = 0f
        set(value) {
            field = value
            runOnGlThread { processor.thinJaw = value }
        }

    var enabled = false
        set(value) {
            field = value
            runOnGlThread { processor.bypass = value }
        }

    override val isEnabled: Boolean
        get() {
        // Returns true whenever LicenseManager is not activated; otherwise it is true only while
        // all six strengths are zero.
        if (!LicenseManager.isActivated()) return true
        return whitening == 0f && ruddiness == 0f && smoothing == 0f &&
                shrinkFace == 0f && enlargeEyes == 0f && thinJaw == 0f
    }

    @GlThread
    override fun initialize() {
        processor = MakeupProcessor(video, manualHumanAction)
        with(processor) {
            whitening = this@MakeupEffect.whitening
            ruddiness = this@MakeupEffect.ruddiness
            smoothing = this@MakeupEffect.smoothing
            shrinkFace = this@MakeupEffect.shrinkFace
            enlargeEyes = this@MakeupEffect.enlargeEyes
            thinJaw = this@MakeupEffect.thinJaw
        }
    }

    @GlThread
    override fun release() { processor.release() }

    @GlThread
    override fun create(drivingInputGetter: (String, Int) -> FrameSource): FramebufferRing =
        processor.create(drivingInputGetter)

    /**
     * The new effect has no thread caller or callback, so its setters here only store values; they
     * reach its processor when its own initialize runs.
     */
    fun copy(video: Boolean): MakeupEffect {
        // manualHumanAction 不会被复制给新的特效
        return MakeupEffect(video).apply {
            whitening = this@MakeupEffect.whitening
            ruddiness = this@MakeupEffect.ruddiness
            smoothing = this@MakeupEffect.smoothing
            shrinkFace = this@MakeupEffect.shrinkFace
            enlargeEyes = this@MakeupEffect.enlargeEyes
            thinJaw = this@MakeupEffect.thinJaw
        }
    }

    override fun setThreadCaller(threadCaller: ((() -> Unit) -> Unit)) {
        this.threadCaller = threadCaller
    }

    override fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    fun updateRawBuffer(
        format: Int,
        data: ByteArray,
        rotation: Int,
        width: Int,
        height: Int
    ) {
        // Without manualHumanAction the raw buffer is ignored. The block captures data by
        // reference, and the processor copies the bytes only when the block runs.
        if (!manualHumanAction) return
        runOnGlThread {
            processor.updateRawBuffer(format, data, rotation, width, height)
        }
    }

    /**
     * With no thread caller the block is dropped, but the callback still fires once per call,
     * right after the block is handed off.
     */
    private fun runOnGlThread(block: () -> Unit) {
        threadCaller?.invoke(block)
        callback?.invoke()
    }
}
