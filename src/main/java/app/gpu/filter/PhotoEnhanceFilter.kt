/*
 * Defines a single-pass GL filter that sharpens, white-balances, tones highlights and shadows and
 * darkens the edges of an input texture in one fragment shader. Six Uniform1f parameters take
 * slider-style values and pass them through private Curve objects into shader units. Two more
 * carry the one-texel step, which prepare sets from the input size before drawing. The vertex
 * shader precomputes neighbour coordinates and sharpening weights, and the fragment shader applies
 * the effects in a fixed order, each step reading the previous result. shouldSkip lets callers
 * bypass the pass when no slider parameter has changed.
 */
package app.gpu.filter

import gl.frame.Texture
import app.render.uniform.Curve
import app.render.uniform.ProgramBinder
import app.render.uniform.Uniform1f

class PhotoEnhanceFilter : GlFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    private val sharpnessParam = Uniform1f("sharpness", 0f, SharpnessCurve)
    private val temperatureParam = Uniform1f("temperature", 0f, TemperatureCurve)
    private val tintParam = Uniform1f("tint", 0f, TintCurve)
    private val highlightsParam = Uniform1f("highlights", 0f, HighlightsCurve)
    private val shadowsParam = Uniform1f("shadows", 0f, ShadowsCurve)
    private val vignetteParam = Uniform1f("vignette", 0f, VignetteCurve)
    /**
     * The default of 1 is replaced in prepare; width 1080 gives about 0.000926, one texel in
     * texture coordinates.
     */
    private val imageWidthFactorParam = Uniform1f.create("imageWidthFactor", 1f)
    private val imageHeightFactorParam = Uniform1f.create("imageHeightFactor", 1f)

    override fun prepare(input: Texture) {
        imageWidthFactorParam.value = 1f / input.width
        imageHeightFactorParam.value = 1f / input.height
    }

    /**
     * True only if all six effect parameters report no change; the two size factors are ignored
     * because prepare sets them anyway.
     */
    override fun shouldSkip(): Boolean = !sharpnessParam.isChanged() &&
            !temperatureParam.isChanged() &&
            !tintParam.isChanged() &&
            !highlightsParam.isChanged() &&
            !shadowsParam.isChanged() &&
            !vignetteParam.isChanged()

    /**
     * Callers set slider values through these, and each parameter's curve maps them into shader
     * units.
     */
    val sharpness: Uniform1f
        get() = sharpnessParam
    val temperature: Uniform1f
        get() = temperatureParam
    val tint: Uniform1f
        get() = tintParam
    val highlights: Uniform1f
        get() = highlightsParam
    val shadows: Uniform1f
        get() = shadowsParam
    val vignette: Uniform1f
        get() = vignetteParam

    companion object {
        /**
         * Offsets the texture coordinate by one texel left, right, up and down for the sharpen
         * kernel. The centre weight is 1+4s and each neighbour's is s, so the weights sum to 1 and
         * flat areas keep their colour; sharpness 0.5 gives 3 and 0.5.
         */
        const val VERTEX_SHADER = "\n" +
                "attribute highp vec4 position;\n" +
                "attribute highp vec4 inputTextureCoordinate;\n" +
                "\n" +
                "uniform lowp float imageWidthFactor;\n" +
                "uniform lowp float imageHeightFactor;\n" +
                "uniform lowp float sharpness;\n" +
                "\n" +
                "varying highp vec2 positionV;\n" +
                "varying highp vec4 textureCoordinate;\n" +
                "varying highp vec4 leftTextureCoordinate;\n" +
                "varying highp vec4 rightTextureCoordinate;\n" +
                "varying highp vec4 topTextureCoordinate;\n" +
                "varying highp vec4 bottomTextureCoordinate;\n" +
                "\n" +
                "varying highp float centerMultiplier;\n" +
                "varying highp float edgeMultiplier;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "\n" +
                "    textureCoordinate = inputTextureCoordinate;\n" +
                "    positionV = position.xy;\n" +
                "\n" +
                "    mediump vec2 widthStep = vec2(imageWidthFactor, 0.0);\n" +
                "    mediump vec2 heightStep = vec2(0.0, imageHeightFactor);\n" +
                "\n" +
                "    leftTextureCoordinate = inputTextureCoordinate - vec4(widthStep,0.,0.);\n" +
                "    rightTextureCoordinate = inputTextureCoordinate + vec4(widthStep,0.,0.);\n" +
                "    topTextureCoordinate = inputTextureCoordinate + vec4(heightStep,0.,0.);\n" +
                "    bottomTextureCoordinate = inputTextureCoordinate - vec4(heightStep,0.,0.);\n" +
                "\n" +
                "    centerMultiplier = 1.0 + 4.0 * sharpness;\n" +
                "    edgeMultiplier = sharpness;\n" +
                "}\n        "

        /**
         * Every sample goes through the transform matrix before lookup, and alpha comes from the
         * bottom neighbour. Tint shifts only the third YIQ component, clamped, before converting
         * back. Temperature then mixes from that colour toward an overlay blend with warmFilter,
         * so negative values move away from it. Highlights and shadows each rescale the colour by
         * corrected over original luminance. At highlights 1 and shadows 0 the exponents are 1 and
         * every clamped correction is 0, leaving the colour unchanged.
         */
        const val FRAGMENT_SHADER = "\n" +
                "precision highp float;\n" +
                "\n" +
                "const lowp vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n" +
                "uniform lowp vec2 vignetteCenter;\n" +
                "const lowp vec3 vignetteColor = vec3(0, 0, 0);\n" +
                "const lowp float vignetteStart = 0.35;\n" +
                "\n" +
                "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n" +
                "const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n" +
                "const mediump vec3 luminanceWeighting = vec3(0.3, 0.3, 0.3);\n" +
                "\n" +
                "varying highp vec2 positionV;\n" +
                "varying highp vec4 textureCoordinate;\n" +
                "varying highp vec4 leftTextureCoordinate;\n" +
                "varying highp vec4 rightTextureCoordinate;\n" +
                "varying highp vec4 topTextureCoordinate;\n" +
                "varying highp vec4 bottomTextureCoordinate;\n" +
                "\n" +
                "varying highp float centerMultiplier;\n" +
                "varying highp float edgeMultiplier;\n" +
                "\n" +
                "uniform highp mat4 transform;\n" +
                "uniform highp sampler2D source;\n" +
                "\n" +
                "lowp vec4 getSampler(vec4 textureCoordinate){\n" +
                "    return texture2D(source, (transform * textureCoordinate).xy);\n" +
                "}\n" +
                "\n" +
                "uniform lowp float temperature;\n" +
                "uniform lowp float tint;\n" +
                "\n" +
                "uniform lowp float shadows;\n" +
                "uniform lowp float highlights;\n" +
                "\n" +
                "uniform lowp float vignette;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    mediump vec3 centralColor = getSampler(textureCoordinate).rgb;\n" +
                "\n" +
                "    mediump vec3 leftColor = getSampler(leftTextureCoordinate).rgb;\n" +
                "    mediump vec3 rightColor = getSampler(rightTextureCoordinate).rgb;\n" +
                "    mediump vec3 topColor = getSampler(topTextureCoordinate).rgb;\n" +
                "    mediump vec3 bottomColor = getSampler(bottomTextureCoordinate).rgb;\n" +
                "\n" +
                "    // sharpen\n" +
                "    vec4 result = vec4(\n" +
                "        (centralColor * centerMultiplier -\n" +
                "            (leftColor * edgeMultiplier +\n" +
                "            rightColor * edgeMultiplier +\n" +
                "            topColor * edgeMultiplier +\n" +
                "            bottomColor * edgeMultiplier)),\n" +
                "        getSampler(bottomTextureCoordinate).w);\n" +
                "\n" +
                "    // white balance\n" +
                "    mediump vec3 yiq = RGBtoYIQ * result.rgb;\n" +
                "    yiq.b = clamp(yiq.b + tint*0.5226*0.1, -0.5226, 0.5226);\n" +
                "    lowp vec3 rgb = YIQtoRGB * yiq;\n" +
                "\n" +
                "    lowp vec3 processed = vec3(\n" +
                "    (rgb.r < 0.5 ? (2.0 * rgb.r * warmFilter.r) : (1.0 - 2.0 * (1.0 - rgb.r) * (1.0 - warmFilter.r))), //adjusting temperature\n" +
                "    (rgb.g < 0.5 ? (2.0 * rgb.g * warmFilter.g) : (1.0 - 2.0 * (1.0 - rgb.g) * (1.0 - warmFilter.g))),\n" +
                "    (rgb.b < 0.5 ? (2.0 * rgb.b * warmFilter.b) : (1.0 - 2.0 * (1.0 - rgb.b) * (1.0 - warmFilter.b))));\n" +
                "    result = vec4(mix(rgb, processed, temperature), result.a);\n" +
                "\n" +
                "    // highlights\n" +
                "    mediump float lum1 = dot(result.rgb, luminanceWeighting);\n" +
                "    mediump float shadow1 = clamp((lum1 + (-0.76)*pow(lum1, 2.0)) - lum1, 0.0, 1.0);\n" +
                "    mediump float highlight1 = clamp(\n" +
                "        (1.0 - (pow(1.0-lum1, 1.0/(2.0-highlights)) + (-0.8)*pow(1.0-lum1, 2.0/(2.0-highlights)))) - lum1, -1.0, 0.0);\n" +
                "\n" +
                "    lowp vec3 mixed1 = (lum1 + shadow1 + highlight1 ) * (result.rgb / lum1);\n" +
                "\n" +
                "    result = vec4(mixed1.rgb, result.a);\n" +
                "\n" +
                "    // shadows\n" +
                "    mediump float lum2 = dot(result.rgb, luminanceWeighting);\n" +
                "    mediump float shadow2 = clamp(\n" +
                "        (pow(lum2, 1.0/(shadows+1.0)) + (-0.76)*pow(lum2, 2.0/(shadows+1.0))) - lum2, 0.0, 1.0);\n" +
                "    mediump float highlight2 = clamp((1.0 - (1.0-lum2 + (-0.8)*pow(1.0-lum2, 2.0))) - lum2, -1.0, 0.0);\n" +
                "\n" +
                "    lowp vec3 mixed2 = (lum2 + shadow2 + highlight2) * (result.rgb / lum2);\n" +
                "\n" +
                "    result = vec4(mixed2.rgb, result.a);\n" +
                "\n" +
                "    // vignette\n" +
                "    if (vignette > 0.0) {\n" +
                "        lowp float vignetteEnd = 6.0 - 4.0 * vignette;\n" +
                "        lowp float d = 0.0;\n" +
                "        d = length(positionV);\n" +
                "        lowp float percent = smoothstep(vignetteStart, vignetteEnd, d);\n" +
                "        result = vec4(mix(result.rgb, vignetteColor, percent), result.a);\n" +
                "    }\n" +
                "\n" +
                "    gl_FragColor = result;\n" +
                "}\n        "
    }

    /**
     * Slider 100 gives 0.5, which the vertex shader turns into weights 3 and 0.5.
     */
    private object SharpnessCurve : Curve {
        override fun map(value: Float): Float = 0.5f * value / 100f
    }

    /**
     * The cool side uses 1000 and 0.0004, the warm side 2000 and 0.00006. So -50 gives 4500 and
     * -0.2, while 50 gives 6000 and 0.06: the cool side reaches -0.4 but the warm side only 0.12.
     */
    private object TemperatureCurve : Curve {
        override fun map(value: Float): Float {
            // maps the slider to a 4000..7000 pseudo-Kelvin value around 5000
            val valueNormalized = value / 100f
            val output = 5000f + valueNormalized * (if (valueNormalized < 0) 1000 else 2000)
            return if (output < 5000) {
                ((output - 5000.0) * 0.0004).toFloat()
            } else {
                ((output - 5000.0) * 0.00006).toFloat()
            }
        }
    }

    /**
     * Slider 100 gives 0.5, which the shader scales by 0.5226*0.1 before adding it to the third
     * YIQ component.
     */
    private object TintCurve : Curve {
        override fun map(value: Float): Float {
            return value / 2f / 100f
        }
    }

    /**
     * Inverted around 1: slider 0 gives 1, so the shader exponent 1/(2-1) is 1, while 100 gives 0
     * and -100 gives 2.
     */
    private object HighlightsCurve : Curve {
        override fun map(value: Float): Float {
            return -value / 100f + 1f
        }
    }

    /**
     * Slider 0 gives 0, exponent 1/(0+1) = 1 and no change; 100 gives 1, exponent 0.5.
     */
    private object ShadowsCurve : Curve {
        override fun map(value: Float): Float {
            return value / 100f
        }
    }

    /**
     * Values of 0 or below skip the vignette branch; 100 gives 1, so the fade ends at distance
     * 2.0, just beyond the clip-space corners at about 1.41.
     */
    private object VignetteCurve : Curve {
        override fun map(value: Float): Float {
            return value / 100f
        }
    }

    /**
     * Placed after all property initializers, because Kotlin runs initializers and init blocks in
     * declaration order; every Uniform1f therefore exists when this instance is passed to
     * ProgramBinder.
     */
    init {
        ProgramBinder.bind(this, PhotoEnhanceFilter::class)
    }
}
