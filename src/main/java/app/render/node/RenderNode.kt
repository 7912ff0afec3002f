/*
 * Draws one shader program as a full-screen quad into a FrameTarget, with its inputs described by
 * a ShaderConfig. bindUniforms must run before the first draw. It creates only the uniforms the
 * config flags ask for, binds the program, and locates the pins and the two source-image
 * transforms. The DrawOps setters only store values in whichever uniforms exist, and setPinInput
 * queues textures by pin id. draw then writes the resolution, applies every uniform, binds the
 * background and pin textures, draws the quad and drops the queued pin inputs.
 */
package app.render.node

import android.graphics.Color
import android.opengl.GLES20
import app.image.loader.GlClear
import app.image.loader.Matrices
import app.image.loader.QuadGeometry
import app.render.api.DrawOps
import app.render.uniform.Curve
import app.render.uniform.FloatArrayUniform
import app.render.uniform.LongUniform
import app.render.uniform.Mat4Uniform
import app.render.uniform.ProgramBinder
import app.render.uniform.SamplerUniform
import app.render.uniform.ShaderSource
import app.render.uniform.Uniform1f
import app.render.uniform.UploadableUniform
import app.render.uniform.VertexAttribute
import app.shader.entity.model.ShaderConfig
import app.shader.entity.model.UniformFlags
import gl.frame.Texture
import gl.frame.FrameTarget

class RenderNode(
    private val name: String?,
    private val description: String?,
    private val entity: ShaderConfig,
) : DrawOps, ShaderSource {

    /**
     * Pins are keyed by pinId, and each one gets index + 5 as the unit argument for bindTexture,
     * so the first pin uses 5 and the third uses 7. If a pinId repeats, the later PinNode replaces
     * the earlier one, but the key keeps the position where it first appeared.
     */
    private val pinNodes = entity.pins.mapIndexed { index, pin ->
        pin.pinId to PinNode(pin, index + 5)
    }.toMap()

    /* these pins should be kept in order */
    private val pinOrder = pinNodes.keys.toList()

    /* background texture */
    private var backgroundUniform: SamplerUniform? = null
    /**
     * Created together with backgroundUniform, and only when the background flag is on.
     */
    private var backgroundTransform: Mat4Uniform? = null
    /**
     * Set by setFrame and may stay null, in which case draw uploads no background transform.
     */
    private var backgroundTexture: Texture? = null

    /* transform to source image coordinates */
    private var sourceImageTransform: Mat4Uniform? = null

    /* transform from source image coordinates */
    private var inverseSourceImageTransform: Mat4Uniform? = null

    /**
     * Enabled just before the draw call and disabled right after it.
     */
    private val positionAttribute = VertexAttribute.create("position", QuadGeometry.create())

    /* pin inputs for the next draw, keyed by pin id */
    private val pinInputs = mutableMapOf<String, Texture>()

    override fun getFragmentSource(): String? = name

    override fun getVertexSource(): String? = description

    fun bindUniforms() {
        /* init uniforms from entity flags */
        initUniforms(entity.uniform)

        // The value returned by ProgramBinder.bind is passed to every locate call, so pins and
        // transforms resolve against this node's program.
        val location = ProgramBinder.bind(this, RenderNode::class)
        pinNodes.forEach { (_, node) -> node.locate(location) }

        sourceImageTransform?.locate(location)
        // Both transforms start at identity and stay that way until setTransform or setMatrix
        // replaces them.
        sourceImageTransform?.setValue(Matrices.IDENTITY)

        inverseSourceImageTransform?.locate(location)
        inverseSourceImageTransform?.setValue(Matrices.IDENTITY)
    }

    override fun setMatrix(mat: FloatArray) {
        // setMatrix fills the inverse transform and setTransform fills the forward one. Each does
        // nothing when its config flag is off.
        inverseSourceImageTransform?.setValue(mat)
    }

    override fun setFrame(background: Texture) {
        backgroundTexture = background
    }

    override fun setTransform(mat: FloatArray) {
        sourceImageTransform?.setValue(mat)
    }

    override fun setDrawRegion(x: Int, y: Int, width: Int, height: Int) {
        // Each rectangle setter stores x, y, width and height as floats in one four-component
        // uniform, so (10, 20, 300, 200) becomes (10.0, 20.0, 300.0, 200.0). The values reach GL
        // only when draw applies the uniform list.
        date?.setValue(0, x.toFloat())
        date?.setValue(1, y.toFloat())
        date?.setValue(2, width.toFloat())
        date?.setValue(3, height.toFloat())
    }

    override fun setCropRegion(x: Int, y: Int, width: Int, height: Int) {
        time?.setValue(0, x.toFloat())
        time?.setValue(1, y.toFloat())
        time?.setValue(2, width.toFloat())
        time?.setValue(3, height.toFloat())
    }

    override fun setScissor(x: Int, y: Int, width: Int, height: Int) {
        imageDate?.setValue(0, x.toFloat())
        imageDate?.setValue(1, y.toFloat())
        imageDate?.setValue(2, width.toFloat())
        imageDate?.setValue(3, height.toFloat())
    }

    override fun setViewport(x: Int, y: Int, width: Int, height: Int) {
        imageTime?.setValue(0, x.toFloat())
        imageTime?.setValue(1, y.toFloat())
        imageTime?.setValue(2, width.toFloat())
        imageTime?.setValue(3, height.toFloat())
    }

    override fun setTimestamp(timestamp: Long) {
        // The Long passes through unchanged, with no curve or conversion here.
        frameIndex?.value = timestamp
    }

    override fun setScale(x: Float, y: Float) {
        cursorPosition?.setValue(0, x)
        cursorPosition?.setValue(1, y)
    }

    override fun setSaturation(factor: Float) {
        renderTime?.value = factor
    }

    override fun setSharpness(factor: Float) {
        randomSeed?.value = factor
    }

    override fun setRotation(angle: Float) {
        currentGestureScale?.value = angle
    }

    override fun setContrast(factor: Float) {
        timestamp?.value = factor
    }

    override fun setIntensity(value: Float) {
        strength?.value = value
    }

    override fun setOffset(x: Float, y: Float) {
        currentGesturePosition?.setValue(0, x)
        currentGesturePosition?.setValue(1, y)
    }

    override fun setOpacity(factor: Float) {
        totalGestureScale?.value = factor
    }

    override fun setTranslation(x: Float, y: Float) {
        totalGesturePosition?.setValue(0, x)
        totalGesturePosition?.setValue(1, y)
    }

    /**
     * A later call with the same pinId replaces the earlier texture. Ids that have no PinNode are
     * ignored during draw.
     */
    fun setPinInput(pinId: String, input: Texture) {
        pinInputs[pinId] = input
    }

    fun draw(output: FrameTarget) {
        /* bind framebuffer */
        output.bind()
        GlClear.instance.clearWithColor(Color.RED)

        // The program has to be in use before the uniforms are applied and the textures bound
        // below.
        ProgramBinder.use(this)

        // Written before the uniform list is applied, so the same draw uploads it. A 1080x1920
        // target gives (1080.0, 1920.0, 0.0, 0.0).
        resolution?.setValue(0, output.width.toFloat())
        resolution?.setValue(1, output.height.toFloat())
        resolution?.setValue(2, 0.0f)
        resolution?.setValue(3, 0.0f)

        /* set uniform values, only happens for nodes that use given uniform */
        uniforms.forEach { it.apply() }

        /* background frame on its own texture unit */
        backgroundUniform?.bindTexture(TEXTURE_UNIT, backgroundTexture)
        // The background matrix is uploaded only when a background texture was set and that
        // texture carries a transform.
        backgroundTexture?.let { texture ->
            texture.transform?.let { backgroundTransform?.upload(it) }
        }

        sourceImageTransform?.applyIfSet()
        inverseSourceImageTransform?.applyIfSet()

        /* bind pinned nodes input texture in order provided */
        pinOrder.forEach { pinId ->
            pinInputs[pinId]?.let { input -> pinNodes[pinId]?.setInput(input) }
        }

        // The position attribute has to be enabled before glDrawArrays reads the quad vertices.
        positionAttribute.enable()

        /* full quad drawn as a 4-vertex triangle strip */
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        // Unbinding comes after glDrawArrays so the quad is rendered into output.
        output.unbind()
        /* Unbind position attribute */
        positionAttribute.disable()

        // Queued inputs last for a single draw. Each draw needs fresh setPinInput calls, or those
        // pins get no setInput.
        pinInputs.clear()
    }

    fun setTargetResolution(width: Int, height: Int) {
        // Stored as (width, height, 0, 0). Unlike resolution, it is written only here and reaches
        // GL on the next draw.
        targetResolution?.setValue(0, width.toFloat())
        targetResolution?.setValue(1, height.toFloat())
        targetResolution?.setValue(2, 0f)
        targetResolution?.setValue(3, 0f)
    }

    fun release() {
        // Hands this node to ProgramBinder.delete, the counterpart of the bind in bindUniforms.
        ProgramBinder.delete(this)
    }

    /**
     * Each enabled flag creates its uniform with zeroed defaults, and only the background flag
     * creates two. A flag that is off leaves its field null, so the matching setter does nothing
     * and the reflection list skips that field.
     */
    private fun initUniforms(flags: UniformFlags) {
        if (flags.background) {
            backgroundUniform = SamplerUniform("background")
            backgroundTransform = Mat4Uniform("backgroundTransform")
        }

        if (flags.sourceImageTransform) {
            sourceImageTransform = Mat4Uniform("sourceImageTransform")
        }

        if (flags.inverseSourceImageTransform) {
            inverseSourceImageTransform = Mat4Uniform("inverseSourceImageTransform")
        }

        if (flags.resolution) {
            resolution = FloatArrayUniform("resolution", 0.0f, 0.0f, 0.0f, 0.0f)
        }

        if (flags.strength) {
            // PercentToFraction is passed to the strength uniform as its Curve.
            strength = Uniform1f("strength", 0.0f, PercentToFraction)
        }

        if (flags.targetResolution) {
            targetResolution = FloatArrayUniform("targetResolution", 0.0f, 0.0f, 0.0f, 0.0f)
        }

        if (flags.date) {
            date = FloatArrayUniform("date", 0.0f, 0.0f, 0.0f, 0.0f)
        }

        if (flags.time) {
            time = FloatArrayUniform("time", 0.0f, 0.0f, 0.0f, 0.0f)
        }

        if (flags.imageDate) {
            imageDate = FloatArrayUniform("imageDate", 0.0f, 0.0f, 0.0f, 0.0f)
        }

        if (flags.imageTime) {
            imageTime = FloatArrayUniform("imageTime", 0.0f, 0.0f, 0.0f, 0.0f)
        }

        if (flags.timestamp) {
            timestamp = Uniform1f.create("timepstamp", 0.0f)
        }

        if (flags.renderTime) {
            renderTime = Uniform1f.create("renderTime", 0.0f)
        }

        if (flags.randomSeed) {
            randomSeed = Uniform1f.create("randomSeed", 0.0f)
        }

        if (flags.frameIndex) {
            frameIndex = LongUniform("frameIndex", 0L)
        }

        if (flags.cursorPosition) {
            cursorPosition = FloatArrayUniform("cursorPosition", 0.0f, 0.0f)
        }

        if (flags.currentGesturePosition) {
            currentGesturePosition = FloatArrayUniform("currentGesturePosition", 0.0f, 0.0f)
        }

        if (flags.currentGestureScale) {
            currentGestureScale = Uniform1f.create("currentGestureScale", 0.0f)
        }

        if (flags.totalGesturePosition) {
            totalGesturePosition = FloatArrayUniform("totalGesturePosition", 0.0f, 0.0f)
        }

        if (flags.totalGestureScale) {
            totalGestureScale = Uniform1f.create("totalGestureScale", 0.0f)
        }
    }

    /**
     * Divides by 100, so an input of 75 maps to 0.75 and 100 maps to 1.0.
     */
    private object PercentToFraction : Curve {
        override fun map(percent: Float) = percent / 100
    }

    /**
     * All of these start as null and are assigned only by initUniforms, which bindUniforms calls.
     */
    private var resolution: FloatArrayUniform? = null
    private var targetResolution: FloatArrayUniform? = null
    private var time: FloatArrayUniform? = null
    private var imageTime: FloatArrayUniform? = null
    private var date: FloatArrayUniform? = null
    private var imageDate: FloatArrayUniform? = null
    private var timestamp: Uniform1f? = null
    private var strength: Uniform1f? = null
    private var randomSeed: Uniform1f? = null
    private var renderTime: Uniform1f? = null
    private var frameIndex: LongUniform? = null
    private var cursorPosition: FloatArrayUniform? = null
    private var currentGesturePosition: FloatArrayUniform? = null
    private var currentGestureScale: Uniform1f? = null
    private var totalGesturePosition: FloatArrayUniform? = null
    private var totalGestureScale: Uniform1f? = null

    /* all uniform fields of this node, found by reflection */
    private val uniforms by lazy {
        // Scans this class's own fields and keeps those whose declared type is an
        // UploadableUniform. lazy caches the result on its first use in draw, so bindUniforms must
        // run before that. Otherwise every field is still null, and the cached list stays empty.
        this::class.java.declaredFields
            .filter { UploadableUniform::class.java.isAssignableFrom(it.type) }
            .mapNotNull {
                // Required because every uniform field is private.
                it.isAccessible = true
                // mapNotNull drops fields left null by flags that are off.
                it.get(this) as? UploadableUniform
            }
    }

    companion object {
        /**
         * TEXTURE_UNIT is the unit for the background sampler, while pins use index + 5.
         */
        const val TEXTURE_UNIT = 30
        const val NODE_TYPE = "Node"
    }
}
