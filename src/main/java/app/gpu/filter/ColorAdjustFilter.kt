/*
 * Applies gamma, contrast, saturation, fade and noise to a source texture in a single fragment
 * pass. Each of the five Uniform1f fields holds a slider value, and its Curve maps that value into
 * the range the shader expects. ProgramBinder.bind registers the instance. shouldSkip lets render
 * bail out when none of the five uniforms reports isChanged().
 */
package app.gpu.filter

import app.render.uniform.Curve
import app.render.uniform.ProgramBinder
import app.render.uniform.Uniform1f

class ColorAdjustFilter : GlFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    val contrast = Uniform1f(
        "contrast",
        0.0f,
        ContrastMapper()
    )
    val saturation = Uniform1f(
        "saturation",
        0.0f,
        SaturationMapper()
    )
    val gamma = Uniform1f(
        "gamma",
        0.0f,
        GammaMapper()
    )
    val fade = Uniform1f(
        "fade",
        0.0f,
        FadeMapper()
    )
    val noise = Uniform1f(
        "noise",
        0.0f,
        NoiseMapper()
    )

    /**
     * Runs after the GlFilter initializer, so the five uniform fields above already exist when
     * this class is bound.
     */
    init {
        ProgramBinder.bind(this, ColorAdjustFilter::class)
    }

    /**
     * True only if all five uniforms report no change, in which case GlFilter.render returns false
     * without touching the target.
     */
    override fun shouldSkip(): Boolean {
        return !contrast.isChanged()
                && !saturation.isChanged()
                && !gamma.isChanged()
                && !fade.isChanged()
                && !noise.isChanged()
    }

    /**
     * The result is the mix factor between greyscale and colour: -100 gives 0 (greyscale), 0 gives
     * 1 (unchanged) and 100 gives 2 (colour pushed past the original).
     */
    class SaturationMapper : Curve {
        override fun map(activeValue: Float): Float {
            return 1.0f + activeValue / 100
        }
    }

    /**
     * The result scales distance from mid-grey 0.5: 100 gives 1.5, -100 gives 0.5 and 0 gives 1,
     * which leaves the image unchanged.
     */
    class ContrastMapper : Curve {
        override fun map(activeValue: Float): Float {
            return 1.0f + activeValue * 0.5f / 100
        }
    }

    /**
     * The result is the exponent in pow(rgb, gamma): 50 gives 0.6, which brightens, -100 gives
     * 1.8, which darkens, and 0 gives 1, which leaves the image unchanged.
     */
    class GammaMapper : Curve {
        override fun map(activeValue: Float): Float {
            return 1.0f + (activeValue / 100) * -0.8f
        }
    }

    /**
     * The result is the mix weight toward the fade curve, so 0 leaves the colour as is and 100
     * applies the curve fully.
     */
    class FadeMapper : Curve {
        override fun map(activeValue: Float): Float {
            return activeValue / 100
        }

    }

    /**
     * The result multiplies the per-pixel random offset, so 0 adds no noise.
     */
    class NoiseMapper : Curve {
        override fun map(activeValue: Float): Float {
            return activeValue / 100
        }

    }

    companion object {
        /**
         * Passes position and texture coordinate through unchanged; the transform matrix is
         * applied when the fragment shader samples.
         */
        const val VERTEX_SHADER: String = """
attribute highp vec4 position;
attribute highp vec4 inputTextureCoordinate;

varying highp vec4 textureCoordinate;

void main() {
    gl_Position = position;

    textureCoordinate = inputTextureCoordinate;
}
"""

        /**
         * Steps run in the order gamma, contrast, saturation, fade, noise, and each works on the
         * previous result. The fade cubic lifts black: an input of 0 maps to 63/255.
         */
        const val FRAGMENT_SHADER: String = """
varying highp vec4 textureCoordinate;

uniform highp mat4 transform;
uniform sampler2D source;

lowp vec4 getSampler(highp vec4 textureCoordinate){
    return texture2D(source, (transform * textureCoordinate).xy);
}

uniform lowp float contrast;
uniform lowp float gamma;
uniform lowp float saturation;
uniform lowp float fade;
uniform lowp float lookupIntensity;
uniform lowp float noise;

// Values from "Graphics Shaders: Theory and Practice" by Bailey and Cunningham"
const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);

highp float rand(highp vec2 n) {
    return fract(sin(dot(n.xy, vec2(12.9898, 78.233))) * 43758.5453);
}

void main() {
    lowp vec4 textureColor = getSampler(textureCoordinate);
    lowp vec4 result = textureColor;

    // gamma
    result = vec4(pow(result.rgb, vec3(gamma)), result.a);

    // contrast
    result = vec4(((result.rgb - vec3(0.5)) * contrast + vec3(0.5)), result.a);

    // saturation
    lowp float luminance = dot(result.rgb, luminanceWeighting);
    lowp vec3 greyScaleColor = vec3(luminance);

    result = vec4(mix(greyScaleColor, result.rgb, saturation), result.a);

    // fade
    highp float inRed = result.r * 255.0;
    highp float inGreen = result.g * 255.0;
    highp float inBlue = result.b * 255.0;
    highp float outRed = 63.0 + inRed * (-0.176624 + inRed * (0.00777 + inRed * (-0.00001804)));
    highp float outGreen = 63.0 + inGreen * (-0.176624 + inGreen * (0.00777 + inGreen * (-0.00001804)));
    highp float outBlue = 63.0 + inBlue * (-0.176624 + inBlue * (0.00777 + inBlue * (-0.00001804)));
    lowp vec3 outColor = vec3(outRed / 255.0, outGreen / 255.0, outBlue / 255.0);

    result = mix(result, vec4(outColor, result.a), fade);

    // noise
    highp vec2 uv = textureCoordinate.xy * 0.5 + 0.5;
    result.rgb += vec3((rand(vec2(rand(uv.xy), uv.xy * noise)) * 0.2) * 2.0 - 0.2) * noise;

    gl_FragColor = result;
}
"""
    }

}
