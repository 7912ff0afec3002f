/*
 * Draws one input frame over a background texture into an output target, optionally recoloring
 * that frame through a lookup image before the two are blended. begin binds the shader program
 * once, and Factory.create calls it for you. The setters and loadLookupImage store their values in
 * uniform and sampler objects. addStep then pushes those values to the program and issues the
 * single draw. Call begin before addStep, and call release once the filter is no longer drawn.
 */
package app.render.lookup

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.opengl.GLES20
import app.render.api.Renderer
import gl.frame.BitmapTexture
import gl.frame.FrameSource
import gl.frame.Texture
import gl.frame.FrameTarget
import app.render.uniform.BoolUniform
import app.render.uniform.Curve
import app.render.uniform.Mat4Uniform
import app.render.uniform.ProgramBinder
import app.render.uniform.SamplerUniform
import app.render.uniform.ShaderSource
import app.render.uniform.Uniform1f
import app.render.uniform.VertexAttribute
import app.image.loader.GLLogger
import app.image.loader.GlClear
import app.image.loader.ImageLoader
import app.image.loader.QuadGeometry
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * Basic render graph, that draws the foreground image on top of the background
 * image using their corresponding transformation matrices.
 */
@NBSInstrumented
class LookupFilter : Renderer, ShaderSource {


    /**
     * Feeds the four quad vertices to the vertex shader, which passes each position on unchanged
     * as screenCoordinate.
     */
    val positionAttribute = VertexAttribute.create("position", QuadGeometry.create())
    val backgroundTransformUniform = Mat4Uniform("backgroundTransform")


    override fun getVertexSource(): String = vertexShader

    override fun getFragmentSource(): String = fragmentShader

    var dirty = false

    /**
     * Clears the lookup image, so that following draws skip the lookup.
     */
    fun clearLookupImage() {
        setLookupBitmap(null)
    }

    // the transforms to apply to the background and foreground images
    val pin0TransformUniform = Mat4Uniform("pin0Transform")


    val backgroundSampler = SamplerUniform("background")

    val sourceImageTransformUniform = Mat4Uniform("sourceImageTransform")

    val pin0Sampler = SamplerUniform("pin0")
    val lookupSampler = SamplerUniform("lookupTexture")

    // -- size
    var width = 0

    var height = 0

    //image to be used as background


    var backgroundTexture: Texture? = null

    val hasLookupUniform = BoolUniform("hasLookup", false)
    /**
     * Takes its value from setIntensity through PercentMapper, so an intensity of 50 becomes 0.5
     * and the shader blends halfway between the original and the lookup color.
     */
    val lookupIntensityUniform = Uniform1f("lookupIntensity", 0f, PercentMapper)

    var lookupImage: BitmapTexture? = null

    /**
     * Converts a 0 to 100 percentage into the 0 to 1 blend fraction; 100 maps to 1.0, which gives
     * the full lookup color.
     */
    object PercentMapper : Curve {
        override fun map(percentage: Float): Float = percentage / 100
    }

    /**
     * The initialized flag determines if the graph's shader program has been bound.
     */
    var initialized = false

    /**
     * Initializes the render pipeline.
     */
    override fun begin() {
        // create the program and assign its handles
        if (!initialized) {
            // Guarded by initialized so that repeated begin calls do not bind the program again.
            ProgramBinder.bind(this, LookupFilter::class)
            initialized = true
        }
    }

    /**
     * Marks the graph as dirty.
     */
    override fun end() {
        dirty = true
    }

    override fun release() {
        // delete state

        lookupImage?.release()
        ProgramBinder.delete(this)

        // Resetting the flag lets a later begin bind a new program after the old one is deleted.
        this.initialized = false
    }

    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    override fun setViewport(x: Int, y: Int, width: Int, height: Int) {
    }

    override fun setScissor(x: Int, y: Int, width: Int, height: Int) {
    }

    /**
     * The texture stored here is drawn as the background on unit 0 on each following addStep.
     */
    override fun setFrame(frame: Texture) {
        this.backgroundTexture = frame

    }

    /**
     * Only the first source returned for ("", 1) is drawn, as pin0. If the resolver, the returned
     * source or its first element is null, the method returns without binding or drawing anything.
     */
    override fun addStep(resolveBindings: ((String, Int) -> FrameSource?)?, finalOutput: FrameTarget) {


        if (resolveBindings != null) {
            val ibs = resolveBindings("", 1)
            if (ibs != null) {
                val frame = ibs[0]
                if (frame != null) {
                    // The output must be bound before the clear and the draw so that both land in
                    // finalOutput.
                    finalOutput.bind()

                    GlClear.instance.clearToColor(Color.BLUE)
                    ProgramBinder.use(this)
                    // The background uses texture unit 0, apart from units 1 and 2 used by pin0
                    // and the lookup, so the three samplers never share a unit.
                    backgroundSampler.bindTexture(0, backgroundTexture)
                    // backgroundTransform is uploaded only when the background texture and its
                    // transform are both non-null; otherwise the uniform keeps whatever value it
                    // last held in this program.
                    backgroundTexture?.let {
                        it.transform?.apply {
                            this@LookupFilter.backgroundTransformUniform.upload(this)

                        }

                    }


                    // Uploads the matrix given to setMatrix, which maps screen coordinates into
                    // pin0 coordinates before pin0Transform is applied.
                    this@LookupFilter.sourceImageTransformUniform.applyIfSet()
                    pin0Sampler.bindTexture(1, frame)
                    pin0TransformUniform.upload(frame.transform)
                    this@LookupFilter.positionAttribute.enable()

                    lookupSampler.bindTexture(2, lookupImage)
                    // Pushes the flag set by setLookupBitmap; the shader runs the lookup branch
                    // only when this flag is 1.
                    hasLookupUniform.apply()
                    lookupIntensityUniform.apply()

                    // everything is transformed and samplers and attributes are
                    // enabled, draw our item on top
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

                    // The output is unbound and the attribute disabled only after the draw call,
                    // because both are in use while it runs.
                    finalOutput.unbind()
                    this@LookupFilter.positionAttribute.disable()
                    GLLogger.log("finish drawing", TAG)

                }

            }
        }

    }


    override fun setIntensity(intensity: Float) {
        lookupIntensityUniform.value = intensity
    }

    override fun setMatrix(matrix: FloatArray) {
        sourceImageTransformUniform.setValue(matrix)
    }

    override fun setTimestamp(nanoseconds: Long) {
        /* ignored */
    }

    override fun setOffset(horizontal: Float, vertical: Float) {
        /* ignored */
    }

    override fun setSharpness(sharpness: Float) {
        /* ignored */
    }

    override fun setOpacity(opacity: Float) {
        /* ignored */
    }

    override fun setSaturation(saturation: Float) {
        /* ignored */
    }

    override fun setContrast(contrast: Float) {
        /* ignored */
    }

    override fun setTransform(matrix: FloatArray) {
        /* ignored */
    }

    override fun setScale(horizontal: Float, vertical: Float) {
        /* ignored */
    }

    override fun setTranslation(horizontal: Float, vertical: Float) {
        /* ignored */
    }

    override fun setRotation(degrees: Float) {
        /* ignored */
    }

    override fun setDrawRegion(offsetX: Int, offsetY: Int, width: Int, height: Int) {
        /* ignored */
    }

    override fun setCropRegion(offsetX: Int, offsetY: Int, width: Int, height: Int) {
        /* ignored */
    }

    /**
     * A null URI clears the lookup. Only hierarchical URIs whose scheme is "file", in any letter
     * case, load an image. Any other scheme leaves the current lookup untouched. Callers must pass
     * a scheme, since scheme!! throws on a hierarchical URI that has none.
     */
    fun loadLookupImage(imageUri:  Uri?){
        if(imageUri == null){
            setLookupBitmap(null);
            return;
        }
        if (imageUri.isHierarchical ) {
            val scheme =imageUri.  scheme;
            val lowerScheme = scheme!!. lowercase();
            if (lowerScheme == "file") {
                val path = imageUri.path;
                if (imageUri.host == "android_asset") {
                setLookupBitmap(ImageLoader.decodeAsset(path!!.substring(1)))
                }else{
                    // A null decode result goes to setLookupBitmap(null), which turns the lookup
                    // off.
                    setLookupBitmap(NBSBitmapFactoryInstrumentation.decodeFile(path))
                }

            }
        }
    }

    /**
     * A single BitmapTexture is created on first use and reused for later uploads. A null bitmap
     * only clears the flag and keeps the texture.
     */
    private fun setLookupBitmap(bitmap: Bitmap?) {
        if(bitmap==null){
            hasLookupUniform.setValue(false)
        }else {
            hasLookupUniform.setValue(true)
            if (lookupImage == null) {
                lookupImage = BitmapTexture(true, false)
            }
            lookupImage?.uploadBitmap(bitmap)

        }
    }

    /**
     * Passes clip-space positions straight through, so the fragment shader receives each pixel's
     * position in the -1 to 1 range.
     */
    val vertexShader = """
           |
           |attribute vec4 position;
           |varying vec4 screenCoordinate;
           |void main()
           |{
           |    screenCoordinate = position;
           |    gl_Position = position;
           |}
        """.trimMargin()


    /**
     * insideBox returns 1 only when v lies in [bottomLeft, topRight): for x = 1.2, step(0) -
     * step(1) = 1 - 1 = 0. getPin0 uses this to make samples outside 0 to 1 transparent black, and
     * the final mix by result.a then shows the background there. In the lookup branch, with
     * result.b = 0.5 the value blueColor is 31.5. quad1 is floor 31, which gives row 3 and column
     * 7, and quad2 is ceil 32, which gives row 4 and column 0. Each tile is 0.125 wide, and the
     * two samples are mixed by fract 0.5.
     */
    val fragmentShader = """
            |
            |lowp float insideBox(highp vec2 v, highp vec2 bottomLeft, highp vec2 topRight)
            |{
            |    lowp vec2 s = step(bottomLeft, v) - step(topRight, v);
            |    return s.x * s.y;
            |}
            |
            |uniform highp mat4 pin0Transform;
            |uniform sampler2D pin0;
            |
            |lowp vec4 getPin0(highp vec4 textureCoordinate)
            |{
            |    highp vec2 pos = (pin0Transform * textureCoordinate).xy;
            |    lowp vec4 color = texture2D(pin0, pos);
            |    lowp float alpha = insideBox(pos, vec2(0.), vec2(1.));
            |
            |    color.a = min(color.a, alpha);
            |    color.r = min(color.r, alpha);
            |    color.g = min(color.g, alpha);
            |    color.b = min(color.b, alpha);
            |    return color;
            |}
            |
            |uniform highp mat4 backgroundTransform;
            |uniform sampler2D background;
            |
            |lowp vec4 getBackground(highp vec4 screenCoordinate)
            |{
            |    return texture2D(background, (backgroundTransform * screenCoordinate).xy);
            |}
            |
            |varying highp vec4 screenCoordinate;
            |uniform highp mat4 sourceImageTransform;
            |
            |uniform lowp float lookupIntensity;
            |uniform lowp int hasLookup;
            |
            |uniform sampler2D lookupTexture;
            |
            |void main()
            |{
            |    lowp vec4 backgroundColor = getBackground(screenCoordinate);
            |    lowp vec4 result = getPin0(sourceImageTransform * screenCoordinate);
            |
            |    if (hasLookup == 1) {
            |        // lookup filter
            |        highp float blueColor = result.b * 63.0;
            |
            |        highp vec2 quad1;
            |        quad1.y = floor(floor(blueColor) / 8.0);
            |        quad1.x = floor(blueColor) - (quad1.y * 8.0);
            |
            |        highp vec2 quad2;
            |        quad2.y = floor(ceil(blueColor) / 8.0);
            |        quad2.x = ceil(blueColor) - (quad2.y * 8.0);
            |
            |        highp vec2 texPos1;
            |        texPos1.x = (quad1.x * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * result.r);
            |        texPos1.y = (quad1.y * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * result.g);
            |
            |        highp vec2 texPos2;
            |        texPos2.x = (quad2.x * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * result.r);
            |        texPos2.y = (quad2.y * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * result.g);
            |
            |        lowp vec4 newColor1 = texture2D(lookupTexture, texPos1);
            |        lowp vec4 newColor2 = texture2D(lookupTexture, texPos2);
            |
            |        lowp vec4 newColor = mix(newColor1, newColor2, fract(blueColor));
            |        result = mix(result, vec4(newColor.rgb, result.w), lookupIntensity);
            |    }
            |
            |    gl_FragColor = mix(backgroundColor, result,result.a);
            |}""".trimMargin()


    /**
     * create calls begin, so the returned filter already has its program bound before its first
     * addStep.
     */
    companion object Factory {
        const val TAG = "EmptyGraph"
        fun create(): LookupFilter {
            val graph = LookupFilter()
            graph.begin()
            return graph
        }
    }

}
