/*
 * Base class for single-pass filters that draw a full quad from an input texture into a
 * FrameTarget. It holds the shader sources, the quad's position and texture-coordinate attributes,
 * the source sampler and the transform uniform. Subclasses declare their own uniform fields, which
 * are found by reflection, provide shouldSkip, and may override prepare. render binds the target,
 * clears it, selects the program, calls prepare, uploads the uniforms, binds the input and draws.
 */
package app.gpu.filter

import android.opengl.GLES20
import app.image.loader.GlClear
import app.image.loader.QuadGeometry
import app.render.uniform.Mat4Uniform
import app.render.uniform.ProgramBinder
import app.render.uniform.SamplerUniform
import app.render.uniform.ShaderSource
import app.render.uniform.UploadableUniform
import app.render.uniform.VertexAttribute
import gl.frame.FrameTarget
import gl.frame.Texture

abstract class GlFilter

/**
 *
 * @param vertex       Vertex shader code
 * @param fragment     Fragment shader code
 */
constructor(vertex: String, fragment: String) : ShaderSource {
    private val vertexShader: String

    private val fragmentShader: String

    override fun getVertexSource(): String = vertexShader

    override fun getFragmentSource(): String = fragmentShader

    val positionAttribute = VertexAttribute.create("position", QuadGeometry.create())

    // Four texture-coordinate corners in triangle-strip order, one per vertex drawn by render.
    val textureCoordinateAttribute = VertexAttribute.create(
        "inputTextureCoordinate",
        floatArrayOf(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f)
    )
    val sourceTexture = SamplerUniform("source")

    val transformUniform = Mat4Uniform(
        "transform"
    )

    // Uniform fields declared by the concrete filter class, collected via reflection
    internal val uniforms: List<UploadableUniform> by lazy {
        // javaClass is the runtime subclass, and declaredFields lists only that class's own
        // fields. So sourceTexture and transformUniform here are not collected, and they are set
        // directly in render.
        this.javaClass.declaredFields.filter {
            UploadableUniform::class.java.isAssignableFrom(it.type)
        }.map {
            // Property backing fields are private, so access must be enabled before reading them.
            it.isAccessible = true
            it[this]
        }.filterIsInstance<UploadableUniform>()
    }

    // Kotlin runs this before any subclass initializer, so subclass uniform fields are still unset
    // during this bind.
    init {
        this.vertexShader = vertex
        this.fragmentShader = fragment
        ProgramBinder.bind(this, GlFilter::class)
    }

    fun unregister() {
        ProgramBinder.delete(this)
    }

    open fun prepare(source: Texture) {}

    /**
     * Returns true when rendering can be skipped.
     */
    abstract fun shouldSkip(): Boolean

    /**
     * Executes the effect.
     *
     * @param target The destination texture
     * @param input The source texture
     * @return false if the effect was skipped
     */
    fun render(target: FrameTarget, input: Texture): Boolean {
        // Returning here leaves the target unbound and its contents untouched.
        if (shouldSkip()) {
            return false
        }
        target.bind()
        // Clears the target before drawing, so the draw does not land on leftover contents.
        GlClear.instance.clearToColor(0xFF00FF00.toInt())
        ProgramBinder.use(this)
        // Runs before the uniform upload, so values that prepare sets reach the shader in the same
        // draw.
        prepare(input)
        uniforms.forEach {
            it.apply()
        }
        // The input always goes on texture unit 0.
        sourceTexture.bindTexture(0, input)
        transformUniform.upload(input.transform)

        positionAttribute.enable()
        textureCoordinateAttribute.enable()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        target.unbind()
        positionAttribute.disable()
        textureCoordinateAttribute.disable()
        return true
    }

}
