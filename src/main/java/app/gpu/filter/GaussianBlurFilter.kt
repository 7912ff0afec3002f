/*
 * Blurs a texture along one axis per render using nine weighted samples. prepare turns texelSize
 * into a texture-coordinate step along the chosen direction. The vertex shader spaces nine
 * coordinates from -4 to +4 steps around each vertex, and the fragment shader sums them with fixed
 * weights. A blur in both axes takes one render with HORIZONTAL and another with VERTICAL.
 */
package app.gpu.filter

import app.render.uniform.ProgramBinder
import app.render.uniform.Uniform1f
import gl.frame.Texture

class GaussianBlurFilter : GlFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    private val texelWidthUniform: Uniform1f =
        Uniform1f.create("texelWidthOffset", 0f)
    private val texelHeightUniform: Uniform1f =
        Uniform1f.create("texelHeightOffset", 0f)

    /**
     * Step between samples in source pixels: a value of 1 on a 1080-wide source gives a horizontal
     * offset of 1/1080.
     */
    var texelSize: Float = 0f
    /**
     * Starts as HORIZONTAL (1). A value other than HORIZONTAL or VERTICAL makes prepare leave both
     * offset uniforms at their earlier values.
     */
    var direction: Int = 1

    init {
        ProgramBinder.bind(this, GaussianBlurFilter::class)
    }

    /**
     * Divides by the source size on every render, so the step follows the input texture. A zero
     * width or height yields an infinite offset.
     */
    override fun prepare(source: Texture) {
        val width = source.width
        val height = source.height
        if (direction == GaussianBlurFilter.HORIZONTAL) {
            texelWidthUniform.value = texelSize / width
            texelHeightUniform.value = 0f
        } else if (direction == GaussianBlurFilter.VERTICAL) {
            texelWidthUniform.value = 0f
            texelHeightUniform.value = texelSize / height
        }
    }

    /**
     * Always false, so every render call draws.
     */
    override fun shouldSkip(): Boolean {
        return false
    }

    companion object {
        const val VERTICAL: Int = 0
        const val HORIZONTAL: Int = 1

        /**
         * multiplier is i - 4, so blurCoordinates[4] is the unshifted centre and the ends sit four
         * steps away on each side.
         */
        const val VERTEX_SHADER: String = """
attribute highp vec4 position;
attribute highp vec4 inputTextureCoordinate;

const int GAUSSIAN_SAMPLES = 9;

uniform highp float texelWidthOffset;
uniform highp float texelHeightOffset;

varying highp vec2 textureCoordinate;
varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];

void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;

    // Calculate the positions for the blur
    int multiplier = 0;
    vec2 blurStep;
    vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);

    for (int i = 0; i < GAUSSIAN_SAMPLES; i++)
    {
		multiplier = (i - ((GAUSSIAN_SAMPLES - 1) / 2));
        // Blur in x (horizontal)
        blurStep = float(multiplier) * singleStepOffset;
        blurCoordinates[i] = inputTextureCoordinate.xy + blurStep;
    }
}
"""

        /**
         * The nine weights sum to 1.00, so overall brightness is kept. Alpha comes from the single
         * centre sample, not from the blurred sum.
         */
        const val FRAGMENT_SHADER: String = """
uniform sampler2D source;

lowp vec4 getSampler(highp vec4 textureCoordinate){
    return texture2D(source, textureCoordinate.xy);
}

const lowp int GAUSSIAN_SAMPLES = 9;

varying highp vec2 textureCoordinate;
varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];

uniform mediump vec2 lowerLeft;
uniform mediump vec2 upperRight;

void main()
{
    lowp vec4 fragColor=texture2D(source,textureCoordinate);

    lowp vec3 sum = vec3(0.0);
    sum += texture2D(source, blurCoordinates[0]).rgb * 0.05;
    sum += texture2D(source, blurCoordinates[1]).rgb * 0.09;
    sum += texture2D(source, blurCoordinates[2]).rgb * 0.12;
    sum += texture2D(source, blurCoordinates[3]).rgb * 0.15;
    sum += texture2D(source, blurCoordinates[4]).rgb * 0.18;
    sum += texture2D(source, blurCoordinates[5]).rgb * 0.15;
    sum += texture2D(source, blurCoordinates[6]).rgb * 0.12;
    sum += texture2D(source, blurCoordinates[7]).rgb * 0.09;
    sum += texture2D(source, blurCoordinates[8]).rgb * 0.05;

	gl_FragColor = vec4(sum,fragColor.a);
}
"""
    }

}
